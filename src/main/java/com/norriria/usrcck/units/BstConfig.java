/*
 * Reads settings from the app's manifest meta-data through PackageManager. getBstDomain,
 * getPromotionId and getIsLandscape each look up one key, and getIntMeta parses a value as an int.
 */
package com.norriria.usrcck.units;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the channel settings from the manifest's meta-data. A numeric value is stored as a number,
 * so every value is read as an Object; a missing one gives "".
 */
public class BstConfig {
    private final Context context;

    public BstConfig(Context context) {
        this.context = context;
    }

    /**
     * The pages' server, ending with "/".
     */
    public String getBstDomain() {
        return getMeta(context, "bst_domain");
    }

    private static String getMeta(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle is treated the same as a missing key.
            Object value = metaData == null ? null : metaData.get(name);
            // String.valueOf turns a numeric entry, such as 42, into "42".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 0 when missing or not a number.
     */
    public static int getIntMeta(Context context, String name) {
        try {
            // Input such as "12a" or "3.5" throws NumberFormatException and becomes 0, while "007"
            // parses to 7.
            return Integer.parseInt(getMeta(context, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getPromotionId(Context context) {
        return getMeta(context, "bst_promotion_id");
    }

    public static String getIsLandscape(Context context) {
        return getMeta(context, "bst_orientation");
    }
}
