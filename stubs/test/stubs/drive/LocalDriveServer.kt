// STAND-IN: a small working replacement of the Google Drive v3 REST server, run on this machine
// (localhost, an ephemeral port) because Google's server can't be had here. It serves what the app's
// Drive client calls: files list (q by name, parent, trashed), create (folder metadata, resumable
// media upload), update (resumable upload = new head revision), get (metadata or alt=media),
// delete, revisions list and get (alt=media), with partial responses by `fields`. Files and their
// revisions are kept in memory. The app reaches it through the "drive.rootUrl" system property.
package stubs.drive

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import kotlin.concurrent.thread

class LocalDriveServer : AutoCloseable {

    class Revision(val id: String, val bytes: ByteArray, val modifiedTime: Long)

    class StoredFile(val id: String, var name: String, var mimeType: String, var parents: List<String>, val createdTime: Long) {
        /**
         * Nothing in the server sets this to true, so no file can be trashed here, while Drive
         * trashes a file when an update sets trashed to true.
         */
        var trashed = false
        /**
         * Every revision is kept for the life of the file here, while Drive may purge older
         * revisions of binary files that are not marked keepForever.
         */
        val revisions = mutableListOf<Revision>()
        val isFolder get() = mimeType == FOLDER
        val content: ByteArray get() = revisions.lastOrNull()?.bytes ?: ByteArray(0)
        val modifiedTime: Long get() = revisions.lastOrNull()?.modifiedTime ?: createdTime
    }

    private class Upload(val fileId: String?, val metadata: JsonObject, val mimeType: String, val fields: String?) {
        val received = ByteArrayOutputStream()
    }

    private class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray)

    private class Response(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json", val headers: Map<String, String> = emptyMap())

    private val gson = Gson()
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val files = linkedMapOf<String, StoredFile>()
    private val uploads = mutableMapOf<String, Upload>()
    private var lastTime = 0L
    private val failures = AtomicInteger(0)

    /** Every request the server answered, as "METHOD path", for checking what the client did. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val rootUrl: String get() = "http://127.0.0.1:${socket.localPort}/"

    init {
        thread(isDaemon = true, name = "local-drive") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { client.use { serve(it) } }
            }
        }
    }

    /** The next [count] requests are answered with 500, as a failing server would. */
    fun failNext(count: Int) = failures.set(count)

    @Synchronized
    fun filesNamed(name: String): List<StoredFile> = files.values.filter { it.name == name && !it.trashed }

    override fun close() = socket.close()

    private fun serve(client: Socket) {
        val input = client.getInputStream().buffered()
        val out = client.getOutputStream()
        while (true) {
            val request = readRequest(input) ?: return
            requests.add("${request.method} ${request.path}")
            val response = if (failures.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) {
                error(500, "Internal Error")
            } else try {
                synchronized(this) { route(request) }
            } catch (e: NotFound) {
                error(404, e.message!!)
            } catch (e: Exception) {
                error(400, e.message ?: e.toString())
            }
            writeResponse(out, response)
        }
    }

    private fun route(r: Request): Response {
        val auth = r.headers["authorization"]
        // Any Bearer header with a non-empty token passes here, while Drive checks the token
        // itself and answers 401 for an invalid or expired one.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length <= 7) {
            return error(401, "Request is missing required authentication credential.")
        }
        val parts = r.path.trim('/').split('/')
        val upload = parts.firstOrNull() == "upload"
        val p = if (upload) parts.drop(1) else parts
        if (p.size < 3 || p[0] != "drive" || p[1] != "v3" || p[2] != "files") return error(404, "Not Found")
        val id = p.getOrNull(3)
        val fields = r.query["fields"]
        return when {
            upload && r.method == "PUT" && r.query["upload_id"] != null -> uploadChunk(r)
            upload && r.method == "POST" && id == null -> startUpload(r, null)
            // Only the upload form of update is routed. A plain metadata PATCH to files/<id>,
            // which Drive accepts, falls through to the final 404 branch here.
            upload && r.method == "PATCH" && id != null && p.size == 4 -> startUpload(r, file(id))
            r.method == "GET" && id == null -> listFiles(r.query["q"], fields)
            r.method == "POST" && id == null -> {
                val meta = parseJson(r.body)
                json(fileJson(create(meta, meta.str("mimeType") ?: "application/octet-stream"), fields))
            }
            id == null -> error(405, "Method Not Allowed")
            p.size == 4 && r.method == "GET" -> {
                val f = file(id)
                // A folder answers alt=media with an empty body here, while Drive refuses to
                // download a folder and returns an error.
                if (r.query["alt"] == "media") media(f.content) else json(fileJson(f, fields))
            }
            p.size == 4 && r.method == "DELETE" -> {
                file(id)
                files.keys.removeAll(descendants(id))
                Response(204)
            }
            p.size == 5 && p[4] == "revisions" && r.method == "GET" -> {
                val f = file(id)
                val list = JsonArray().apply { f.revisions.forEach { add(revisionJson(f, it)) } }
                json(select(JsonObject().apply { addProperty("kind", "drive#revisionList"); add("revisions", list) },
                        fields ?: "kind,revisions(kind,id,mimeType,modifiedTime)"))
            }
            p.size == 6 && p[4] == "revisions" && r.method == "GET" -> {
                val f = file(id)
                val rev = f.revisions.find { it.id == p[5] } ?: return error(404, "Revision not found: ${p[5]}.")
                if (r.query["alt"] == "media") media(rev.bytes)
                else json(select(revisionJson(f, rev), fields ?: "kind,id,mimeType,modifiedTime"))
            }
            else -> error(404, "Not Found")
        }
    }

    private fun file(id: String): StoredFile = files[id] ?: throw NotFound(id)

    private class NotFound(id: String) : RuntimeException("File not found: $id.")

    private fun descendants(id: String): Set<String> =
        setOf(id) + files.values.filter { id in it.parents }.flatMap { descendants(it.id) }

    private fun tick(): Long {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        return lastTime
    }

    private fun create(meta: JsonObject, mimeType: String): StoredFile {
        // The literal "root" is stored and returned as the parent here, while Drive reports the
        // actual ID of the root folder in parents.
        val parents = meta.getAsJsonArray("parents")?.map { it.asString } ?: listOf("root")
        parents.filter { it != "root" }.forEach { file(it) }
        val f = StoredFile(UUID.randomUUID().toString().replace("-", ""), meta.str("name") ?: "Untitled",
                meta.str("mimeType") ?: mimeType, parents, tick())
        files[f.id] = f
        return f
    }

    private fun addRevision(f: StoredFile, bytes: ByteArray) {
        f.revisions.add(Revision(UUID.randomUUID().toString().replace("-", ""), bytes, tick()))
    }

    /** Resumable upload, first step: keeps the metadata and answers the session address. */
    private fun startUpload(r: Request, target: StoredFile?): Response {
        // Only resumable uploads are served. The uploadType=media and uploadType=multipart forms,
        // which Drive also takes, get 400 here.
        if (r.query["uploadType"] != "resumable") return error(400, "Unsupported uploadType: ${r.query["uploadType"]}")
        val meta = if (r.body.isEmpty()) JsonObject() else parseJson(r.body)
        val type = r.headers["x-upload-content-type"] ?: "application/octet-stream"
        val sessionId = UUID.randomUUID().toString()
        uploads[sessionId] = Upload(target?.id, meta, type, r.query["fields"])
        return Response(200, headers = mapOf("Location" to "${rootUrl}upload/drive/v3/files?uploadType=resumable&upload_id=$sessionId"))
    }

    /** Resumable upload, next steps: each PUT carries a chunk and its Content-Range. */
    private fun uploadChunk(r: Request): Response {
        val sessionId = r.query.getValue("upload_id")
        val session = uploads[sessionId] ?: return error(404, "Upload session not found.")
        val range = Regex("bytes (\\*|(\\d+)-(\\d+))/(\\*|\\d+)").find(r.headers["content-range"] ?: "")
                ?: return error(400, "Missing Content-Range.")
        val start = range.groupValues[2].toLongOrNull()
        if (start != null && start != session.received.size().toLong()) return error(400, "Chunk starts at $start, expected ${session.received.size()}.")
        session.received.write(r.body)
        val total = range.groupValues[4].toLongOrNull()
        if (total == null || session.received.size().toLong() < total) {
            val headers = if (session.received.size() > 0) mapOf("Range" to "bytes=0-${session.received.size() - 1}") else emptyMap()
            return Response(308, headers = headers)
        }
        uploads.remove(sessionId)
        // On update, only the name from the session metadata is applied, while Drive also applies
        // the other writable metadata fields sent with the request.
        val f = if (session.fileId == null) create(session.metadata, session.mimeType) else file(session.fileId).also { f ->
            session.metadata.str("name")?.let { f.name = it }
        }
        addRevision(f, session.received.toByteArray())
        return json(fileJson(f, session.fields))
    }

    private fun listFiles(q: String?, fields: String?): Response {
        val filters = parseQuery(q ?: "")
        val found = files.values.filter { f -> filters.all { it(f) } }
        val list = JsonArray().apply { found.forEach { add(fileJson(it, null, all = true)) } }
        val result = JsonObject().apply {
            addProperty("kind", "drive#fileList")
            addProperty("incompleteSearch", false)
            add("files", list)
        }
        // There is no paging here: every match comes back in one list with no nextPageToken, and
        // pageSize and pageToken are ignored, while Drive pages its results.
        return json(select(result, fields ?: "kind,incompleteSearch,files(kind,id,name,mimeType)"))
    }

    /** Clauses joined by "and": name = '...', '<id>' in parents, trashed = true|false, mimeType = '...'. */
    private fun parseQuery(q: String): List<(StoredFile) -> Boolean> {
        // Only these clause forms, joined by and, are understood. A query using or, not, contains
        // or other operators of the Drive query language gets 400 here.
        val clause = Regex("\\s*(?:name\\s*=\\s*(['\"])(.*?)\\1|mimeType\\s*=\\s*(['\"])(.*?)\\3|'([^']*)'\\s+in\\s+parents|trashed\\s*=\\s*(true|false))\\s*(and\\b|$)")
        val filters = mutableListOf<(StoredFile) -> Boolean>()
        var pos = 0
        while (pos < q.length) {
            val m = clause.matchAt(q, pos) ?: throw IllegalArgumentException("Invalid Value: q = $q")
            val g = m.groupValues
            filters.add(when {
                g[1].isNotEmpty() -> { f: StoredFile -> f.name == g[2] }
                g[3].isNotEmpty() -> { f: StoredFile -> f.mimeType == g[4] }
                m.groups[5] != null -> { f: StoredFile -> g[5] in f.parents }
                else -> { f: StoredFile -> f.trashed == g[6].toBoolean() }
            })
            pos = m.range.last + 1
        }
        return filters
    }

    private fun fileJson(f: StoredFile, fields: String?, all: Boolean = false): JsonObject {
        val o = JsonObject().apply {
            addProperty("kind", "drive#file")
            addProperty("id", f.id)
            addProperty("name", f.name)
            addProperty("mimeType", f.mimeType)
            add("parents", JsonArray().apply { f.parents.forEach { add(it) } })
            addProperty("trashed", f.trashed)
            addProperty("createdTime", Instant.ofEpochMilli(f.createdTime).toString())
            addProperty("modifiedTime", Instant.ofEpochMilli(f.modifiedTime).toString())
            if (!f.isFolder) {
                addProperty("size", f.content.size.toString())
                f.revisions.lastOrNull()?.let { addProperty("headRevisionId", it.id) }
            }
        }
        return if (all) o else select(o, fields ?: "kind,id,name,mimeType")
    }

    private fun revisionJson(f: StoredFile, rev: Revision) = JsonObject().apply {
        addProperty("kind", "drive#revision")
        addProperty("id", rev.id)
        addProperty("mimeType", f.mimeType)
        addProperty("modifiedTime", Instant.ofEpochMilli(rev.modifiedTime).toString())
        addProperty("size", rev.bytes.size.toString())
    }

    /** Partial response: keeps the members named in a fields mask such as "files(id, name),kind". */
    private fun select(o: JsonObject, mask: String): JsonObject {
        val result = JsonObject()
        parseMask(mask).forEach { (name, sub) ->
            val value: JsonElement = o.get(name) ?: return@forEach
            result.add(name, when {
                sub == null -> value
                value.isJsonArray -> JsonArray().apply { value.asJsonArray.forEach { add(select(it.asJsonObject, sub)) } }
                value.isJsonObject -> select(value.asJsonObject, sub)
                else -> value
            })
        }
        return result
    }

    private fun parseMask(mask: String): List<Pair<String, String?>> {
        val result = mutableListOf<Pair<String, String?>>()
        var depth = 0
        var start = 0
        var open = -1
        for ((i, c) in "$mask,".withIndex()) {
            when {
                c == '(' -> { if (depth == 0) open = i; depth++ }
                c == ')' -> depth--
                c == ',' && depth == 0 -> {
                    val part = mask.substring(start, minOf(i, mask.length))
                    if (open in start until i) result += part.substring(0, open - start).trim() to part.substring(open - start + 1, part.lastIndexOf(')'))
                    else if (part.isNotBlank()) result += part.trim() to null
                    start = i + 1
                    open = -1
                }
            }
        }
        return result
    }

    private fun parseJson(bytes: ByteArray): JsonObject = gson.fromJson(String(bytes, Charsets.UTF_8), JsonObject::class.java)

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun json(o: JsonObject) = Response(200, gson.toJson(o).toByteArray(Charsets.UTF_8), "application/json; charset=UTF-8")

    private fun media(bytes: ByteArray) = Response(200, bytes, "application/octet-stream")

    private fun error(code: Int, message: String): Response {
        val e = JsonObject().apply {
            add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
        }
        return Response(code, gson.toJson(e).toByteArray(Charsets.UTF_8))
    }

    private fun readRequest(input: InputStream): Request? {
        val head = readLine(input) ?: return null
        val (rawMethod, target) = head.split(' ').let { it[0] to it[1] }
        val headers = mutableMapOf<String, String>()
        while (true) {
            val line = readLine(input) ?: return null
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        var body = when {
            headers["transfer-encoding"]?.contains("chunked") == true -> readChunked(input)
            headers["content-length"] != null -> readFully(input, headers.getValue("content-length").toInt())
            else -> ByteArray(0)
        }
        if (headers["content-encoding"] == "gzip") body = GZIPInputStream(body.inputStream()).readBytes()
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val method = headers["x-http-method-override"] ?: rawMethod
        return Request(method.uppercase(), path, query, headers, body)
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (line.size() == 0) null else line.toString("UTF-8")
            if (b == '\n'.code) return line.toString("UTF-8").trimEnd('\r')
            line.write(b)
        }
    }

    private fun readFully(input: InputStream, length: Int): ByteArray {
        val bytes = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(bytes, read, length - read)
            if (n < 0) break
            read += n
        }
        return bytes
    }

    private fun readChunked(input: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        while (true) {
            val size = readLine(input)!!.substringBefore(';').trim().toInt(16)
            if (size == 0) {
                while (readLine(input)?.isNotEmpty() == true) Unit
                return out.toByteArray()
            }
            out.write(readFully(input, size))
            readLine(input)
        }
    }

    private fun writeResponse(out: OutputStream, r: Response) {
        val reason = mapOf(200 to "OK", 204 to "No Content", 308 to "Resume Incomplete", 400 to "Bad Request",
                401 to "Unauthorized", 404 to "Not Found", 405 to "Method Not Allowed", 500 to "Internal Server Error")
        val head = StringBuilder("HTTP/1.1 ${r.code} ${reason[r.code] ?: "Status"}\r\n")
        r.headers.forEach { (k, v) -> head.append("$k: $v\r\n") }
        if (r.code != 204) head.append("Content-Type: ${r.type}\r\n")
        head.append("Content-Length: ${r.body.size}\r\n\r\n")
        out.write(head.toString().toByteArray(Charsets.UTF_8))
        out.write(r.body)
        out.flush()
    }

    companion object {
        const val FOLDER = "application/vnd.google-apps.folder"
    }
}
