/*
 * Adapts a list of strings to home_list_item rows, one TextView each, and reuses recycled rows
 * through a holder kept in the view tag. Each row's background drawable follows the current
 * AppConstants.themecolor, so the same adapter draws differently per theme.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenleren.priceSpendCheckSmartShopper.R;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;

import java.util.ArrayList;

public class HomeListItemAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<String> listitem;

	public HomeListItemAdapter(ArrayList<String> values, Context c) {
		this.listitem = values;
		mContext = c;
	}

	public int getCount() {
		return listitem.size();
	}

	public Object getItem(int position) {
		return listitem.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CompleteListViewHolder viewHolder;
		// A new row is inflated, and its holder stored as the tag, only when there is no row to
		// recycle. A recycled row already carries its holder, which saves the findViewById lookup.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.home_list_item, null);
			viewHolder = new CompleteListViewHolder(v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (CompleteListViewHolder) v.getTag();
		}
		viewHolder.mTVItem.setText(listitem.get(position));
		// themecolor is compared with five color resource ids. When it matches none, no background
		// is set, and a recycled row keeps the background it had before.
		if (AppConstants.themecolor == R.color.cameracolor) {
			viewHolder.mTVItem.setBackgroundResource(R.drawable.camera_list_item);
		} else if (AppConstants.themecolor == R.color.computercolor) {
			viewHolder.mTVItem.setBackgroundResource(R.drawable.computer_list_item);
		} else if (AppConstants.themecolor == R.color.homecolor) {
			viewHolder.mTVItem.setBackgroundResource(R.drawable.home_appliance_list_item);
		} else if (AppConstants.themecolor == R.color.mobilecolor) {
			viewHolder.mTVItem.setBackgroundResource(R.drawable.mobile_list_item);
		} else if (AppConstants.themecolor == R.color.kitchencolor) {
			viewHolder.mTVItem.setBackgroundResource(R.drawable.kitchen_list_item);
		}
		return v;
	}

	/**
	 * Caches the row's listText view so it is looked up once per inflated row.
	 */
	class CompleteListViewHolder {
		public TextView mTVItem;

		public CompleteListViewHolder(View base) {
			this.mTVItem = (TextView) base.findViewById(R.id.listText);
		}
	}
}
