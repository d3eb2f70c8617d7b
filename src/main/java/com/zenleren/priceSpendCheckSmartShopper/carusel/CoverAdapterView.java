/*
 * Extends the platform Gallery with a selection listener typed to this class.
 * setOnItemSelectedListener wraps the given listener in a platform one that forwards each call
 * with this view in place of the platform's parent argument. Listeners therefore receive a
 * CoverAdapterView without casting.
 */
package com.zenleren.priceSpendCheckSmartShopper.carusel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Adapter view base of the carousel. The platform Gallery does the scrolling and the selection;
 * selections are handed on to a listener that receives this view as its parent.
 */
@SuppressWarnings("deprecation")
public abstract class CoverAdapterView<T extends Adapter> extends Gallery {

	public interface OnItemSelectedListener {
		void onItemSelected(CoverAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(CoverAdapterView<?> parent);
	}

	public CoverAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
		// Each call replaces the listener set before it; the wrapper holds the given listener and
		// forwards to it.
		super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemSelected(CoverAdapterView.this, view, position, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				listener.onNothingSelected(CoverAdapterView.this);
			}
		});
	}
}
