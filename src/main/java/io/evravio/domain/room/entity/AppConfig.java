package io.evravio.domain.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "appconfig")
public class AppConfig {
    /**
     * Boxed Integer so a new row can leave it null and let Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    @ColumnInfo(name = "AppName")
    public String appName;
    @ColumnInfo(name = "PackageName")
    public String packageName;
    @ColumnInfo(name = "AppNotification")
    public String appNotification;
    @ColumnInfo(name = "AppId")
    public String appId;
    @ColumnInfo(name = "GroupApp")
    public String groupApp;
    @ColumnInfo(name = "Ignore")
    public String ignore;
    @ColumnInfo(name = "AppRef")
    public String appRef;
    @ColumnInfo(name = "AppSubscribe")
    public String appSubscribe;
    @ColumnInfo(name = "Lines")
    public String lines;
    @ColumnInfo(name = "VoiceEnabled")
    public String voiceEnabled;
    @ColumnInfo(name = "ShowInAppView")
    public String showInAppView;
    @ColumnInfo(name = "Extra1")
    public String extra1;
}
