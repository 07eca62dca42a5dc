/*
 * Converts Calendar values to and from Gson JSON. Writing always emits the epoch milliseconds as a
 * number. Reading accepts either that number or Gson's default Calendar object, so both forms
 * parse.
 */
package com.torvero.tonote.utils.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.TypeAdapters
import app.ui.now
import java.lang.reflect.Type
import java.util.Calendar

class CalendarJsonAdapter : JsonSerializer<Calendar>, JsonDeserializer<Calendar> {
  override fun serialize(src: Calendar, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    return JsonPrimitive(src.timeInMillis)
  }

  override fun deserialize(
    rawJson: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): Calendar {
    try {
      if (rawJson.isJsonPrimitive) {
        // A string primitive that isn't a number makes asLong throw, and the catch then hands the
        // element to the default adapter instead of failing here.
        val millis = rawJson.asLong
        val cal = now()
        cal.timeInMillis = millis
        return cal
      }
    } catch (ex: Exception) {
      // fall back to Gson's default Calendar format
    }
    return TypeAdapters.CALENDAR.fromJsonTree(rawJson)
  }
}
