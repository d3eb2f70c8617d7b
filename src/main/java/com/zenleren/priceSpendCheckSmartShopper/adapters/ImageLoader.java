/*
 * Downloads each requested image on the shared AsyncTask thread pool and posts the result back to
 * the main thread. There the bitmap is cached by URL and shown only if the ImageView still wants
 * that URL. A failed download isn't cached, so the same URL is fetched again on its next request.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fetches images off the UI thread and shows each in the ImageView it was asked for. A recycled
 * ImageView shows only the image last asked for it.
 */
public class ImageLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());
	// Both maps are read and written on the UI thread only.
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/**
	 * Weak keys let entries drop out once nothing else holds their ImageView.
	 */
	private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so that a slower download started for an earlier URL
		// can't overwrite this one.
		requested.put(imageView, url);
		if (cache.containsKey(url)) {
			imageView.setImageBitmap(cache.get(url));
			return;
		}
		// Clears any image left from a recycled row while the download runs.
		imageView.setImageDrawable(null);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				handler.post(new Runnable() {
					public void run() {
						if (bitmap != null) {
							cache.put(url, bitmap);
						}
						if (url.equals(requested.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
