/*
 * Feeds an expandable list whose groups are the header strings and whose children are the strings
 * mapped to each header. Both collections are kept by reference, not copied. Group and child views
 * come from one helper that inflates a row layout only when no recycled view is offered, then sets
 * its text.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenleren.priceSpendCheckSmartShopper.R;

import java.util.HashMap;
import java.util.List;

/**
 * Brands as groups and each brand's models as its children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this.mContext = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listChildData;
	}

	public int getGroupCount() {
		return listDataHeader.size();
	}

	public int getChildrenCount(int groupPosition) {
		// Every header must be a key of the child map; for a missing key, get returns null and
		// this call throws.
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	/**
	 * Ids are plain positions; because hasStableIds is false, the list doesn't expect them to
	 * survive data changes.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return bind(R.layout.list_group, R.id.lblListHeader, (String) getGroup(groupPosition), convertView);
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		return bind(R.layout.list_item, R.id.lblListItem,
				(String) getChild(groupPosition, childPosition), convertView);
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The platform hands convertView back only to the same kind of row, group or child, so the
	 * textId lookup finds the TextView it expects.
	 */
	private View bind(int layout, int textId, String text, View convertView) {
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(layout, null);
		}
		((TextView) v.findViewById(textId)).setText(text);
		return v;
	}
}
