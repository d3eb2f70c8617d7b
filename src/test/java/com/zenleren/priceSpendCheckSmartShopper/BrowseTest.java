/*
 * Drives the browse path: from a category's launcher screen to the brand and model list, then to a
 * model's store list and a store's website. Each test starts with the providers installed and the
 * feed running, and stops the feed afterwards. Helpers chain the screens by starting the activity
 * named in the last intent a screen sent. Each step therefore sees exactly the extras the previous
 * screen passed on.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import static com.zenleren.priceSpendCheckSmartShopper.TestSupport.dialogTitle;
import static com.zenleren.priceSpendCheckSmartShopper.TestSupport.nextStarted;
import static com.zenleren.priceSpendCheckSmartShopper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;
import com.zenleren.priceSpendCheckSmartShopper.data.Stores;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Before
	public void startAppAndFeed() throws Exception {
		TestSupport.installProviders();
		TestSupport.startFeed();
	}

	@After
	public void stopFeed() throws Exception {
		TestSupport.stopFeed();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() moves the activity through create, start and resume and makes its views visible,
		// so lookups and clicks work right after it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static SearchLauncherActivity launcher(String category) {
		Context app = RuntimeEnvironment.getApplication();
		return start(SearchLauncherActivity.class, new Intent(app, SearchLauncherActivity.class).putExtra("category", category));
	}

	/** Taps browse on the category's launcher and returns the intent of the screen it opens. */
	private static Intent browse(String category) throws Exception {
		SearchLauncherActivity launcher = launcher(category);
		launcher.findViewById(R.id.browseproduct).performClick();
		return nextStarted(launcher);
	}

	/** Browses DSLRS, taps the Canon EOS 1500D model and returns the store list it opens. */
	private static StoreListActivity storesOfCanon1500D() throws Exception {
		ProductListActivity products = start(ProductListActivity.class, browse("DSLRS"));
		ExpandableListView groups = (ExpandableListView) products.findViewById(R.id.lvExp);
		// The group must be expanded first, so that flat position 1 is its first child rather than
		// the next group.
		groups.expandGroup(0);
		// performItemClick hands a view to the click listener, so the adapter builds one for the
		// first child.
		View model = groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups);
		groups.performItemClick(model, 1, 0);
		Intent stores = nextStarted(products);
		assertEquals(StoreListActivity.class.getName(), stores.getComponent().getClassName());
		return start(StoreListActivity.class, stores);
	}

	@Test
	public void searchOpensSearchScreenForCategory() throws Exception {
		SearchLauncherActivity launcher = launcher("DSLRS");
		launcher.findViewById(R.id.searchproduct).performClick();
		Intent search = nextStarted(launcher);
		assertEquals(SearchProductActivity.class.getName(), search.getComponent().getClassName());
		// The category given to the launcher becomes the search screen's title.
		assertEquals("DSLRS", start(SearchProductActivity.class, search).getSupportActionBar().getTitle());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void browseStoresFeedAndListsSortedBrandsThenReusesStoredRows() throws Exception {
		Intent list = browse("DSLRS");
		assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
		// Sony has no store, so it is neither stored nor listed.
		assertEquals(Arrays.asList("Canon", "Nikon"), list.getStringArrayListExtra("parent"));
		HashMap<String, List<String>> models = (HashMap<String, List<String>>) list.getSerializableExtra("child");
		assertEquals(Arrays.asList("EOS 1500D", "EOS 90D"), models.get("Canon"));
		assertEquals(Arrays.asList("D5600"), models.get("Nikon"));
		Cursor stores = RuntimeEnvironment.getApplication().getContentResolver().query(Stores.CONTENT_URI, null, null, null, null);
		// After browsing, the stores content provider holds the four store rows the feed gave for
		// this category.
		assertEquals(4, stores.getCount());
		stores.close();
		ProductListActivity products = start(ProductListActivity.class, list);
		assertEquals("DSLRS", products.getSupportActionBar().getTitle());
		assertEquals(2, ((ExpandableListView) products.findViewById(R.id.lvExp)).getExpandableListAdapter().getGroupCount());

		// With the feed stopped, browsing must still list the same brands, so they come from the
		// rows stored by the first browse.
		TestSupport.stopFeed();
		assertEquals(list.getStringArrayListExtra("parent"), browse("DSLRS").getStringArrayListExtra("parent"));
	}

	@Test
	public void browseReportsNoNetworkNoAnswerAndNoStores() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the app must report a network error.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		launcher("DSLRS").findViewById(R.id.browseproduct).performClick();
		assertEquals("Network Error", dialogTitle());
		// The saved network info is put back so that the later steps are online again.
		shadowOf(connectivity).setActiveNetworkInfo(network);

		// An error status is no answer, like a server that is down.
		String feed = AppConstants.urlpart;
		// urlpart is static and outlives this step, so it is restored right after it.
		AppConstants.urlpart = feed.replace("/feed/", "/missing/");
		launcher("DSLRS").findViewById(R.id.browseproduct).performClick();
		assertEquals("Connection Error", dialogTitle());
		AppConstants.urlpart = feed;
		// With the feed not running, the connection itself fails, and this reports the same error.
		TestSupport.stopFeed();
		launcher("DSLRS").findViewById(R.id.browseproduct).performClick();
		assertEquals("Connection Error", dialogTitle());
		TestSupport.startFeed();

		// A category the running feed has no stores for yields a different dialog.
		launcher("Binoculars Telescopes").findViewById(R.id.browseproduct).performClick();
		assertEquals("Store Response", dialogTitle());
	}

	@Test
	public void tappingModelOpensItsStores() throws Exception {
		StoreListActivity stores = storesOfCanon1500D();
		assertEquals("EOS 1500D", stores.getSupportActionBar().getTitle());
		assertEquals(2, ((ListView) stores.findViewById(R.id.storelist)).getAdapter().getCount());
	}

	@Test
	public void storeRowShowsOfferAndImageAndOpensWebsite() throws Exception {
		StoreListActivity stores = storesOfCanon1500D();
		ListView rows = (ListView) stores.findViewById(R.id.storelist);
		// Each field is shown with its label in front of the stored value.
		View row = rows.getChildAt(0);
		assertEquals("Price : 31990", ((TextView) row.findViewById(R.id.price)).getText().toString());
		assertEquals("In Stock : In Stock", ((TextView) row.findViewById(R.id.stock)).getText().toString());
		assertEquals("Website : shopkart.example", ((TextView) row.findViewById(R.id.website)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.list_image);
		// The image is fetched off the main thread, so the test polls until a drawable arrives
		// instead of checking at once.
		waitFor(() -> image.getDrawable() != null);

		// Tapping the row starts the website screen, with the store's page address as its extra.
		rows.performItemClick(row, 0, 0);
		Intent website = nextStarted(stores);
		assertEquals("https://shopkart.example/canon-eos-1500d", website.getStringExtra("website"));
		StoreWebsite site = start(StoreWebsite.class, website);
		// StoreWebsite sets its WebView as the content view, so the WebView is the first child of
		// the content frame.
		WebView page = (WebView) ((ViewGroup) site.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://shopkart.example/canon-eos-1500d", shadowOf(page).getLastLoadedUrl());
	}
}
