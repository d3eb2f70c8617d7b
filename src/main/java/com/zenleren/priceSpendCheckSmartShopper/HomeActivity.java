/*
 * Runs the home screen: a carousel of five product categories sits above a sorted list of the
 * chosen category's items, and tapping an item starts SearchLauncherActivity. Selecting a carousel
 * position swaps the list contents through refreshItems and stores that category's colour in the
 * static AppConstants.themecolor, which other screens can read. onCreate fills both views, and the
 * list starts on the Camera array to match the carousel's initial selection of position 0.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.zenleren.priceSpendCheckSmartShopper.adapters.HomeCaruselViewImageAdapter;
import com.zenleren.priceSpendCheckSmartShopper.adapters.HomeListItemAdapter;
import com.zenleren.priceSpendCheckSmartShopper.carusel.CoverAdapterView;
import com.zenleren.priceSpendCheckSmartShopper.carusel.CoverFlow;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;
import com.zenleren.priceSpendCheckSmartShopper.data.PriceSpendCheckProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class HomeActivity extends SherlockActivity {
	
	private CoverFlow coverFlow;
	/**
	 * Shared by onCreate and refreshItems. It is the list object handed to listadapter, so it is
	 * changed in place rather than reassigned.
	 */
	static ArrayList<String> arrayvalues;
	static ArrayAdapter<String> values;
	public HomeListItemAdapter listadapter;
	static Context c;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_main);
		// This must run before the listener setup below, because it assigns coverFlow, which is
		// still null until then.
		intializeCaruselimages();
		
		ListView list = (ListView)findViewById(R.id.list);
		arrayvalues = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.Camera))); 
		Collections.sort(arrayvalues);
		listadapter = new HomeListItemAdapter(arrayvalues, this);
		list.setAdapter(listadapter);	
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast assumes each row view from HomeListItemAdapter is a TextView. Its text
				// becomes the "category" extra that SearchLauncherActivity uses as its title.
				TextView v = (TextView) view;
				String category = v.getText().toString();
				Bundle bundleObject = new Bundle();
				bundleObject.putString("category", category);
				Intent intent = new Intent(HomeActivity.this,SearchLauncherActivity.class);
				intent.putExtras(bundleObject);
				startActivity(intent);
				// This is called after startActivity returns, and that call only queues the
				// launch, so this runs before SearchLauncherActivity's onCreate.
				PriceSpendCheckProvider.dropTables();
			}
		});		
		
		coverFlow.setOnItemSelectedListener(new CoverAdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(
					CoverAdapterView<?> parent,
					View view, int position, long id) {
				TextView text = (TextView) findViewById(R.id.text);
				
				// Positions 0 to 4 match the carousel's five images in order. Any other position
				// leaves the label, colour and list unchanged.
				switch(position)
				{
				case 0:
					text.setText("Camera");
					AppConstants.themecolor = R.color.cameracolor;
					text.setBackgroundColor(getResources().getColor(R.color.cameracolor));
					refreshItems(getResources().getStringArray(R.array.Camera));
					break;
				case 1:
					text.setText("Computer");
					text.setBackgroundColor(getResources().getColor(R.color.computercolor));
					AppConstants.themecolor = R.color.computercolor;
					refreshItems(getResources().getStringArray(R.array.Computer));
					break;
				case 2:
					text.setText("Home Appliance");
					text.setBackgroundColor(getResources().getColor(R.color.homecolor));
					AppConstants.themecolor = R.color.homecolor;	
					refreshItems(getResources().getStringArray(R.array.Home_Appliance));
					break;
				case 3:
					text.setText("Mobile");
					text.setBackgroundColor(getResources().getColor(R.color.mobilecolor));
					AppConstants.themecolor = R.color.mobilecolor;
					refreshItems(getResources().getStringArray(R.array.Mobile));
					break;
				case 4:
					text.setText("Kitchen Appliance");
					text.setBackgroundColor(getResources().getColor(R.color.kitchencolor));	
					AppConstants.themecolor = R.color.kitchencolor;
					refreshItems(getResources().getStringArray(R.array.Kitchen_Appliance));
					break;				
				}
				
				
			}

			@Override
			public void onNothingSelected(
					CoverAdapterView<?> parent) {
				
			}
		});
	}

	/**
	 * Replaces the list contents with the given array, sorted; for example {"Zoom","Lens"} becomes
	 * [Lens, Zoom]. The notify call then makes the ListView redraw from the changed list.
	 */
	void refreshItems(String[] array)
	{
		arrayvalues.clear();
		for (int i = 0; i < array.length; i++) 
		{
			arrayvalues.add(i, array[i]);
		}
		Collections.sort(arrayvalues);
		listadapter.notifyDataSetChanged();
	}
	
	void intializeCaruselimages() {

		coverFlow = (CoverFlow) findViewById(R.id.coverFlow);
		coverFlow.setAdapter(new HomeCaruselViewImageAdapter(this));

		HomeCaruselViewImageAdapter coverImageAdapter = new HomeCaruselViewImageAdapter(
				this);

		coverImageAdapter.createReflectedImages();
		coverFlow.setAdapter(coverImageAdapter);

		coverFlow.setSpacing(-15);
		coverFlow.setSelection(0, true);
	}
}
