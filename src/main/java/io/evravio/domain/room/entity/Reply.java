/*
 * Room entity for the reply table, holding the same event columns as the timeline entity except
 * WhatsAppImgRef, plus a Msg_Id column that only this table has.
 */
package io.evravio.domain.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Unlike Event, no indexes are declared, so several rows may share a GUID, or the same class,
 * headline and text, without any constraint stopping the insert.
 */
@Entity(tableName = "reply")
public class Reply {

    /**
     * Boxed so a row inserted with a null id gets its key from Room.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;

    @ColumnInfo(name = "Event_Date")
    public String eventDate;

    @ColumnInfo(name = "Event_App")
    public String eventApp;

    /**
     * Raw image bytes kept in a BLOB column.
     */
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

    @ColumnInfo(name = "Msg_Status")
    public String messageStatus;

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

    @ColumnInfo(name = "Event_GUID")
    public String eventGUID;

    @ColumnInfo(name = "Event_Month")
    public String month;

    @ColumnInfo(name = "Event_Day")
    public String day;

    @ColumnInfo(name = "Msg_Id")
    public String msgId;

    @ColumnInfo(name = "Email_Id")
    public String emailId;

    @ColumnInfo(name = "Event_Timestamp")
    public String eventTimestamp;

    @ColumnInfo(name = "GroupUserName")
    public String groupUserName;

}
