/*
 * Exposes a local SQLite database with a products table and a stores table through an Android
 * content provider. Each CRUD method maps the URI to one table with uriMatcher, then passes the
 * selection and values straight to SQLiteDatabase. Any other URI throws IllegalArgumentException,
 * except in insert, which returns null. The database helper sits in a static field set in
 * onCreate, so the static helpers distinctQuery and dropTables work only after the system has
 * created the provider. DBHelper creates both tables when the database is first opened and
 * rebuilds them empty on a version upgrade.
 */
package com.zenleren.priceSpendCheckSmartShopper.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

//PriceSpendCheckProvider class.
public class PriceSpendCheckProvider extends ContentProvider {
// Constants for PriceSpendCheckProvider class
    private static String DATABASE = "pricespendcheck.db";
    /**
     * Products and Stores build their CONTENT_URI from this value, so changing it moves both table
     * URIs.
     */
    public static String AUTHORITY = "com.zenleren.priceSpendCheckSmartShopper.data.PriceSpendCheckProvider";
    /**
     * Raising this makes SQLiteOpenHelper call DBHelper.onUpgrade on an existing database, which
     * drops every row.
     */
    private static int VERSION = 1;

    public static String STORES_TABLE_NAME = "stores";
    public static String PRODUCTS_TABLE_NAME = "products";

    /**
     * The NO_MATCH root makes match return -1 for any URI that is not registered below, which
     * lands in each method's default branch.
     */
    static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * These maps are applied only when a query passes a null projection, and then only the mapped
     * columns are selected; neither map has _id, so such a query returns no _id column.
     */
    private static HashMap<String, String> storeProjectionMap;
    private static HashMap<String, String> productProjectionMap;

    static {
        uriMatcher.addURI(AUTHORITY, STORES_TABLE_NAME, PriceSpendCheckProvider.STORES);
        uriMatcher.addURI(AUTHORITY, PRODUCTS_TABLE_NAME, PriceSpendCheckProvider.PRODUCTS);

//  Start projection maps
        storeProjectionMap = new HashMap<String, String>();
        storeProjectionMap.put(Stores.TAG_STORES_IMAGE, Stores.TAG_STORES_IMAGE);
        storeProjectionMap.put(Stores.TAG_STORES_OFFER, Stores.TAG_STORES_OFFER);
        storeProjectionMap.put(Stores.TAG_STORES_PRICE, Stores.TAG_STORES_PRICE);
        storeProjectionMap.put(Stores.TAG_STORES_STOCK, Stores.TAG_STORES_STOCK);
        storeProjectionMap.put(Stores.TAG_STORES_URL, Stores.TAG_STORES_URL);
        storeProjectionMap.put(Stores.TAG_STORES_WEBSITE, Stores.TAG_STORES_WEBSITE);
        storeProjectionMap.put(Stores.TAG_STORES_PRODUCT, Stores.TAG_STORES_PRODUCT);
        productProjectionMap = new HashMap<String, String>();
        productProjectionMap.put(Products.TAG_PRODUCT_ID, Products.TAG_PRODUCT_ID);
        productProjectionMap.put(Products.TAG_PRODUCT_BRAND, Products.TAG_PRODUCT_BRAND);
        productProjectionMap.put(Products.TAG_PRODUCT_MODEL, Products.TAG_PRODUCT_MODEL);
        productProjectionMap.put(Products.TAG_PRODUCT_SECTION, Products.TAG_PRODUCT_SECTION);
        // End projection maps
    };

    //subclass of SQLiteOpenHelper (DBHelper)
    static DBHelper databaseOpenHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase db = databaseOpenHelper.getWritableDatabase();

        int count;

        switch (uriMatcher.match(uri)) {

            case PRODUCTS:
                // A null selection deletes every row of the table.
                count = db.delete(
                        PRODUCTS_TABLE_NAME,
                        selection,
                        selectionArgs);

                break;
            case STORES:
                count = db.delete(
                        STORES_TABLE_NAME,
                        selection,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI  " + uri);
        }

        // This runs only after a successful match, because the default branch throws first;
        // observers of the table URI are told to re-query.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        String type = null;

        // Only the two table paths are registered, so this can return only the directory types,
        // never CONTENT_ITEM_TYPE.
        switch (uriMatcher.match(uri)) {
            case PRODUCTS:
                type = Products.CONTENT_TYPE;
                break;
            case STORES:
                type = Stores.CONTENT_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return type;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {

        SQLiteDatabase db = databaseOpenHelper.getWritableDatabase();

        long rowID;
        Uri rowUri = null;

        switch (uriMatcher.match(uri)) {
            case PRODUCTS:
                rowID = db.insert(
                        PRODUCTS_TABLE_NAME,
                        null,
                        values);

                if (rowID > 0) {
                    rowUri = ContentUris.withAppendedId(Products.CONTENT_URI, rowID);
                }

                break;

            case STORES:

                rowID = db.insert(
                        STORES_TABLE_NAME,
                        null,
                        values);

                if (rowID > 0) {
                    rowUri = ContentUris.withAppendedId(Stores.CONTENT_URI, rowID);
                }
                break;

        }
        // There is no default branch, so an unmatched URI falls through and returns null instead
        // of throwing.
        return rowUri;
    }

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the file; the database is created or opened on the
        // first getReadableDatabase or getWritableDatabase call.
        databaseOpenHelper =
                new DBHelper(
                        getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,String selection, String[] selectionArgs,String sortOrder) {

        SQLiteDatabase db = databaseOpenHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {

            case PRODUCTS:

                qb.setTables(PRODUCTS_TABLE_NAME);
                // An explicit projection is passed through unmapped, so callers may then name any
                // column, including _id.
                if (projection == null) {
                    qb.setProjectionMap(productProjectionMap);
                }
                break;
            case STORES:
                qb.setTables(STORES_TABLE_NAME);
                if (projection == null) {
                    qb.setProjectionMap(storeProjectionMap);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // No grouping or having clause is applied; the caller's selection, arguments and sort
        // order go through unchanged.
        Cursor c = qb.query(db, projection, selection,
                selectionArgs,
                null,
                null,
                sortOrder);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseOpenHelper.getWritableDatabase();
        int count;
        switch (uriMatcher.match(uri)) {
            case PRODUCTS:
                // As in delete, a null selection updates every row of the table.
                count = db.update(PRODUCTS_TABLE_NAME, values, selection, selectionArgs);
                break;
            case STORES:
                count = db.update(STORES_TABLE_NAME, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI  " + uri);
        }
        return count;
    }

    /**
     * Returns the DISTINCT values of the given column of the products table.
     * @param distinct column to select distinct values from
     * @param tablename unused, the query always reads the products table
     * @return cursor over the distinct values
     */
    public static Cursor distinctQuery(String distinct, String tablename) {
        // Precondition: onCreate must have set the static helper, or this throws
        // NullPointerException.
        SQLiteDatabase db = databaseOpenHelper.getWritableDatabase();
        // The column name is pasted into the SQL text. Passing Products.TAG_PRODUCT_BRAND, for
        // example, yields one row per distinct brand, which is the shape
        // Products.populateDistinctBrand reads.
        return db.rawQuery("SELECT DISTINCT " + distinct + "  FROM products",null);

    }

    /**
     * Deletes all tables and creates them again by calling onCreate()
     */
    public static void dropTables() {
        SQLiteDatabase db = databaseOpenHelper.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + PRODUCTS_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + STORES_TABLE_NAME);
        // Calling the helper's onCreate recreates both tables empty; the stored database version
        // is unchanged.
        databaseOpenHelper.onCreate(db);
    }

    /**
     * DBHelper subclass of SQLiteOpenHelper. This class is a helper class to manage database
     * creation and version management.
     */
    class DBHelper extends SQLiteOpenHelper {
        // constructs instance
        public DBHelper(Context context) {
            // A null cursor factory gives the default cursor; DATABASE is the file name in the
            // app's database directory.
            super(context, DATABASE, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Stores is created first. Its FOREIGN KEY names products.product_model, which SQLite
            // accepts before that table exists. Price and stock are declared VARCHAR, so they come
            // back as text.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + STORES_TABLE_NAME + " (" + Stores._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    Stores.TAG_STORES_IMAGE + " VARCHAR(255)," + Stores.TAG_STORES_OFFER + " VARCHAR(255)," + Stores.TAG_STORES_PRICE + " VARCHAR(255)," +
                    Stores.TAG_STORES_STOCK + " VARCHAR(255)," + Stores.TAG_STORES_URL + " VARCHAR(255)," + Stores.TAG_STORES_WEBSITE + " VARCHAR(255)," + Stores.TAG_STORES_PRODUCT + " VARCHAR(255), " +
                    "FOREIGN KEY (" + Stores.TAG_STORES_PRODUCT + ") REFERENCES " + PRODUCTS_TABLE_NAME + " (" + Products.TAG_PRODUCT_MODEL + " ));");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + PRODUCTS_TABLE_NAME + " (" + Products._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    Products.TAG_PRODUCT_ID + " INTEGER ," + Products.TAG_PRODUCT_BRAND + " VARCHAR(255)," + Products.TAG_PRODUCT_MODEL + " VARCHAR(255)," +
                    Products.TAG_PRODUCT_SECTION + " VARCHAR(255)" + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade discards both tables' data and rebuilds the version-1 schema through
            // onCreate.
            db.execSQL("DROP TABLE IF EXISTS " + STORES_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PRODUCTS_TABLE_NAME);
            onCreate(db);
        }
    }// DBHelper

    /**
     * Match codes returned by uriMatcher.match for the two registered table paths.
     */
    public static final int PRODUCTS = 1;
    public static final int STORES = 2;

}
