/*
 * Concrete carousel view typed to SpinnerAdapter; its two-argument constructor lets layout
 * inflation create it.
 */
package com.zenleren.priceSpendCheckSmartShopper.carusel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

/**
 * The home screen's category carousel, inflated from layout activity_main.
 */
public class CoverFlow extends CoverAdapterView<SpinnerAdapter> {

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
