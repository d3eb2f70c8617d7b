/*
 * Shows the search results held in the static list adapter, under an action bar titled with the
 * intent's category extra.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zenleren.priceSpendCheckSmartShopper.adapters.SeparatedListAdapter;

/**
 * Search results: one section per product with its store rows. SearchProductActivity fills list
 * before starting this screen.
 */
public class ProductSearchStoreList extends SherlockActivity {

	/**
	 * Set by the search screen before this activity starts. The list view takes whatever adapter
	 * this holds at creation, so a later reassignment doesn't reach a screen that is already open.
	 */
	public static SeparatedListAdapter list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_list);
		getSupportActionBar().setTitle(getIntent().getExtras().getString("category"));
		ListView lv = (ListView) findViewById(R.id.storelist);
		lv.setAdapter(list);
	}
}
