package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes images that other apps stored on the device, such as a WhatsApp photo.
 */
public class BitmapLoader {

    /** Returns null when the path is empty or the file cannot be decoded. */
    public static Bitmap fromPath(String path) {
        if (path == null || path.isEmpty()) return null;
        return BitmapFactory.decodeFile(path);
    }
}
