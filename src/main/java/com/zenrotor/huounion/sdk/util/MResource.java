/*
 * Maps a resource name to its id at run time.
 */
package com.zenrotor.huounion.sdk.util;

import android.content.Context;

public class MResource {

    /**
     * Looks up a resource id by its name in the form "R.type.name".
     */
    public static int getIdByName(Context context, String name) {
        // Under three dot-separated parts throws ArrayIndexOutOfBoundsException; an unknown name
        // yields 0.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
