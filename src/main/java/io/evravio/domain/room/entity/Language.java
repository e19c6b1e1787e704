/*
 * Room entity for the language table, mapping key text to a value; the unique index on Key_Text
 * allows at most one row per key text.
 */
package io.evravio.domain.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "language",indices = {@Index(value = {"Key_Text"},unique = true)})
public class Language {
    @PrimaryKey(autoGenerate = true)
    public Integer key;
    @ColumnInfo(name = "Key_Text")
    public String keyText;
    @ColumnInfo(name = "Value")
    public String value;
}
