/*
 * Shows the brands and models gathered by SearchLauncherActivity as an expandable list, and when a
 * model is tapped, looks up that model's store offers in the local Stores content provider.
 * initialize reads the brand headers and the brand-to-models map from the intent extras, so it
 * must run before the ExpandableListAdapter is built. The lookup runs in ResponseGetter off the
 * main thread, behind a cancelable progress dialog. When it finishes, the offers travel to
 * StoreListActivity as a list of string maps.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.zenleren.priceSpendCheckSmartShopper.adapters.ExpandableListAdapter;
import com.zenleren.priceSpendCheckSmartShopper.adapters.ProductsListViewAdapter;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;
import com.zenleren.priceSpendCheckSmartShopper.data.Stores;
import com.zenleren.priceSpendCheckSmartShopper.dataConnectivity.ResultsReceived;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListActivity extends SherlockActivity {
	
	HashMap<String, List<String>> listDataChild;
	ArrayList<String> listDataHeader;
	/**
	 * Holds the most recently started lookup. The dialog's cancel listener cancels whichever task
	 * this field refers to at that moment.
	 */
	ResponseGetter responseRec;
	ArrayList<ResultsReceived> response;
	EditText productsearch;
	ProductsListViewAdapter productsListViewAdapter;
	ListView lv;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.products_all_list);
		initialize();
		expListView = (ExpandableListView)findViewById(R.id.lvExp);   
		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() 
		{
			@Override
			public void onGroupExpand(int groupPosition) 
			{
			}
		});
		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() 
		{
			@Override
			public void onGroupCollapse(int groupPosition) 
			{
			}
		});
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() 
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition,long id) 
			{
				 TextView modelText = (TextView) v.findViewById(R.id.lblListItem);
				 // The tapped row's label text is the model name. It must equal the product value
				 // stored with each store row for the query below to match.
				 responseRec = new ResponseGetter(modelText.getText().toString());
				 responseRec.execute();
				 // Returning true marks the child click as handled.
				 return true;
			}
		}); 
	}
	
	void initialize()
	{
		Bundle bundle = getIntent().getExtras();
		// The "child" and "parent" extras are put by SearchLauncherActivity.getDisplayValues. Both
		// are required, since the size logging below dereferences them.
		listDataChild = (HashMap<String, List<String>>)bundle.getSerializable("child");
		listDataHeader = bundle.getStringArrayList("parent");
		String name = bundle.getString("category");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(name);
		AppConstants.Logger("Length"+listDataChild.size());
		AppConstants.Logger("Length"+listDataHeader.size());
	}
	
	private class ResponseGetter extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Each click creates a new ResponseGetter, so offers from earlier lookups are never mixed
		 * into this list.
		 */
		ArrayList<HashMap<String, String>> storesinfolist = new ArrayList<HashMap<String, String>>();
		ProgressDialog loader;
		String model;
		
		public ResponseGetter(String model)
		{
			this.model = model;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loader = ProgressDialog.show(ProductListActivity.this,"Please wait ...","While we load the needed information",true);
			loader.setCancelable(true);
			loader.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling stops onPostExecute from running, so StoreListActivity is not
					// opened for a cancelled lookup.
					responseRec.cancel(true);
				}
			});
		}

		@Override
		protected Void doInBackground(Void... params) {
			// One Stores instance is reused for every row. Its fields are read into a fresh map
			// before the cursor advances, so each map holds one row's values.
			Stores stores = new Stores();
			final Cursor cursor = getContentResolver().query(Stores.CONTENT_URI,null,Stores.TAG_STORES_PRODUCT+" = ?",new String[] { model },null);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is passed on.
			cursor.moveToFirst();
			while(!cursor.isAfterLast())
			{
				stores.populateData(cursor);
				HashMap<String,String> storesinfo = new HashMap<String, String>();
				storesinfo.put(Stores.TAG_STORES_IMAGE, stores.store_image);
				storesinfo.put(Stores.TAG_STORES_OFFER, stores.store_offer);
				storesinfo.put(Stores.TAG_STORES_PRICE, stores.store_price);
				storesinfo.put(Stores.TAG_STORES_PRODUCT, stores.store_product);
				storesinfo.put(Stores.TAG_STORES_STOCK, stores.store_stock);
				storesinfo.put(Stores.TAG_STORES_URL, stores.store_url);
				storesinfo.put(Stores.TAG_STORES_WEBSITE, stores.store_website);
				storesinfolist.add(storesinfo);
				cursor.moveToNext();
			}
			cursor.close();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loader.dismiss();
			Bundle bundleObject = new Bundle();
			// StoreListActivity receives the offer maps under "key" and the model name under
			// "category".
			bundleObject.putSerializable("key", storesinfolist);
			bundleObject.putString("category",model);
			Intent intent = new Intent(ProductListActivity.this,StoreListActivity.class);
			intent.putExtras(bundleObject);
			startActivity(intent);	
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
