/*
 * Room entity for the timeline table, one row per captured event, with the icon kept as raw bytes
 * in a BLOB column and every other value, dates and timestamps included, kept as text.
 */
package io.evravio.domain.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Two unique indexes: a row repeating an existing Event_GUID, or the same Event_Class,
 * Event_Headline and Event_Text together, breaks a constraint, and how that insert ends depends on
 * the calling DAO's conflict strategy. SQLite treats nulls as distinct here, so null GUIDs never
 * collide.
 */
@Entity(indices = {@Index(value = {"Event_GUID"},
        unique = true), @Index(value = {"Event_Class", "Event_Headline", "Event_Text"}, unique = true)},
        tableName = "timeline")
public class Event {

    @PrimaryKey(autoGenerate = true)
    public Integer id;

    @ColumnInfo(name = "Event_App")
    public String eventApp;

    @ColumnInfo(name = "Event_Icon")
    public byte[] eventIcon;

    @ColumnInfo(name = "Event_Class")
    public String eventClass;

    @ColumnInfo(name = "Event_Type")
    public String eventType;

    @ColumnInfo(name = "Event_Headline")
    public String eventHeadline;

    @ColumnInfo(name = "Event_Text")
    public String eventText;

    @ColumnInfo(name = "Event_Date")
    public String eventDate;

    @ColumnInfo(name = "Event_Processed_Time")
    public String eventProcessedTime;

    @ColumnInfo(name = "User_Id")
    public String userId;

    @ColumnInfo(name = "Extra2")
    public String extra2;

    @ColumnInfo(name = "Extra3")
    public String extra3;

    @ColumnInfo(name = "Extra7")
    public String extra7;

    @ColumnInfo(name = "Msg_Status")
    public String messageStatus;

    @ColumnInfo(name = "Event_GUID")
    public String eventGUID;

    @ColumnInfo(name = "WhatsAppImgRef")
    public String whatsAppImgRef;

    @ColumnInfo(name = "Event_Month")
    public String month;

    @ColumnInfo(name = "Event_Day")
    public String day;

    @ColumnInfo(name = "Email_Id")
    public String emailId;

    @ColumnInfo(name = "Event_Timestamp")
    public String eventTimestamp;

    @ColumnInfo(name = "GroupUserName")
    public String groupUserName;
}
