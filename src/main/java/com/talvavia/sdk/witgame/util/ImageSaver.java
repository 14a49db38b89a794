/*
 * Static helper that writes a Bitmap to a file as PNG and reports success as a boolean instead of
 * throwing.
 */
package com.talvavia.sdk.witgame.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {

    private ImageSaver() {
    }

    /**
     * Writes the bitmap to the file as PNG, creating its folder if needed. True on success.
     */
    public static boolean saveImage(Context context, File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // If the folder cannot be created, opening the stream below throws
            // FileNotFoundException, which is an IOException, and false is returned.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; ok is false when compress
            // fails.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            LogHelper.e("ImageSaver", "cannot save " + file + ": " + e);
            return false;
        }
    }
}
