/*
 * Room entity for the settings table: each option is its own String column whose field name
 * matches the column name, so every option is stored as text whatever it holds.
 */
package io.evravio.domain.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "settings")
public class Setting {

    /**
     * Boxed so Room assigns the key when a row is inserted with a null id.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;

    @ColumnInfo(name = "SHOW_EMPTY_EVENTS")
    public String SHOW_EMPTY_EVENTS;
    @ColumnInfo(name = "ONE_CLICK_LAUNCH")
    public String ONE_CLICK_LAUNCH;
    @ColumnInfo(name = "EVENT_HISTORY")
    public String EVENT_HISTORY;
    @ColumnInfo(name = "SHOW_SYSTEM_EVENTS")
    public String SHOW_SYSTEM_EVENTS;
    @ColumnInfo(name = "EVENT_LOOKAHEAD")
    public String EVENT_LOOKAHEAD;
    @ColumnInfo(name = "SHOW_ALL_EVENTS")
    public String SHOW_ALL_EVENTS;
    @ColumnInfo(name = "Extra1")
    public String Extra1;
    @ColumnInfo(name = "Extra2")
    public String Extra2;



}
