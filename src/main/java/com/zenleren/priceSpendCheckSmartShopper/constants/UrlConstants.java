/*
 * Lists the path slugs for product categories, all lowercase with underscores, which
 * AppConstants.itemUrlMap pairs with display labels. Each field is public static and non-final, so
 * it is not a compile-time constant and readers load its current value at run time. A reassignment
 * therefore reaches readers that load the field afterwards, but not map entries that were already
 * filled.
 */
package com.zenleren.priceSpendCheckSmartShopper.constants;

public class UrlConstants {
	public static String URL_MOBILE_PHONE = "mobile_phones";
	public static String URL_TABLETS = "tablets";
	public static String URL_LANDLINES_PHONE = "landline_phones";
	public static String URL_MOBILE_BLUETOOTH_SET = "mobile_bluetooth_headsets";
	public static String URL_MOBILE_HEADPHONE_SET = "mobile_headphone_headsets";
	public static String URL_MOBILE_BATTERIES = "mobile_batteries";
	public static String URL_MOBILE_CHARGERS = "mobile_chargers";
	public static String URL_MOBILE_MEMORY = "mobile_memory";
	public static String URL_POINT_SHOOTS = "point_shoots";
	/**
	 * The value is spelled camcorders, which differs from the field name; only the value ends up
	 * in a path.
	 */
	public static String URL_CAMCODERS = "camcorders";
	public static String URL_DSLRS = "dslrs";
	public static String URL_BINOCULARS_TELESCOPES = "binoculars_telescopes";
	public static String URL_DIGITAL_PHOTO_FRAME = "digital_photo_frames";
	public static String URL_DESKTOP = "desktops";
	public static String URL_LAPTOP = "laptops";
	public static String URL_MONITORS = "monitors";
	/**
	 * Single-function printers use printers_single, so plain printers is not a slug here;
	 * multi-function printers use printers_multi on the next line.
	 */
	public static String URL_PRINTERS = "printers_single";
	public static String URL_PRINTERS_MULTI = "printers_multi";
	public static String URL_SCANNERS = "scanners";
	public static String URL_PROJECTORS = "projectors";
	public static String URL_LCD_TV = "lcd_tv";
	public static String URL_LED_TV = "led_tv";
	public static String URL_PLASMA_TV = "plasma_tv";
	public static String URL_CRT_TV = "crt_tv";
	public static String URL_HOME_THEATERS = "home_theaters";
	public static String URL_SPEAKERS = "speakers";
	public static String URL_VIDEO_PLAYERS = "video_players";
	public static String URL_MUSIC_SYSTEM = "music_systems";
	public static String URL_GAMING_CONSOLE = "gaming_consoles";
	public static String URL_IPODS = "ipods";
	public static String URL_MP3_PLAYERS = "mp3_players";
	public static String URL_MP4_PLAYERS = "mp4_players";
	public static String URL_WASHING_MACHINES = "washing_machines";
	public static String URL_REFRIGERATORS = "refrigerators";
	public static String URL_AIR_CONDITIONER = "air_conditioners";
	public static String URL_IRON = "irons";
	public static String URL_WATER_PURIFIER = "water_purifiers";
	public static String URL_VACUM_CLEANER = "vacuum_cleaners";
	public static String URL_MICROWAVE_OVEN = "microwave_ovens";
	public static String URL_OTG = "otg";
	public static String URL_INDUCTION_COOKTOPS = "induction_cooktops";
	public static String URL_ELECTRIC_COOKERS = "electric_cookers";
	/**
	 * The value is mixer_grinder_juicer, with singular words, whatever the field name suggests.
	 */
	public static String URL_MIXED_GRINDER_JUICER = "mixer_grinder_juicer";
	public static String URL_HAND_BLENDER = "hand_blenders";
	public static String URL_FOOD_PROCESSORS = "food_processors";
	public static String URL_SANDWICH_MAKERS = "sandwich_makers";
	public static String URL_POPUP_TOASTERS = "popup_toasters";
	public static String URL_COFFEE_MAKERS = "coffee_makers";
	public static String URL_ELECTRIC_KETTLES = "electric_kettles";
	public static String URL_PEN_DRIVES = "pen_drives";
	public static String URL_EXTERNAL_HARD_DISK = "external_hard_disks";
	public static String URL_DATA_CARD = "data_cards";
	public static String URL_ROUTERS = "routers";
	public static String URL_SWITCHES = "switches";
	public static String URL_PROCESSORS = "processors";
	public static String URL_GRAPHIC_CARDS = "graphic_cards";
	public static String URL_RAMS = "rams";
	public static String URL_MOTHERBOARDS = "motherboards";
	public static String URL_TV_TUNERS = "tv_tuners";
	public static String URL_KEYBOARDS = "keyboards";
	public static String URL_WEBCAMS = "webcams";
	public static String URL_LAPTOP_BATTERIES = "laptop_batteries";
	public static String URL_LAPTOP_ADAPTERS = "laptop_adapters";
	/**
	 * The mouse slug is singular, unlike most others in this list, such as keyboards and webcams.
	 */
	public static String URL_MOUSE = "mouse";
}
