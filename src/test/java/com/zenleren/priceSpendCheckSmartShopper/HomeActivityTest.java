/*
 * Checks the home screen: the five-category carousel, the label and list that follow the selected
 * category, and the row tap that opens the search launcher. The three arrays are indexed by
 * carousel position and must stay in the adapter's image order. Native graphics mode makes the
 * reflection drawing produce real pixels that getPixel can read. assertShows checks everything a
 * category change affects.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleren.priceSpendCheckSmartShopper.carusel.CoverFlow;
import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
	private static final String[] LABELS = { "Camera", "Computer", "Home Appliance", "Mobile", "Kitchen Appliance" };
	private static final int[] ARRAYS = { R.array.Camera, R.array.Computer, R.array.Home_Appliance, R.array.Mobile, R.array.Kitchen_Appliance };
	private static final int[] COLORS = { R.color.cameracolor, R.color.computercolor, R.color.homecolor, R.color.mobilecolor, R.color.kitchencolor };

	private HomeActivity start() throws Exception {
		return (HomeActivity) TestSupport.launch();
	}

	private void assertShows(HomeActivity home, int position) {
		TextView label = (TextView) home.findViewById(R.id.text);
		int color = home.getResources().getColor(COLORS[position]);
		assertEquals(LABELS[position], label.getText().toString());
		assertEquals(color, ((ColorDrawable) label.getBackground()).getColor());
		// themecolor holds the colour resource id, not the resolved colour value.
		assertEquals(COLORS[position], AppConstants.themecolor);
		ListView list = (ListView) home.findViewById(R.id.list);
		List<String> expected = new ArrayList<String>(Arrays.asList(home.getResources().getStringArray(ARRAYS[position])));
		// The list is expected in sorted order, not in the array's own order.
		Collections.sort(expected);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add((String) list.getAdapter().getItem(i));
		}
		assertEquals(expected, shown);
		View row = list.getAdapter().getView(0, null, list);
		// getCurrent unwraps a state-dependent background to the drawable it shows now.
		assertEquals(color, ((ColorDrawable) row.getBackground().getCurrent()).getColor());
	}

	@Test
	public void startShowsCameraCarouselAndSortedList() throws Exception {
		HomeActivity home = start();
		assertFalse(home.getSupportActionBar().isShowing());
		CoverFlow coverFlow = (CoverFlow) home.findViewById(R.id.coverFlow);
		assertEquals(0, coverFlow.getSelectedItemPosition());
		assertEquals(5, coverFlow.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			ImageView image = (ImageView) coverFlow.getAdapter().getView(i, null, coverFlow);
			Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
			// 120-pixel test images give 120 + 4 + 60 rows: the image, the gap and the half-height
			// reflection.
			assertEquals(120 + 4 + 60, bitmap.getHeight());
			// Pixel (60, 60) lies inside the original image, which is drawn unchanged.
			assertEquals(home.getResources().getColor(COLORS[i]), bitmap.getPixel(60, 60));
			// The mirror image fades out downwards.
			int near = Color.alpha(bitmap.getPixel(60, 130)), far = Color.alpha(bitmap.getPixel(60, 180));
			// Rows 130 and 180 both lie in the reflection, which starts at row 124, after the
			// image and the gap.
			assertTrue(near < 255 && far < near);
		}
		assertShows(home, 0);
	}

	@Test
	public void tappingCarouselItemsSwitchesCategory() throws Exception {
		HomeActivity home = start();
		CoverFlow coverFlow = (CoverFlow) home.findViewById(R.id.coverFlow);
		// The walk goes up to the last item and back, so every move is one item in either
		// direction.
		for (int position : new int[] { 1, 2, 3, 4, 3, 2, 1, 0 }) {
			// Only laid-out items are children, so the adapter position is offset by the first
			// visible one.
			View item = coverFlow.getChildAt(position - coverFlow.getFirstVisiblePosition());
			float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
			long now = SystemClock.uptimeMillis();
			// A down and an up at the same point, with no movement between, counts as a tap on
			// that item.
			coverFlow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			coverFlow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
			// The scroll reposts itself without delay until it ends, so time is stepped by hand.
			for (int frame = 0; frame < 500 && !shadowOf(Looper.getMainLooper()).isIdle(); frame++) {
				SystemClock.sleep(16);
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			// If 500 frames pass without the scroll settling, the loop stops and this assertion
			// fails rather than the test hanging.
			assertEquals(position, coverFlow.getSelectedItemPosition());
			assertShows(home, position);
		}
	}

	@Test
	public void tappingRowOpensSearchLauncherTitledWithRow() throws Exception {
		HomeActivity home = start();
		ListView list = (ListView) home.findViewById(R.id.list);
		// Row 2 of the starting, sorted camera list is expected to read DSLRS, and that text
		// becomes the launcher's title.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchLauncherActivity.class.getName(), next.getComponent().getClassName());
		SearchLauncherActivity launcher = Robolectric.buildActivity(SearchLauncherActivity.class, next).setup().get();
		assertEquals("DSLRS", launcher.getSupportActionBar().getTitle());
	}
}
