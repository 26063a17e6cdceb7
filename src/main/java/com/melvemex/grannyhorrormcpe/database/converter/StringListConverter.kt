package com.melvemex.grannyhorrormcpe.database.converter

import androidx.arch.core.executor.c
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter : c(){

    private class StringListTypeToken : TypeToken<List<String>>()

    fun parseStringList(json: String): List<String> {
        /**
         * Gson needs the subclassed token to keep the List<String> element type at runtime; a bare
         * List class would lose it.
         */
        return Gson().fromJson(json, StringListTypeToken().type)
    }
}
