/*
 * Flattens sections into one list, where each section contributes a header row from an internal
 * string ArrayAdapter followed by the rows of its own adapter. Every lookup goes through locate,
 * which walks the sections to turn a flat position into a section index and a row. Header rows are
 * disabled and share one view type, kept apart from the type ranges given to each section's rows.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.zenleren.priceSpendCheckSmartShopper.R;

import java.util.ArrayList;

/**
 * Shows each section's header followed by the rows of that section's adapter, in the order the
 * sections were added.
 */
public class SeparatedListAdapter extends BaseAdapter {
	private static final int TYPE_HEADER = 0;

	private final ArrayAdapter<String> headers;
	private final ArrayList<Adapter> sections = new ArrayList<Adapter>();

	public SeparatedListAdapter(Context context) {
		headers = new ArrayAdapter<String>(context, R.layout.list_header);
	}

	public void addSection(String header, Adapter adapter) {
		headers.add(header);
		sections.add(adapter);
	}

	public int getCount() {
		int count = 0;
		for (Adapter section : sections) {
			// Counts one header plus the section's rows, so sections of 1 and 2 rows give 2 + 3 =
			// 5.
			count += 1 + section.getCount();
		}
		return count;
	}

	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? headers.getItem(at[0]) : sections.get(at[0]).getItem(at[1]);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One type covers all headers, plus each section's own type count. ListView reads this
		// when the adapter is set, so sections should be added before then.
		int count = 1;
		for (Adapter section : sections) {
			count += section.getViewTypeCount();
		}
		return count;
	}

	/** Headers share one type; each section's row types follow those of the sections before it. */
	@Override
	public int getItemViewType(int position) {
		int[] at = locate(position);
		if (at[1] < 0) {
			return TYPE_HEADER;
		}
		int type = TYPE_HEADER + 1;
		for (int i = 0; i < at[0]; i++) {
			type += sections.get(i).getViewTypeCount();
		}
		return type + sections.get(at[0]).getItemViewType(at[1]);
	}

	@Override
	public boolean isEnabled(int position) {
		return locate(position)[1] >= 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? headers.getView(at[0], convertView, parent)
				: sections.get(at[0]).getView(at[1], convertView, parent);
	}

	/** Returns the section index of a list position and its row there, -1 for the header. */
	private int[] locate(int position) {
		for (int i = 0; i < sections.size(); i++) {
			int size = 1 + sections.get(i).getCount();
			if (position < size) {
				// Example: position 3 in sections of 1 and 2 rows is past section 0's size of 2,
				// which leaves 1, so it is row 0 of section 1.
				return new int[] { i, position - 1 };
			}
			position -= size;
		}
		throw new IndexOutOfBoundsException("No row at " + position);
	}
}
