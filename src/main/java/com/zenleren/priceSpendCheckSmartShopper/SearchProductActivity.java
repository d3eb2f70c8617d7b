/*
 * Lets the user search one product category, whose name arrives in the "category" extra and
 * becomes the action bar title. Submitting non-blank text while a network is available builds a
 * search URL from that title and the encoded text, then runs ResponseGetter. ResponseGetter
 * fetches JSON in the background and turns each product that has stores into a titled section of
 * the static ProductSearchStoreList.list adapter. When the task finishes, a non-empty result opens
 * ProductSearchStoreList. No response, a parse failure or zero sections each show a dialog
 * instead. A lost connection is passed through the shared AppConstants.internetbroken flag, which
 * onCancelled reads and resets.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.zenleren.priceSpendCheckSmartShopper.adapters.LazyAdapter;
import com.zenleren.priceSpendCheckSmartShopper.adapters.SeparatedListAdapter;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;
import com.zenleren.priceSpendCheckSmartShopper.data.Stores;
import com.zenleren.priceSpendCheckSmartShopper.dataConnectivity.ServiceHandler;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductActivity extends SherlockActivity {

	/**
	 * Holds the most recently started search task; the progress dialog's cancel listener cancels
	 * the task through this field.
	 */
	ResponseGetter response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.search_product);
		// The launching intent must carry extras with a "category" string, because the title and
		// the URL lookup both depend on it.
		Bundle extras = getIntent().getExtras();
		String name = extras.getString("category");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(name);

		Button submit = (Button) findViewById(R.id.Submit);
		Button clear = (Button) findViewById(R.id.Clear);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoCompleteTextView text = (AutoCompleteTextView) findViewById(R.id.pincodeEditBox);
				String str = text.getText().toString();
				// An empty box shows an input error dialog and sends no request.
				if (!str.equals("")) {
					AppConstants.Logger("Inside submit click" + str);
					if (AppConstants.isNetworkAvailable(SearchProductActivity.this)) {
						// Runs of whitespace become a single "+", so "lg  smart tv" is sent as
						// "lg+smart+tv"; every other character that is not plain is percent-encoded.
						str = Uri.encode(str.replaceAll("\\s+", "+"), "+");
						// The category part of the URL comes from AppConstants.itemUrlMap, keyed
						// by the action bar title, which is the category name set in onCreate. The
						// field is assigned before execute so that the cancel listener installed
						// in onPreExecute reaches this task.
						response = new ResponseGetter(AppConstants.itemUrlMap
								.get(getSupportActionBar().getTitle()), str);
						response.execute();
					} else {
						AppConstants
								.showDialog(
										"Network Error",
										"Could not connect to a network. Please verify your network connection. ",
										SearchProductActivity.this);
					}
				} else {
					AppConstants.showDialog("Input Error",
							"A blank value cannot be submitted ",
							SearchProductActivity.this);
				}
			}
		});

		// Clear only empties the text box; a search already running is not affected.
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoCompleteTextView text = (AutoCompleteTextView) findViewById(R.id.pincodeEditBox);
				text.setText("");
			}
		});

	}

	/**
	 * Performs one search. The constructor fixes the URL and the result adapter, onPreExecute
	 * shows a cancelable progress dialog, and doInBackground fetches and parses. Then either
	 * onPostExecute or onCancelled reports the outcome on the UI thread.
	 */
	private class ResponseGetter extends AsyncTask<Void, Void, Void> {

		HashMap<String, ArrayList<HashMap<String, String>>> stores = new HashMap<String, ArrayList<HashMap<String, String>>>();
		String url;
		String jsonStr;
		ProgressDialog loader;
		SeparatedListAdapter results;

		public ResponseGetter(String category, String searchText) {
			// For example, category "cat" and search text "lg+tv" give urlpart + "cat/lg+tv" +
			// urlendpart.
			this.url = AppConstants.urlpart + category + "/" + searchText + AppConstants.urlendpart;
			// Each search installs a new shared adapter and fills only its own, so sections from an
			// earlier search are not carried over. ProductSearchStoreList reads this static field.
			results = ProductSearchStoreList.list = new SeparatedListAdapter(SearchProductActivity.this);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loader = ProgressDialog.show(SearchProductActivity.this, "Please wait ...",
					"While we load the needed information for the entered value", true);
			loader.setCancelable(true);
			// Cancelling the dialog, for example with Back, cancels the task, so onPostExecute
			// does not run and no next screen opens. onCancelled then shows nothing, because
			// internetbroken stays false.
			loader.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					response.cancel(true);
				}
			});
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
			// A null body means no response was obtained from the service call.
			if (jsonStr != null) {
				try {
					JSONObject jJsonObject = new JSONObject(jsonStr);
					// Getting JSON Array node
					JSONArray jsonArray = jJsonObject.getJSONArray(AppConstants.TAG_PRODUCT);
					// Each product element must hold a stores array; a product whose array is
					// empty is skipped and adds no section.
					for (int i = 0; i < jsonArray.length(); i++) {

						// Getting JSON Object node
						JSONObject c = jsonArray.getJSONObject(i);
						JSONArray array = c.getJSONArray(AppConstants.TAG_STORES);
						if (array.length() > 0) {
							// This value and the section value below are discarded, but getString
							// still throws JSONException when a key is absent. That abandons
							// parsing of all remaining products and leads to the response error.
							c.getString(AppConstants.TAG_PRODUCT_ID);
							String productBrand = c.getString(AppConstants.TAG_PRODUCT_BRAND);
							String productModel = c.getString(AppConstants.TAG_PRODUCT_MODEL);
							c.getString(AppConstants.TAG_PRODUCT_SECTION);
							ArrayList<HashMap<String, String>> storeslist = new ArrayList<HashMap<String, String>>();
							for (int j = 0; j < array.length(); j++) {
								JSONObject info = array.getJSONObject(j);
								if (info != null) {
									HashMap<String, String> valuesStores = new HashMap<String, String>();
									valuesStores.put(Stores.TAG_STORES_IMAGE,
											info.getString(Stores.TAG_STORES_IMAGE));
									valuesStores.put(Stores.TAG_STORES_OFFER,
											info.getString(Stores.TAG_STORES_OFFER));
									valuesStores.put(Stores.TAG_STORES_PRICE,
											info.getString(Stores.TAG_STORES_PRICE));
									// Each store row also carries the model of its enclosing
									// product.
									valuesStores.put(Stores.TAG_STORES_PRODUCT, productModel);
									valuesStores.put(Stores.TAG_STORES_STOCK,
											info.getString(Stores.TAG_STORES_STOCK));
									valuesStores.put(Stores.TAG_STORES_URL,
											info.getString(Stores.TAG_STORES_URL));
									valuesStores.put(Stores.TAG_STORES_WEBSITE,
											info.getString(Stores.TAG_STORES_WEBSITE));
									storeslist.add(valuesStores);
								}
							}
							// A section titled "brand model" is added only when at least one store
							// map was built, with a LazyAdapter over those stores. For example,
							// brand "B" and model "M1" give the section "B M1".
							if (storeslist.size() > 0) {
								LazyAdapter list = new LazyAdapter(SearchProductActivity.this, storeslist);
								AppConstants.Logger(productBrand + " " + productModel);
								results.addSection(productBrand + " " + productModel, list);
							}
						}
					}
				} catch (JSONException e) {
					// A malformed answer counts as no answer: onPostExecute shows the response error.
					e.printStackTrace();
					jsonStr = null;
				}
			} else {
				// Marking the connection as broken and cancelling makes onCancelled run instead of
				// onPostExecute, and that handler shows the connectivity dialog.
				AppConstants.internetbroken = true;
				loader.dismiss();
				cancel(true);
				
			}
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// The flag is reset so that a later cancel by the user does not repeat the
			// connectivity message.
			if (AppConstants.internetbroken) {
				AppConstants.showDialog("Connection Error",
						"Internet Connectivity lost", SearchProductActivity.this);
				AppConstants.internetbroken = false;
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loader.dismiss();
			// jsonStr is non-null only when the fetch returned a body and that body parsed without
			// a JSONException.
			if (jsonStr != null) {
				Bundle bundleObject = new Bundle();
				bundleObject.putSerializable("list", stores);
				bundleObject.putString("category", getSupportActionBar().getTitle().toString());
				// ProductSearchStoreList.list is the same adapter as results, so a count of zero
				// means no product produced a section.
				if (ProductSearchStoreList.list.getCount() == 0) {
					AppConstants.showDialog("Input Error",
							"No information received for the entered value", SearchProductActivity.this);
				}
				else {
					Intent intent = new Intent(SearchProductActivity.this, ProductSearchStoreList.class);
					intent.putExtras(bundleObject);
					startActivity(intent);
				}
			} else {
				AppConstants.showDialog("Response Error", "No response received",SearchProductActivity.this);
			}
		}
	}

}
