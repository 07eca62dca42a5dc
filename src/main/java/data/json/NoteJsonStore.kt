/*
 * Reads and writes a single Note as UTF-8 JSON over caller-supplied streams, using the inherited
 * Gson so that Calendar fields go through its adapter.
 */
package data.json

import com.torvero.tonote.model.notes.Note
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter

internal class NoteJsonStore : GsonHolder() {

    fun read(inputStream: InputStream): Note {
        val reader = InputStreamReader(inputStream, Charsets.UTF_8)
        // use closes the JsonReader and with it the caller's input stream, even when parsing
        // throws.
        JsonReader(reader).use { jsonReader ->
            return GsonHolder.getGson(this).fromJson(jsonReader, Note::class.java)
        }
    }

    @Throws(IOException::class)
    fun write(note: Note, outputStream: OutputStream) {
        val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
        val jsonWriter = JsonWriter(writer)
        // Closing flushes the buffered writer and closes the caller's stream. This also happens if
        // toJson throws.
        jsonWriter.use {
            GsonHolder.getGson(this).toJson(note, Note::class.java, jsonWriter)
        }
    }
}
