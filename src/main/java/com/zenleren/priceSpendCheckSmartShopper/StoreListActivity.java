/*
 * Shows the store offers passed in the "key" extra, titled with the "category" extra, as
 * LazyAdapter rows. Tapping a row opens StoreWebsite with that row's link.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.zenleren.priceSpendCheckSmartShopper.adapters.LazyAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreListActivity extends SherlockActivity {

	ListView lv;
	ArrayList<HashMap<String, String>> response;
	LazyAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_list);
		// Both extras must be present; the title comes from "category".
		Bundle extras = getIntent().getExtras();
		String name = extras.getString("category");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(name);
		// The extra must be a serialized list of store maps holding the keys LazyAdapter reads for
		// price, stock, website, URL and image.
		response = (ArrayList<HashMap<String, String>>) extras.getSerializable("key");
		lv = (ListView) findViewById(R.id.storelist);
		
		listAdapter = new LazyAdapter(StoreListActivity.this, response);
		lv.setAdapter(listAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundleObject = new Bundle();
				// LazyAdapter tags each row with its store URL, so the tag is the address passed
				// on under "website".
				bundleObject.putString("website", view.getTag().toString());
				Intent intent = new Intent(StoreListActivity.this, StoreWebsite.class);
				intent.putExtras(bundleObject);
				startActivity(intent);
			}
		});

	}
}
