package com.zenleren.priceSpendCheckSmartShopper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
