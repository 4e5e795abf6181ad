package json

import com.google.gson.Gson

/** The one Gson the app parses and writes its JSON with; callers reach it under four names. */
object GsonParser {

    private val gson = Gson()

    fun getGson(): Gson = gson

    fun instance(): Gson = gson

    fun getInstance(): Gson = gson

    fun get(): Gson = gson

    fun gson(): Gson = gson
}
