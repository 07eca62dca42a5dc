/*
 * Gives each holder a Gson that serializes Calendar and its subclasses through
 * CalendarJsonAdapter; getGson exposes it statically to outside code.
 */
package data.json

import com.torvero.tonote.utils.json.CalendarJsonAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Calendar

abstract class GsonHolder {

    protected val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Calendar::class.java, CalendarJsonAdapter())
        .create()

    companion object {

        @JvmStatic
        fun getGson(holder: GsonHolder): Gson {
            return holder.gson
        }
    }
}
