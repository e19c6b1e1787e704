package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import io.evravio.App;
import io.evravio.modules.MemoryModule;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * App icons from the package manager, and the pictures kept for users and messages.
 */
public final class AppIcons {
    /**
     * Users' pictures by user row id, filled when a sender is saved and read back from storage
     * on a miss.
     */
    public static final Map<String, Bitmap> profileImages = new HashMap<>();

    private AppIcons() {
    }

    /**
     * The installed app's icon, or null when the package is not installed.
     */
    public static Drawable getIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        return getIcon(context, packageName);
    }

    public static Drawable getAppDrawable(Context context, String packageName) {
        return getIcon(context, packageName);
    }

    public static Drawable getDrawable(Context context, String packageName) {
        return getIcon(context, packageName);
    }

    /**
     * The app's icon drawn into a bitmap, or null when the package is not installed.
     */
    public static Bitmap getIconBitmap(Context context, String packageName) {
        Drawable drawable = getIcon(context, packageName);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The picture stored for a user row, or null when it has none.
     */
    public static Bitmap getProfileBitmap(Context context, String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (profileImages) {
            if (profileImages.containsKey(userId)) {
                return profileImages.get(userId);
            }
        }
        Bitmap bitmap = null;
        try {
            // Adapters ask on the main thread, where Room refuses to read: the read runs on io.
            byte[] icon = Maybe.fromCallable(() -> ((App) context.getApplicationContext()).getAppComponent()
                    .getSaveUserUseCase().getUserIcon(userId)).subscribeOn(Schedulers.io()).blockingGet();
            if (icon != null && icon.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            return null;
        }
        synchronized (profileImages) {
            profileImages.put(userId, bitmap);
        }
        return bitmap;
    }

    public static Bitmap getBitmap(Context context, String userId) {
        return getProfileBitmap(context, userId);
    }

    public static Bitmap getContactPhoto(Context context, String userId) {
        return getProfileBitmap(context, userId);
    }

    /**
     * The image a stored message came with, by message id.
     */
    public static Bitmap loadBitmap(Context context, String messageId) {
        return MemoryModule.tempImages.get(messageId);
    }
}
