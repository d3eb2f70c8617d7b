/*
 * Holds the column names, MIME types and content URI for the products table, and also serves as a
 * holder for one product row read from a cursor. populateData copies the four data columns of the
 * cursor's current row into the public fields. populateDistinctBrand copies only the brand,
 * matching a cursor from distinctQuery on the brand column. A static counter yields increasing
 * numbers shared by every caller.
 */
package com.zenleren.priceSpendCheckSmartShopper.data;

import android.database.Cursor;
import android.net.Uri;

/**
 * Products table constants for the content provider and a holder for one product row.
 * The class offers constants for each of the product table columns.
 */
public class Products {
    public String product_id,
            product_brand,
            product_model,
            product_section,
            _id;

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ib.products";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ib.products";
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + PriceSpendCheckProvider.AUTHORITY + "/products");

    public static String TAG_PRODUCT="product";
    public static String _ID="_id";


    /**
     * DBHelper, the projection map and populateData all use these column names. Because tables are
     * made with CREATE TABLE IF NOT EXISTS, a renamed column reaches an existing database only
     * after it is dropped.
     */
    public static String TAG_PRODUCT_ID="product_id";
    public static String TAG_PRODUCT_BRAND="product_brand";
    public static String TAG_PRODUCT_MODEL="product_model";
    public static String TAG_PRODUCT_SECTION="product_section";


    /**
     * The cursor must sit on a row and include all four columns, since getColumnIndex returns -1
     * for a missing one. The _id field is not filled.
     */
    public  void populateData (Cursor c) {

        product_id = c.getString(c.getColumnIndex(
                TAG_PRODUCT_ID));

        product_brand = c.getString(c
                .getColumnIndex(TAG_PRODUCT_BRAND));

        product_model = c.getString(c
                .getColumnIndex(TAG_PRODUCT_MODEL));
        product_section = c.getString(c
                .getColumnIndex(TAG_PRODUCT_SECTION));
    }
    public static int counter = 0;
    /**
     * Pre-increment, so the first call returns 1 and the next 2. The count is static and shared
     * with every caller in the process.
     */
    public static int getCounter() {
        return  ++counter;
    }

    public void populateDistinctBrand(Cursor c) {
        product_brand = c.getString(c
                .getColumnIndex(TAG_PRODUCT_BRAND));

    }
}
