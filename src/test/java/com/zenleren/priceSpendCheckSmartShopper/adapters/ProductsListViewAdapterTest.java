/*
 * Checks that ProductsListViewAdapter shows each row as brand, a space and then model, and that
 * its filter keeps only the rows whose brand starts with the typed text.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import static com.zenleren.priceSpendCheckSmartShopper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenleren.priceSpendCheckSmartShopper.dataConnectivity.ResultsReceived;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductsListViewAdapterTest {

	@Test
	public void listsBrandAndModelAndFiltersByBrandPrefix() throws Exception {
		ProductsListViewAdapter adapter = new ProductsListViewAdapter(new ArrayList<ResultsReceived>(Arrays.asList(
				new ResultsReceived("1", "Samsung", "Mobile Phones", "Galaxy M14", null),
				new ResultsReceived("2", "Nokia", "Mobile Phones", "Galaxy Fan", null),
				new ResultsReceived("3", "Sansui", "Mobile Phones", "S1", null))),
				RuntimeEnvironment.getApplication());
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// With a null convertView the adapter builds a new view, and that view is expected to be a
		// bare TextView.
		assertEquals("Samsung Galaxy M14", ((TextView) adapter.getView(0, null, parent)).getText().toString());

		// Brand prefix only, whatever the case: neither the model nor the middle of a brand matches.
		adapter.getFilter().filter("SAM");
		// Filtering runs off the main thread and posts its results back, so waitFor has to idle
		// the main looper until the count changes.
		waitFor(() -> adapter.getCount() == 1);
		assertEquals("Samsung", ((ResultsReceived) adapter.getItem(0)).getProductBrand());
		adapter.getFilter().filter("gal");
		// "gal" starts two models but no brand, so no row is left.
		waitFor(() -> adapter.getCount() == 0);
		adapter.getFilter().filter("sa");
		// "sa" matches both Samsung and Sansui, giving 2.
		waitFor(() -> adapter.getCount() == 2);
		adapter.getFilter().filter("");
		// An empty constraint brings back all three rows.
		waitFor(() -> adapter.getCount() == 3);
	}
}
