/*
 * Holds app-wide settings as mutable static fields. It maps on-screen category labels to the feed
 * path slugs defined in UrlConstants, and names the fields expected under product and stores
 * entries. It also holds the two fixed strings that surround a request path and a theme colour
 * resource. Two helpers work on a supplied Context: one asks the connectivity service whether an
 * active network is reported, and the other shows a modal message with a single Ok button. No
 * field is final, so any caller can reassign one and every later reader sees the new value.
 */
package com.zenleren.priceSpendCheckSmartShopper.constants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenleren.priceSpendCheckSmartShopper.R;

import java.util.HashMap;

public class AppConstants {

	/**
	 * Lookups use the exact, case-sensitive display label, and get returns null for a label not
	 * listed. HashMap keeps no insertion order, so iterating keySet yields labels in hash order
	 * rather than the order of the puts below.
	 */
	public static HashMap<String, String> itemUrlMap = new HashMap<String, String>();
	
	static {
		// Runs once, when AppConstants is first initialised. Each put stores the slug reference
		// the UrlConstants field holds at that moment, so reassigning that field later leaves this
		// entry unchanged. Every label is distinct, so all 64 puts add a separate entry.
		itemUrlMap.put("Mobile Phones", UrlConstants.URL_MOBILE_PHONE);
		itemUrlMap.put("Air Conditioner", UrlConstants.URL_AIR_CONDITIONER);
		itemUrlMap.put("Binoculars Telescopes", UrlConstants.URL_BINOCULARS_TELESCOPES);
		itemUrlMap.put("Camcoders", UrlConstants.URL_CAMCODERS);
		itemUrlMap.put("Coffee Makers", UrlConstants.URL_COFFEE_MAKERS);
		itemUrlMap.put("CRT TV", UrlConstants.URL_CRT_TV);
		itemUrlMap.put("Data Card", UrlConstants.URL_DATA_CARD);
		itemUrlMap.put("Desktops", UrlConstants.URL_DESKTOP);
		itemUrlMap.put("Digital Photo Frame", UrlConstants.URL_DIGITAL_PHOTO_FRAME);
		itemUrlMap.put("DSLRS", UrlConstants.URL_DSLRS);
		itemUrlMap.put("Electric Cooker", UrlConstants.URL_ELECTRIC_COOKERS);
		itemUrlMap.put("Electric Kettles", UrlConstants.URL_ELECTRIC_KETTLES);
		itemUrlMap.put("External Hard Disk", UrlConstants.URL_EXTERNAL_HARD_DISK);
		itemUrlMap.put("Food Processors", UrlConstants.URL_FOOD_PROCESSORS);
		itemUrlMap.put("Gaming Consoles", UrlConstants.URL_GAMING_CONSOLE);
		itemUrlMap.put("Graphic Card", UrlConstants.URL_GRAPHIC_CARDS);
		itemUrlMap.put("Hand Blender", UrlConstants.URL_HAND_BLENDER);
		itemUrlMap.put("Home Theatres", UrlConstants.URL_HOME_THEATERS);
		itemUrlMap.put("Induction CookTops", UrlConstants.URL_INDUCTION_COOKTOPS);
		itemUrlMap.put("iPods", UrlConstants.URL_IPODS);
		itemUrlMap.put("Irons", UrlConstants.URL_IRON);
		itemUrlMap.put("Keyboards", UrlConstants.URL_KEYBOARDS);
		itemUrlMap.put("Landline Phones", UrlConstants.URL_LANDLINES_PHONE);
		itemUrlMap.put("Laptops", UrlConstants.URL_LAPTOP);
		itemUrlMap.put("Laptop Adapters", UrlConstants.URL_LAPTOP_ADAPTERS);
		itemUrlMap.put("Laptop Batteries", UrlConstants.URL_LAPTOP_BATTERIES);
		itemUrlMap.put("LCD TV", UrlConstants.URL_LCD_TV);
		itemUrlMap.put("LED TV", UrlConstants.URL_LED_TV);
		itemUrlMap.put("Microwave Oven", UrlConstants.URL_MICROWAVE_OVEN);
		itemUrlMap.put("Mixer Grinder Juicers", UrlConstants.URL_MIXED_GRINDER_JUICER);
		itemUrlMap.put("Mobile Batteries", UrlConstants.URL_MOBILE_BATTERIES);
		itemUrlMap.put("Mobile Bluetooth HeadSets", UrlConstants.URL_MOBILE_BLUETOOTH_SET);
		itemUrlMap.put("Mobile Chargers", UrlConstants.URL_MOBILE_CHARGERS);
		itemUrlMap.put("Mobile Headphone HeadSets", UrlConstants.URL_MOBILE_HEADPHONE_SET);
		itemUrlMap.put("Mobile Memory", UrlConstants.URL_MOBILE_MEMORY);
		itemUrlMap.put("Monitors", UrlConstants.URL_MONITORS);
		itemUrlMap.put("Motherboards", UrlConstants.URL_MOTHERBOARDS);
		itemUrlMap.put("MP3 Players", UrlConstants.URL_MP3_PLAYERS);
		itemUrlMap.put("MP4 Players", UrlConstants.URL_MP4_PLAYERS);
		itemUrlMap.put("Music Systems", UrlConstants.URL_MUSIC_SYSTEM);
		itemUrlMap.put("OTG", UrlConstants.URL_OTG);
		itemUrlMap.put("Pen Drives", UrlConstants.URL_PEN_DRIVES);
		itemUrlMap.put("Plasma TV", UrlConstants.URL_PLASMA_TV);
		itemUrlMap.put("Point Shoots", UrlConstants.URL_POINT_SHOOTS);
		itemUrlMap.put("Pop Up Toasters", UrlConstants.URL_POPUP_TOASTERS);
		itemUrlMap.put("Printers", UrlConstants.URL_PRINTERS);
		itemUrlMap.put("Printers with Multiple Functions", UrlConstants.URL_PRINTERS_MULTI);
		itemUrlMap.put("Processors", UrlConstants.URL_PROCESSORS);
		itemUrlMap.put("Projectors", UrlConstants.URL_PROJECTORS);
		itemUrlMap.put("RAMS", UrlConstants.URL_RAMS);
		itemUrlMap.put("Refrigerators", UrlConstants.URL_REFRIGERATORS);
		itemUrlMap.put("Routers", UrlConstants.URL_ROUTERS);
		itemUrlMap.put("Sandwich Maker", UrlConstants.URL_SANDWICH_MAKERS);
		itemUrlMap.put("Scanners", UrlConstants.URL_SCANNERS);
		itemUrlMap.put("Speakers", UrlConstants.URL_SPEAKERS);
		itemUrlMap.put("Switches", UrlConstants.URL_SWITCHES);
		itemUrlMap.put("Tablets", UrlConstants.URL_TABLETS);
		itemUrlMap.put("TV Tuners", UrlConstants.URL_TV_TUNERS);
		itemUrlMap.put("Vacuum Cleaners", UrlConstants.URL_VACUM_CLEANER);
		itemUrlMap.put("Video Players", UrlConstants.URL_VIDEO_PLAYERS);
		itemUrlMap.put("Washing Machines", UrlConstants.URL_WASHING_MACHINES);
		itemUrlMap.put("Water Purifier", UrlConstants.URL_WATER_PURIFIER);
		itemUrlMap.put("Webcams", UrlConstants.URL_WEBCAMS);
		itemUrlMap.put("Mouse", UrlConstants.URL_MOUSE);
	}

	/**
	 * Field names for a product entry: the entry's own key, then its id, brand, model and section
	 * members.
	 */
	public static String TAG_PRODUCT = "product";
	public static String TAG_PRODUCT_ID = "id";
	public static String TAG_PRODUCT_BRAND = "brand";
	public static String TAG_PRODUCT_MODEL = "model";
	public static String TAG_PRODUCT_SECTION = "section";

	/**
	 * Field names for the stores entry and for each store's image, offer, price, stock, url and
	 * website members.
	 */
	public static String TAG_STORES = "stores";
	public static String TAG_STORES_IMAGE = "image";
	public static String TAG_STORES_OFFER = "offer";
	public static String TAG_STORES_PRICE = "price";
	public static String TAG_STORES_STOCK = "stock";
	public static String TAG_STORES_URL = "url";
	public static String TAG_STORES_WEBSITE = "website";

	/**
	 * urlpart ends with a slash and urlendpart starts with .json followed by a query string.
	 * Placing a slug such as laptops between them therefore gives a path ending in laptops.json
	 * with the query string after it.
	 */
	public static String urlpart = "http://api.pricecheckindia.com/feed/product/";
	public static String urlendpart = ".json?user=demo_user&key=YOUR_API_KEY";

	/**
	 * Holds a colour resource ID, not a colour value. It must be resolved through the app's
	 * Resources before it can be used as an ARGB int.
	 */
	public static int themecolor = R.color.cameracolor;

	/**
	 * Process-wide flag that starts false; nothing in this class writes it.
	 */
	public static boolean internetbroken = false;

	/**
	 * Returns true whenever the connectivity service reports any active network, without checking
	 * that network's connected state, and false when none is active. The context must be non-null,
	 * and the app needs network-state permission for getActiveNetworkInfo.
	 */
	public static boolean isNetworkAvailable(Context activity) {

		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	public static void showDialog(String title, String errorMessage, Context context) {

		// The dialog is built from the caller's context, so that context must be able to host a
		// window, such as an Activity, and the call must run on the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// setCancelable(false) blocks dismissal by back press or by touching outside, so the Ok
		// button is the only way to close the dialog.
		builder.setMessage(errorMessage).setCancelable(false)
				.setTitle(title)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						dialog.dismiss();

					}
				}).show();
	}

	public static void Logger(String x) {
	}

	public static int seachselected = 0;

}
