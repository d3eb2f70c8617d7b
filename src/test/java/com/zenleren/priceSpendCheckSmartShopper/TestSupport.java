/*
 * Test helpers shared by the Robolectric tests, with the state they keep held in static fields.
 * installProviders creates every provider in the manifest, and launch calls it before building the
 * launcher activity. startFeed starts a python3 process and stores the first line it prints in
 * AppConstants.urlpart; stopFeed ends that same process, so it must run after startFeed. waitFor
 * polls a condition while running the main looper, and dialogTitle and nextStarted are built on
 * it; dialogMessage is set only by dialogTitle.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.zenleren.priceSpendCheckSmartShopper.constants.AppConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the price-feed replacement from stubs/ and waits for the app's background work. */
public class TestSupport {
	/**
	 * Set by startFeed and read by stopFeed; being static, it is shared by every test in the JVM.
	 */
	private static Process feed;
	/** The message of the alert that dialogTitle last returned. */
	public static String dialogMessage;

	/**
	 * Creates the manifest's providers, as Android does when the app's process starts (Robolectric
	 * creates them only on first use). Their classes are then initialised before the others.
	 */
	public static void installProviders() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		for (ProviderInfo p : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
			// p.name is the provider's class name; asSubclass throws ClassCastException if that
			// class is not a ContentProvider.
			Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
		}
	}

	/** Starts the app as its users do: its providers, then the manifest's launcher activity. */
	public static Activity launch() throws Exception {
		installProviders();
		Context app = RuntimeEnvironment.getApplication();
		// This is the MAIN/LAUNCHER intent; passing it to buildActivity makes the activity's
		// getIntent() return it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs the tasks that startup posted to the main thread before the activity is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the replacement and points AppConstants.urlpart at it. */
	public static void startFeed() throws IOException {
		feed = new ProcessBuilder("python3", "stubs/price_feed.py").start();
		// readLine blocks until the script prints its first line, and it resolves the relative
		// script path against the test's working directory; the reader is then dropped, so later
		// output is never read.
		AppConstants.urlpart = new BufferedReader(new InputStreamReader(feed.getInputStream())).readLine();
	}

	public static void stopFeed() throws InterruptedException {
		feed.destroy();
		// Waiting for the process to exit makes sure it is gone before another test calls
		// startFeed.
		feed.waitFor();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is ten seconds from now; a condition that stays false gives roughly a
		// thousand 10 ms rounds before the loop ends.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			// The sleep gives background threads time to finish, and idle then delivers anything
			// they posted to the main looper.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more after the loop, so one that becomes true right at the
		// deadline still passes.
		assertTrue("condition not met in time", condition.call());
	}

	/** Waits for an alert other than the loader, returns its title and forgets it. */
	public static String dialogTitle() throws Exception {
		waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog extends AlertDialog, so without this check the loader itself would
			// end the wait.
			return dialog != null && !(dialog instanceof ProgressDialog);
		});
		String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
		dialogMessage = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// Clearing the latest dialog makes the next dialogTitle call wait for a new alert instead
		// of returning this one again.
		ShadowAlertDialog.reset();
		return title;
	}

	/** Waits for the activity to start another one and returns the intent. */
	public static Intent nextStarted(Activity activity) throws Exception {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// peek leaves the intent queued, but get removes it, so a later call waits for the next
		// start.
		return shadowOf(activity).getNextStartedActivity();
	}
}
