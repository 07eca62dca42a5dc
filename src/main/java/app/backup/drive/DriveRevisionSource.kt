/*
 * Exposes one stored Drive revision of the content file as a backup source. The revision is
 * downloaded and parsed as UTF-8 JSON only once, and both methods share that result. Metadata is
 * taken from the parsed content, not from a separate header file.
 */
package app.backup.drive

import app.backup.settings.BackupSource
import app.drive.DriveStorage
import com.torvero.tonote.services.sync.dto.BackupContent
import com.torvero.tonote.services.sync.dto.BackupContentMeta
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.Revision
import com.google.gson.stream.JsonReader
import data.json.GsonHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import io.reactivex.rxjava3.core.Single

class DriveRevisionSource(
		private val driveService: DriveStorage,
		private val contentFile: File,
		private val revision: Revision
) : GsonHolder(), BackupSource {

	/**
	 * cache() starts the download on the first subscription and replays the result to later
	 * subscribers. It replays an error the same way, so a failed download is not retried by this
	 * instance.
	 */
	private val cached: Single<BackupContent> = Single.fromCallable<BackupContent> {
		ByteArrayOutputStream(revision.size.toInt()).use { os ->
			driveService.downloadRevision(contentFile, revision, os)
			os.toByteArray()
		}.let { ByteArrayInputStream(it) }
				.let { InputStreamReader(it, Charsets.UTF_8) }
				.let(::JsonReader)
				.use { gson.fromJson(it, BackupContent::class.java) }
	}.cache()

	override fun getMeta(): Single<BackupContentMeta> {
		// This still needs the full revision download, because the metadata is embedded in the
		// content.
		return cached.map { it.meta }
	}

	override fun getContent(): Single<BackupContent> {
		return cached
	}

}
