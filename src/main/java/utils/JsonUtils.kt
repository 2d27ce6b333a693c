package utils

import com.google.gson.Gson

/**
 * JSON through one shared Gson; the application installs its configured instance at start.
 */
object JsonUtils {

    private var gson: Gson = Gson()

    @JvmStatic
    fun setGson(gson: Gson) {
        this.gson = gson
    }

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    /** Null for null or empty JSON; malformed JSON throws Gson's JsonSyntaxException. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
