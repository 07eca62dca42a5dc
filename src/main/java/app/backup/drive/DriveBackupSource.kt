/*
 * Wraps a pair of Drive files as a backup source: a small header file holding the metadata and a
 * larger file holding the full backup. Each method downloads its own file into memory, then parses
 * the UTF-8 JSON into the matching DTO with the inherited Gson instance. Nothing is cached, so the
 * two calls are independent.
 */
package app.backup.drive

import app.backup.settings.BackupSource
import app.drive.DriveStorage
import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import com.google.api.services.drive.model.File
import com.google.gson.stream.JsonReader
import data.json.GsonHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import io.reactivex.rxjava3.core.Single

class DriveBackupSource(
        private val driveService: DriveStorage,
        private val headerFile: File,
        private val contentFile: File,
) : GsonHolder(), BackupSource {

	/**
	 * Single.fromCallable defers the download until subscription, and each subscription downloads
	 * and parses the header again.
	 */
	override fun getMeta(): Single<BackupContentMeta> = Single.fromCallable {
		// The buffer starts at the file size Drive reports, so the whole file sits in memory
		// before the JSON reader starts.
		ByteArrayOutputStream(headerFile.size.toInt()).use { os ->
			driveService.downloadFile(headerFile, os)
			os.toByteArray()
		}.let { ByteArrayInputStream(it) }
				.let { InputStreamReader(it, Charsets.UTF_8) }
				.let(::JsonReader)
				.use { gson.fromJson(it, BackupContentMeta::class.java) }
	}

	/**
	 * Same pipeline as getMeta, but for the content file. Its metadata is not read from here; it
	 * comes from the separate header file.
	 */
	override fun getContent(): Single<BackupContent> = Single.fromCallable {
		ByteArrayOutputStream(contentFile.size.toInt()).use { os ->
			driveService.downloadFile(contentFile, os)
			os.toByteArray()
		}.let { ByteArrayInputStream(it) }
				.let { InputStreamReader(it, Charsets.UTF_8) }
				.let(::JsonReader)
				.use { gson.fromJson(it, BackupContent::class.java) }
	}

}
