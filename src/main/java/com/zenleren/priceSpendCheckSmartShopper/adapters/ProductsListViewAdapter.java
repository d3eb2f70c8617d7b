/*
 * Adapts ResultsReceived products to rows showing "brand model" and filters them by brand prefix.
 * The adapter keeps two lists: responseReceived, which getCount, getItem and getView read, and
 * mOriginalValues, a snapshot of the full list taken the first time a filter runs. Filtering
 * always works from the snapshot, and publishing replaces responseReceived and refreshes the view.
 * As a result, successive filters never narrow a list that is already narrowed.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenleren.priceSpendCheckSmartShopper.R;
import com.zenleren.priceSpendCheckSmartShopper.dataConnectivity.ResultsReceived;

import java.util.ArrayList;

public class ProductsListViewAdapter extends BaseAdapter implements Filterable {
	private Context mContext;
	ArrayList<ResultsReceived> responseReceived;
	ArrayList<ResultsReceived> mOriginalValues;

	public ProductsListViewAdapter(ArrayList<ResultsReceived> response, Context c) {
		responseReceived = response;
		mContext = c;
	}

	public int getCount() {
		return responseReceived.size();
	}

	public Object getItem(int position) {
		return responseReceived.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {

				// Swapping the list before notifyDataSetChanged makes the next redraw use the
				// filtered rows.
				responseReceived = (ArrayList<ResultsReceived>) results.values; // has the filtered values
				notifyDataSetChanged(); // notifies the data
										// with new filtered values
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults(); // Holds the results
																// of filtering process
				ArrayList<ResultsReceived> FilteredArrList = new ArrayList<ResultsReceived>();
				// The snapshot is copied once, so later changes to the list given to the
				// constructor are not seen by the filter.
				if (mOriginalValues == null) {
					mOriginalValues = new ArrayList<ResultsReceived>(responseReceived);
				}
				// A null or empty constraint restores the full snapshot.
				if (constraint == null || constraint.length() == 0) {
					results.count = mOriginalValues.size();
					results.values = mOriginalValues;
				} else {
					// Matching is case-insensitive and checks only the start of the brand. For
					// example, the constraint "Sa" becomes "sa", which matches brand "Sample" but
					// not "Usable".
					constraint = constraint.toString().toLowerCase();
					for (int i = 0; i < mOriginalValues.size(); i++) {
						ResultsReceived data = mOriginalValues.get(i);
						if (data.getProductBrand().toLowerCase().startsWith(constraint.toString())) {
							FilteredArrList.add(data);
						}
					}
					results.count = FilteredArrList.size();
					results.values = FilteredArrList;
				}
				return results;
			}
		};
		return filter;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		CompleteListViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.prooducts_all_list_item, null);
			viewHolder = new CompleteListViewHolder(v);
			v.setTag(viewHolder);
		} else {
			viewHolder = (CompleteListViewHolder) v.getTag();
		}
		// Row text is the product's brand and model joined by one space.
		viewHolder.mTVItem.setText(responseReceived.get(position).getProductBrand()+" "+responseReceived.get(position).getProductModel());
		return v;
	}

	class CompleteListViewHolder {
		public TextView mTVItem;

		public CompleteListViewHolder(View base) {
			this.mTVItem = (TextView) base.findViewById(R.id.productText);
		}
	}
}
