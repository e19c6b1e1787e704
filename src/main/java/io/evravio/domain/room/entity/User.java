package io.evravio.domain.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "user")
public class User {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    @ColumnInfo(name = "User_Name")
    public String userName;
    @ColumnInfo(name = "User_Id")
    public String userId;
    /**
     * Raw image bytes in a BLOB column; the five-argument constructor stores the caller's array
     * reference as passed.
     */
    @ColumnInfo(name = "User_Icon")
    public byte[] userIcon;
    @ColumnInfo(name = "User_App")
    public String userApp;
    @ColumnInfo(name = "OneAppId")
    public String oneAppId;
    @ColumnInfo(name = "User_Linked_To")
    public String userLinkedTo;
    @ColumnInfo(name = "Unread_Count")
    public String unreadCount;
    @ColumnInfo(name = "Interaction_Count")
    public String interactionCount;
    @ColumnInfo(name = "Event_Presence")
    public String eventPresence;
    @ColumnInfo(name = "Invite_Sent")
    public String inviteSent;
    @ColumnInfo(name = "Drill_Key")
    public String drillKey;
    @ColumnInfo(name = "Mute")
    public String mute;
    @ColumnInfo(name = "User_Notified")
    public String userNotified;
    @ColumnInfo(name = "User_Notified_Date")
    public String userNotifiedDate;
    @ColumnInfo(name = "Server_Sync_Apps")
    public String serverSyncApps;
    @ColumnInfo(name = "User_Numbers")
    public String userNumbers;
    @ColumnInfo(name = "Contact_DB_ID")
    public String contactDbID;

    /**
     * Leaves every field null, for code that fills the columns one by one.
     */
    public User(){

    }
    /**
     * Name, app, contact id, icon and the first number are set; other columns stay null. A null id
     * lets Room assign the key on insert.
     */
    public User(String userName, String userApp, String contactDbID, byte[] icon, List<String> numbers) {
        this.userName = userName;
        this.userApp = userApp;
        this.contactDbID = contactDbID;
        this.userIcon = icon;
        // Only the first number is kept: numbers ["a","b"] store "a". A null or empty list stores
        // an empty string rather than null, so User_Numbers is never null for rows built by this
        // constructor.
        this.userNumbers = numbers == null || numbers.isEmpty() ? "" : numbers.get(0);
    }
}
