package io.evravio.modules;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class will hold image actions , pending intent in cache so they can be used later
 */
public class MemoryModule implements Serializable {
    /**
     * Static maps shared by the whole process; entries stay until removed. Static fields are not
     * part of the serialized form. HashMap has no locking of its own.
     */
    public static HashMap<String, NotificationCompat.Action> tempActions = new HashMap<>();
    public static HashMap<String, PendingIntent> pendingIntent = new HashMap<>();
    public static HashMap<String, Bitmap> tempImages = new HashMap<>();
    public static HashMap<String, Notification.Action> tempActionExtra = new HashMap<>();
    public static HashMap<String, Bitmap> tempWhatsAppImages = new HashMap<String, Bitmap>();
}
