/*
 * Exercises one category's search screen. A query becomes one header per matching product, each
 * followed by its store rows on the results screen. Blank, unmatched or unanswered queries raise
 * dialogs instead. The results adapter is a static field, so tests inspect it directly, including
 * that a cancelled search leaves nothing in the next one's results.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import static com.zenleren.priceSpendCheckSmartShopper.TestSupport.dialogTitle;
import static com.zenleren.priceSpendCheckSmartShopper.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private SearchProductActivity search;

	@Before
	public void openSearch() throws Exception {
		TestSupport.installProviders();
		TestSupport.startFeed();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchProductActivity.class)
				.putExtra("category", "Mobile Phones");
		search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
	}

	@After
	public void stopFeed() throws Exception {
		TestSupport.stopFeed();
	}

	private void submit(String words) {
		((TextView) search.findViewById(R.id.pincodeEditBox)).setText(words);
		search.findViewById(R.id.Submit).performClick();
	}

	@Test
	public void submitShowsOneSectionPerMatchingProduct() throws Exception {
		// Mixed case and a doubled space must still match both products.
		submit("samsung  GALAXY");
		Intent results = nextStarted(search);
		assertEquals(ProductSearchStoreList.class.getName(), results.getComponent().getClassName());
		ProductSearchStoreList screen = Robolectric.buildActivity(ProductSearchStoreList.class, results).setup().get();
		assertEquals("Mobile Phones", screen.getSupportActionBar().getTitle());
		ListView list = (ListView) screen.findViewById(R.id.storelist);
		ListAdapter rows = list.getAdapter();
		// The screen shows the very adapter the search screen stored.
		assertSame(ProductSearchStoreList.list, rows);
		// Galaxy M14 with one store, then Galaxy S23 with two.
		assertEquals(5, rows.getCount());
		assertEquals("Samsung Galaxy M14", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("Price : 13490", ((TextView) list.getChildAt(1).findViewById(R.id.price)).getText().toString());
		assertEquals("Samsung Galaxy S23", ((TextView) list.getChildAt(2)).getText().toString());
		// Store rows carry their website address as the view tag; child 4 is the second product's
		// second store.
		assertEquals("https://cityelectronics.example/samsung-galaxy-s23", list.getChildAt(4).getTag());
		// Headers can't be tapped, and header and store rows are never recycled into each other.
		assertFalse(rows.isEnabled(2));
		assertTrue(rows.isEnabled(3));
		assertNotEquals(rows.getItemViewType(2), rows.getItemViewType(3));

		search.findViewById(R.id.Clear).performClick();
		assertEquals("", ((TextView) search.findViewById(R.id.pincodeEditBox)).getText().toString());
	}

	@Test
	public void submitReportsBlankBoxNoMatchAndNoAnswer() throws Exception {
		submit("");
		assertEquals("Input Error", dialogTitle());

		submit("nokia galaxy");
		// A query that matches nothing gives the same title with its own message, and the results
		// adapter ends up empty.
		assertEquals("Input Error", dialogTitle());
		assertEquals("No information received for the entered value", TestSupport.dialogMessage);
		assertEquals(0, ProductSearchStoreList.list.getCount());

		TestSupport.stopFeed();
		// With no answer from the feed, the search raises an error and stays on the search screen.
		submit("galaxy");
		assertEquals("Connection Error", dialogTitle());
		assertEquals(null, shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void cancelledSearchAddsNothingToTheNextOne() throws Exception {
		// The first search's answer is held back until the user has cancelled it and searched again.
		CountDownLatch asked = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		held.createContext("/", exchange -> {
			asked.countDown();
			try {
				release.await();
			} catch (InterruptedException e) {
			}
			// One product with one store, so any leak into the second search's results would show
			// up as extra rows.
			byte[] body = ("{\"product\":[{\"id\":1,\"brand\":\"Old\",\"model\":\"Search\",\"section\":\"\",\"stores\":[{\"image\":\"\","
					+ "\"offer\":\"\",\"price\":\"1\",\"stock\":\"\",\"url\":\"\",\"website\":\"\"}]}]}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		held.start();
		String feed = AppConstants.urlpart;
		// Points searches at the held server; the URL is put back before the second search, so
		// that one reaches the normal feed.
		AppConstants.urlpart = "http://127.0.0.1:" + held.getAddress().getPort() + "/feed/product/";
		submit("old");
		// Waits until the first request has arrived and is blocked, so the cancel below happens
		// mid-request.
		assertTrue(asked.await(10, TimeUnit.SECONDS));
		ShadowDialog.getLatestDialog().cancel();
		// Runs the main-thread work the cancel queued before the next search begins.
		shadowOf(Looper.getMainLooper()).idle();
		AppConstants.urlpart = feed;
		submit("galaxy m14");
		// The held answer is released only after the second search is under way.
		release.countDown();
		// The second search must open its results screen.
		nextStarted(search);
		held.stop(0);
		// One header plus one store row: only the second search's single match, and nothing from
		// the held answer.
		assertEquals(2, ProductSearchStoreList.list.getCount());
		assertEquals("Samsung Galaxy M14", ProductSearchStoreList.list.getItem(0));
	}
}
