/*
 * Adapts a list of store maps, one per offer, to list_row rows that show price, stock state,
 * website name and a thumbnail loaded through ImageLoader. Each row's tag is set to the store URL,
 * so click handlers can read it straight from the view. Text colour depends on the global
 * AppConstants.seachselected value at the moment a row is drawn.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenleren.priceSpendCheckSmartShopper.R;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;
import com.zenleren.priceSpendCheckSmartShopper.data.Stores;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

	public Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * The field is static, so all LazyAdapter instances share one inflater, and each new adapter
	 * replaces it with one from its own activity.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built from the application context, not from the activity.
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the store map; callers that need the data use the row tag
	 * or their own list.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Recycled rows are reused as they are; their fields are looked up again and overwritten
		// below, so no stale text remains.
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row, null);

		TextView price = (TextView) vi.findViewById(R.id.price);
		TextView stock = (TextView) vi.findViewById(R.id.stock);
		TextView websiteName = (TextView) vi.findViewById(R.id.website);
		// A value of 2 selects expandlistcolor for all three texts; any other value uses
		// search_product_color.
		if(AppConstants.seachselected==2)
		{
			price.setTextColor(activity.getResources()
					.getColor(R.color.expandlistcolor));
			stock.setTextColor(activity.getResources()
					.getColor(R.color.expandlistcolor));
			websiteName.setTextColor(activity
					.getResources().getColor(R.color.expandlistcolor));
		}
		else {
			price.setTextColor(activity.getResources()
					.getColor(R.color.search_product_color));
			stock.setTextColor(activity.getResources()
					.getColor(R.color.search_product_color));
			websiteName.setTextColor(activity
					.getResources().getColor(R.color.search_product_color));		
		}
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image); // thumb image

		HashMap<String, String> store = data.get(position);

		// Setting all values in listview
		price.setText("Price : "+store.get(Stores.TAG_STORES_PRICE));
		stock.setText("In Stock : "+store.get(Stores.TAG_STORES_STOCK));
		websiteName.setText("Website : "+store.get(Stores.TAG_STORES_WEBSITE));
		// StoreListActivity passes this URL tag on when a row is tapped.
		vi.setTag(store.get(Stores.TAG_STORES_URL));
		imageLoader.DisplayImage(store.get("image"),
				thumb_image);
		return vi;
	}
}
