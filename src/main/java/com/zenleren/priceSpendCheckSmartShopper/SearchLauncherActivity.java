/*
 * Offers two ways into a category chosen on the home screen: searching, which opens
 * SearchProductActivity, and browsing, which needs the category's products in the local Products
 * and Stores providers. Browsing first counts the cached Products rows. If there are none, it
 * downloads the category's JSON in ResponseGetterList and writes each product that has stores,
 * plus its offers, into the providers. It then takes the same getDisplayValues path used when rows
 * were already cached, which groups model names under sorted brand names and hands them to
 * ProductListActivity. AppConstants.seachselected records which option was taken, and
 * AppConstants.internetbroken carries a failed download from the background step to onCancelled.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;
import com.zenleren.priceSpendCheckSmartShopper.data.PriceSpendCheckProvider;
import com.zenleren.priceSpendCheckSmartShopper.data.Products;
import com.zenleren.priceSpendCheckSmartShopper.data.Stores;
import com.zenleren.priceSpendCheckSmartShopper.dataConnectivity.ServiceHandler;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchLauncherActivity extends SherlockActivity {
	/**
	 * A field rather than a local, so the progress dialog's cancel listener can reach the running
	 * download.
	 */
	ResponseGetterList response;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.search_chooser);
		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString("category");
		response = null;		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(name);
		final TextView productsearch = (TextView) findViewById(R.id.searchproduct);
		productsearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the shared static value, 1 marks search and 2 marks browse.
				AppConstants.seachselected = 1;
				Bundle bundleObject = new Bundle();
				bundleObject.putString("category", getSupportActionBar()
						.getTitle().toString());
				Intent intent = new Intent(SearchLauncherActivity.this,SearchProductActivity.class);
				intent.putExtras(bundleObject);
				startActivity(intent);
			}
		});
		TextView browseproduct = (TextView) findViewById(R.id.browseproduct);
		browseproduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConstants.seachselected = 2;
				// Any cached Products row skips the download, so browsing shows the stored data
				// until those rows are removed.
				if (contentchecker() == 0) {
					if (AppConstants
							.isNetworkAvailable(SearchLauncherActivity.this)) {
						// The action bar title, set from the "category" extra, is the key into
						// itemUrlMap for the category's URL path.
						response = new ResponseGetterList(
								AppConstants.itemUrlMap
										.get(getSupportActionBar().getTitle()
												.toString()));
						response.execute();
					} else {
						AppConstants
								.showDialog(
										"Network Error",
										"Could not connect to a network. Please verify your network connection. ",
										SearchLauncherActivity.this);
					}
				} else {
					getDisplayValues();
				}
			}
		});
	}

	void getDisplayValues() {
		Products products = new Products();
		ArrayList<String> listDataHeader = new ArrayList<String>();
		HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
		// The distinct brand values across all cached products become the group headers.
		Cursor cursor = PriceSpendCheckProvider.distinctQuery(
				Products.TAG_PRODUCT_BRAND,
				PriceSpendCheckProvider.PRODUCTS_TABLE_NAME);
		boolean flag = false;
		cursor.moveToFirst();
		String[] names = cursor.getColumnNames();
		for (int x = 0; x < names.length; x++)
		{
			AppConstants.Logger("cOUNT " + names[x]);
		}
		while (!cursor.isAfterLast()) {
			products.populateDistinctBrand(cursor);
			AppConstants.Logger("Brand name" + products.product_brand);
			listDataHeader.add(products.product_brand);
			cursor.moveToNext();
		}
		// This is natural String order, which is case sensitive: for example Sony, apple, Canon
		// sorts to Canon, Sony, apple.
		Collections.sort(listDataHeader, new Comparator<String>() {
			public int compare(String v1, String v2) {
				return v1.compareTo(v2);
			}
		});
		cursor.close();
		for (int i = 0; i < listDataHeader.size(); i++) {
			ArrayList<String> model = new ArrayList<String>();
			// One query per brand collects its model names. A brand with no rows still gets an
			// empty list in listDataChild.
			final Cursor modelCursor = getContentResolver().query(
					Products.CONTENT_URI, null,
					Products.TAG_PRODUCT_BRAND + " = ?", new String[] { listDataHeader.get(i) },null);
			modelCursor.moveToFirst();
			// flag becomes true once any brand has at least one product row, and only then is
			// ProductListActivity opened.
			if (modelCursor.getCount() > 0)
			{
				flag = true;
			}
			AppConstants.Logger("Brand"+listDataHeader.get(i));
			while (!modelCursor.isAfterLast()) 
			{
				products.populateData(modelCursor);
				model.add(products.product_model);
				AppConstants.Logger("Model"+products.product_model);
				modelCursor.moveToNext();
			}
			AppConstants.Logger("--------------------------------");
			listDataChild.put(listDataHeader.get(i), model);
			modelCursor.close();
		}
		if (flag)
		{
			Bundle bundleObject = new Bundle();
			bundleObject.putSerializable("child", listDataChild);
			bundleObject.putStringArrayList("parent", listDataHeader);
			bundleObject.putString("category", getSupportActionBar().getTitle().toString());
			Intent intent = new Intent(SearchLauncherActivity.this,ProductListActivity.class);
			intent.putExtras(bundleObject);
			startActivity(intent);
		} else {
			AppConstants
					.showDialog("Store Response",
							"No information received about the available stores for selected category",
							SearchLauncherActivity.this);
		}
	}

	/**
	 * Returns the number of rows in Products. A count of 0 means nothing is cached and browsing
	 * must download.
	 */
	int contentchecker() {
		final Cursor cursor = getContentResolver().query(Products.CONTENT_URI,null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	private class ResponseGetterList extends AsyncTask<Void, Void, Void> {
		String jsonStr;
		ProgressDialog loader;
		String url, category;

		public ResponseGetterList(String url) {
			// The category path sits between the fixed prefix and suffix from AppConstants.
			this.url = AppConstants.urlpart+url+AppConstants.urlendpart;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loader = ProgressDialog
					.show(SearchLauncherActivity.this,
							"Please wait ...",
							"While we load the needed information,this might take some time depending upon connection's speed",
							true);
			loader.setCancelable(true);
			loader.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					response.cancel(true);
				}
			});
		}

		@Override
		protected Void doInBackground(Void... params) {
			jsonStr = null;
			ServiceHandler sh = new ServiceHandler();
			// A null result is treated as lost connectivity in the else branch below.
			jsonStr = sh.makeServiceCall(this.url, ServiceHandler.GET);
			if (jsonStr != null) {
				Log.d("Response: ", "> " + jsonStr);
				try {
					JSONObject jJsonObject = new JSONObject(jsonStr);
					JSONArray jsonArray = jJsonObject
							.getJSONArray(AppConstants.TAG_PRODUCT);
					// Expects an object whose TAG_PRODUCT array holds products, each with a
					// TAG_STORES array of offers. Any missing key makes getJSONArray or getString
					// throw JSONException.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						JSONArray array = c
								.getJSONArray(AppConstants.TAG_STORES);
						// Products with an empty store array are not stored at all, so every
						// stored product has at least one offer.
						if (array.length() > 0) {
							final String productId = c
									.getString(AppConstants.TAG_PRODUCT_ID);
							final String productBrand = c
									.getString(AppConstants.TAG_PRODUCT_BRAND);
							final String productModel = c
									.getString(AppConstants.TAG_PRODUCT_MODEL);
							final String productSection = c
									.getString(AppConstants.TAG_PRODUCT_SECTION);
							final ContentValues values = new ContentValues();
							values.put(Products.TAG_PRODUCT_ID, productId);
							values.put(Products.TAG_PRODUCT_BRAND, productBrand);
							values.put(Products.TAG_PRODUCT_MODEL, productModel);
							values.put(Products.TAG_PRODUCT_SECTION, productSection);
							getContentResolver().insert(Products.CONTENT_URI,values);
							for (int j = 0; j < array.length(); j++) {
								final JSONObject info = array.getJSONObject(j);
								if (info != null) {

									final ContentValues valuesStores = new ContentValues();
									valuesStores.put(Stores.TAG_STORES_IMAGE,info.getString(Stores.TAG_STORES_IMAGE));
									valuesStores.put(Stores.TAG_STORES_OFFER,info.getString(Stores.TAG_STORES_OFFER));
									valuesStores.put(Stores.TAG_STORES_PRICE,info.getString(Stores.TAG_STORES_PRICE));
									// Offers are linked to their product by model name, which is
									// the value ProductListActivity later queries on.
									valuesStores.put(Stores.TAG_STORES_PRODUCT,productModel);
									valuesStores.put(Stores.TAG_STORES_STOCK,info.getString(Stores.TAG_STORES_STOCK));
									valuesStores.put(Stores.TAG_STORES_URL,info.getString(Stores.TAG_STORES_URL));
									valuesStores.put(Stores.TAG_STORES_WEBSITE,info.getString(Stores.TAG_STORES_WEBSITE));
									getContentResolver().insert(Stores.CONTENT_URI,valuesStores);
								}
							}
						}
					}
				} catch (JSONException e) {
					// A malformed answer counts as no answer: the rows stored from it are removed,
					// so a later browse fetches again, and onPostExecute shows the response error.
					e.printStackTrace();
					getContentResolver().delete(Products.CONTENT_URI, null, null);
					getContentResolver().delete(Stores.CONTENT_URI, null, null);
					jsonStr = null;
				}
			} else {
				AppConstants.internetbroken = true;
				loader.dismiss();
				// Cancelling makes onCancelled run instead of onPostExecute, and the
				// internetbroken flag tells it to show the connection dialog.
				cancel(true);
			}
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancel from the progress dialog also arrives here, but with the flag false no
			// dialog is shown.
			if (AppConstants.internetbroken) {
				AppConstants.showDialog("Connection Error","Internet Connectivity lost", SearchLauncherActivity.this);
				AppConstants.internetbroken = false;
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loader.dismiss();
			// jsonStr is null here only after the JSON failure path, because a null response
			// cancels the task. After a successful parse, getDisplayValues may still show its
			// no-stores dialog if no product had offers.
			if (jsonStr != null) {
				getDisplayValues();
			} else {
				AppConstants.showDialog("Response Error", "No response received", SearchLauncherActivity.this);
			}
		}
	}
}
