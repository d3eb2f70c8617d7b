/*
 * Holds the column names, MIME types and content URI for the stores table, and also serves as a
 * holder for one store row read from a cursor. populateData copies the seven data columns of the
 * cursor's current row into the public string fields. Each store row links to a product through
 * its product column, which the schema ties to products.product_model. A static counter, separate
 * from the one in Products, hands out increasing numbers.
 */
package com.zenleren.priceSpendCheckSmartShopper.data;

import android.database.Cursor;
import android.net.Uri;

/**
 * Stores table constants for the content provider and a holder for one store row.
 * The class offers constants for each of the store table columns.
 */
public class Stores {
    public String store_image, store_offer, store_price, store_stock, store_website, store_url, store_product, _id;

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ib.stores";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ib.stores";
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + PriceSpendCheckProvider.AUTHORITY + "/stores");

    /**
     * This column holds the product_model value of the matching products row, as declared by the
     * FOREIGN KEY in DBHelper.onCreate.
     */
    public static String TAG_STORES_PRODUCT = "product";
    public static String TAG_STORES_IMAGE = "image";
    public static String TAG_STORES_OFFER = "offer";
    public static String TAG_STORES_PRICE = "price";
    public static String TAG_STORES_STOCK = "stock";
    public static String TAG_STORES_URL = "url";
    public static String TAG_STORES_WEBSITE = "website";

    public static final String _ID = "_id";


    /**
     * The cursor must sit on a row and include all seven columns; a missing one gives index -1.
     * The _id field is not filled, so a null-projection query through the provider, which omits
     * _id, still satisfies this method.
     */
    public void populateData(Cursor c) {


        store_image = c.getString(c.getColumnIndex(
                TAG_STORES_IMAGE));

        store_offer = c.getString(c
                .getColumnIndex(TAG_STORES_OFFER));

        store_price = c.getString(c
                .getColumnIndex(TAG_STORES_PRICE));
        store_stock = c.getString(c
                .getColumnIndex(TAG_STORES_STOCK));
        store_website = c.getString(c
                .getColumnIndex(TAG_STORES_WEBSITE));
        store_url = c.getString(c
                .getColumnIndex(TAG_STORES_URL));

        store_product = c.getString(c
                .getColumnIndex(TAG_STORES_PRODUCT));
    }

    public static int counter = 0;

    /**
     * Separate from Products.counter: both start at 0, and the first call here returns 1
     * regardless of how often Products.getCounter has run.
     */
    public static int getCounter() {
        return  ++counter;
    }
}
