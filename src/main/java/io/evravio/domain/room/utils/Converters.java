/*
 * Room type converters that turn a list of strings into a JSON array string and back with Gson.
 */
package io.evravio.domain.room.utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Converters {
    @TypeConverter
    public static String fromList(List<String> numbers) {
        return new Gson().toJson(numbers);
    }

    @TypeConverter
    public static List<String> fromString(String numbersList) {
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // drop.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(numbersList, type);
    }
}
