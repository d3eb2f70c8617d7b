/*
 * Supplies the five home carousel images, either as plain resources or, once createReflectedImages
 * has run, as prebuilt bitmaps with a fading reflection beneath each. getView builds a new
 * ImageView on every call and uses the bitmap array whenever it exists. The reflections must
 * therefore be created before the carousel first asks for views if they are to show from the
 * start. Positions double as item ids and as items.
 */
package com.zenleren.priceSpendCheckSmartShopper.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenleren.priceSpendCheckSmartShopper.R;

/**
 * Category images of the home carousel, in the order HomeActivity's switch reads them.
 */
public class HomeCaruselViewImageAdapter extends BaseAdapter {
	/**
	 * This order fixes each position's category, and anything keyed by carousel position has to
	 * follow it.
	 */
	private static final int[] IMAGE_IDS = { R.drawable.camera, R.drawable.computer,
			R.drawable.home_appliance, R.drawable.mobile, R.drawable.kitchen_appliance };
	/** Gap in pixels between an image and its mirror image. */
	private static final int REFLECTION_GAP = 4;

	private Context mContext;
	private Bitmap[] reflectedImages;

	public HomeCaruselViewImageAdapter(Context c) {
		mContext = c;
	}

	/**
	 * Draws each image above the fading mirror image of its lower half. From then on these are
	 * the images shown.
	 */
	public void createReflectedImages() {
		reflectedImages = new Bitmap[IMAGE_IDS.length];
		for (int i = 0; i < IMAGE_IDS.length; i++) {
			Bitmap original = BitmapFactory.decodeResource(mContext.getResources(), IMAGE_IDS[i]);
			int width = original.getWidth();
			int height = original.getHeight();
			Matrix flip = new Matrix();
			flip.preScale(1, -1);
			// Takes the bottom height / 2 rows and turns them upside down with the -1 vertical
			// scale; a 120-pixel image gives 60 mirrored rows.
			Bitmap mirror = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, flip, false);
			// Leaves room for the image, the gap and the mirror: a 120-pixel image gives 120 + 4 +
			// 60 = 184 rows.
			Bitmap reflected = Bitmap.createBitmap(width, height + REFLECTION_GAP + height / 2,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(reflected);
			canvas.drawBitmap(original, 0, 0, null);
			canvas.drawBitmap(mirror, 0, height + REFLECTION_GAP, null);
			Paint fade = new Paint();
			fade.setShader(new LinearGradient(0, height, 0, reflected.getHeight(), 0x70ffffff,
					0x00ffffff, Shader.TileMode.CLAMP));
			// DST_IN keeps what is already drawn and scales its alpha by the gradient's alpha, so
			// the reflection fades toward the bottom while its colours stay.
			fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, reflected.getHeight(), fade);
			reflectedImages[i] = reflected;
		}
	}

	public int getCount() {
		return IMAGE_IDS.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(mContext);
		if (reflectedImages != null) {
			image.setImageBitmap(reflectedImages[position]);
		} else {
			image.setImageResource(IMAGE_IDS[position]);
		}
		return image;
	}
}
