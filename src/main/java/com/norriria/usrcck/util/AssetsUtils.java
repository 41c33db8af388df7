/*
 * Reads a whole asset file into a String decoded as UTF-8, copying 1024 bytes at a time. The
 * finally block closes the stream even when reading or decoding throws, and a missing file makes
 * open throw IOException.
 */
package com.norriria.usrcck.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    public static String readAssetsString(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
