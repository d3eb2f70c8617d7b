/*
 * Drives PriceSpendCheckProvider through a ContentResolver once setUp has registered it. One test
 * covers insert, query, update, delete and getType on the Products and Stores tables. Another
 * checks that unknown and single-row URIs are refused, and the last calls the static distinctQuery
 * and dropTables directly. The assertions expect row ids to start at 1 in each test.
 */
package com.zenleren.priceSpendCheckSmartShopper.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.zenleren.priceSpendCheckSmartShopper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceSpendCheckProviderTest {
	/**
	 * Routes each call by authority to the provider instance that installProviders created.
	 */
	private ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		TestSupport.installProviders();
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	/**
	 * Every product is stored with id 7 and section Laptops; only brand and model vary. The
	 * returned URI ends in the new row id.
	 */
	private Uri product(String brand, String model) {
		ContentValues values = new ContentValues();
		values.put(Products.TAG_PRODUCT_ID, 7);
		values.put(Products.TAG_PRODUCT_BRAND, brand);
		values.put(Products.TAG_PRODUCT_MODEL, model);
		values.put(Products.TAG_PRODUCT_SECTION, "Laptops");
		return resolver.insert(Products.CONTENT_URI, values);
	}

	/**
	 * Counts every row of the table and closes the cursor.
	 */
	private int count(Uri uri) {
		Cursor cursor = resolver.query(uri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void insertQueryUpdateDeleteAndTypes() {
		// parseId reads the last path segment, so the first product row is expected to get id 1.
		assertEquals(1, ContentUris.parseId(product("Dell", "Inspiron 15")));
		product("Lenovo", "IdeaPad");
		ContentValues store = new ContentValues();
		store.put(Stores.TAG_STORES_PRODUCT, "IdeaPad");
		store.put(Stores.TAG_STORES_PRICE, "38990");
		// Stores numbers its rows on its own, so its first row is also id 1.
		assertEquals(1, ContentUris.parseId(resolver.insert(Stores.CONTENT_URI, store)));

		Cursor cursor = resolver.query(Products.CONTENT_URI, null, Products.TAG_PRODUCT_BRAND + " = ?", new String[] { "Lenovo" }, null);
		cursor.moveToFirst();
		Products row = new Products();
		// populateData copies the cursor's columns into the fields; the integer 7 comes back as
		// the string "7".
		row.populateData(cursor);
		cursor.close();
		assertEquals("IdeaPad", row.product_model);
		assertEquals("7", row.product_id);

		ContentValues price = new ContentValues();
		price.put(Stores.TAG_STORES_PRICE, "36990");
		// update returns the number of rows it changed: the one store row for IdeaPad.
		assertEquals(1, resolver.update(Stores.CONTENT_URI, price, Stores.TAG_STORES_PRODUCT + " = ?", new String[] { "IdeaPad" }));
		cursor = resolver.query(Stores.CONTENT_URI, null, null, null, null);
		cursor.moveToFirst();
		Stores stored = new Stores();
		stored.populateData(cursor);
		cursor.close();
		assertEquals("36990", stored.store_price);

		assertEquals(1, resolver.delete(Products.CONTENT_URI, Products.TAG_PRODUCT_BRAND + " = ?", new String[] { "Dell" }));
		assertEquals(1, count(Products.CONTENT_URI));
		// A null selection deletes every row, and there is only one store row.
		assertEquals(1, resolver.delete(Stores.CONTENT_URI, null, null));
		assertEquals(0, count(Stores.CONTENT_URI));

		assertEquals(Products.CONTENT_TYPE, resolver.getType(Products.CONTENT_URI));
		assertEquals(Stores.CONTENT_TYPE, resolver.getType(Stores.CONTENT_URI));
	}

	@Test
	public void unknownUrisAreRefused() {
		Uri unknown = Uri.parse("content://" + PriceSpendCheckProvider.AUTHORITY + "/offers");
		// Even products/1 is refused by getType, update and delete, so only whole-table URIs work
		// for these.
		Uri row = ContentUris.withAppendedId(Products.CONTENT_URI, 1);
		// insert on an unknown path returns null where the other calls throw.
		assertNull(resolver.insert(unknown, new ContentValues()));
		for (Uri uri : new Uri[] { unknown, row }) {
			try {
				resolver.getType(uri);
				fail();
			} catch (IllegalArgumentException expected) {
			}
			try {
				resolver.update(uri, new ContentValues(), null, null);
				fail();
			} catch (IllegalArgumentException expected) {
			}
			try {
				resolver.delete(uri, null, null);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void distinctQueryAndDropTables() {
		product("Dell", "Inspiron 15");
		product("Dell", "Vostro");
		product("HP", "Pavilion");
		// Three rows over two brands give two distinct values.
		Cursor brands = PriceSpendCheckProvider.distinctQuery(Products.TAG_PRODUCT_BRAND, PriceSpendCheckProvider.PRODUCTS_TABLE_NAME);
		assertEquals(2, brands.getCount());
		brands.close();

		PriceSpendCheckProvider.dropTables();
		assertEquals(0, count(Products.CONTENT_URI));
		// After dropTables the next insert is id 1 again, so the ids start over.
		assertEquals(1, ContentUris.parseId(product("HP", "Pavilion")));
	}
}
