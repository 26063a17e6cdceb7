package com.melvemex.grannyhorrormcpe.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {

    private class StringListTypeToken : TypeToken<List<String>>()

    fun parseStringList(json: String): List<String> {
        /**
         * Gson needs the subclassed token to keep the List<String> element type at runtime; a bare
         * List class would lose it.
         */
        return Gson().fromJson(json, StringListTypeToken().type)
    }

    /**
     * Writes a list as one JSON array string; never null, so the insert can bind it directly.
     */
    @TypeConverter
    fun listStringSingle(list: List<String>): String {
        return Gson().toJson(list)
    }

    /**
     * A null column reads as an empty list.
     */
    @TypeConverter
    fun listString(json: String?): List<String> {
        return if (json == null) emptyList() else parseStringList(json)
    }
}
