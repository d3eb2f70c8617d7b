/*
 * Stand-in for the StartApp ad SDK, which no package registry serves. It only lets the app's
 * screens that initialise ads compile and run: no ads are fetched or shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
