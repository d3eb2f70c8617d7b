/*
 * Launches the app once and prints the home screen's class name, its label and every list item,
 * one per line.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: Robolectric launches the manifest's launcher activity, with the
 * price-feed replacement from stubs/ running, and prints what the home screen shows.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		TestSupport.startFeed();
		// The feed is stopped in finally, so a failed launch doesn't leave it running for later
		// tests.
		try {
			Activity home = TestSupport.launch();
			System.out.println("Launcher activity: " + home.getClass().getSimpleName());
			System.out.println("Label: " + ((TextView) home.findViewById(R.id.text)).getText());
			ListAdapter rows = ((ListView) home.findViewById(R.id.list)).getAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				// Items print through toString, each indented by two spaces under the label.
				System.out.println("  " + rows.getItem(i));
			}
		} finally {
			TestSupport.stopFeed();
		}
	}
}
