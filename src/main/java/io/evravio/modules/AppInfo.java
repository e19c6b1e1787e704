package io.evravio.modules;

import android.graphics.drawable.Drawable;

/**
 * This class will store the basic information of an app
 */
public class AppInfo {
    /**
     * String fields start empty, not null; icon starts null.
     */
    public String appname = "";
    public String pname = "";
    public Drawable icon;
    public String receive_status = "";
    public String tts_Status = "";
}
