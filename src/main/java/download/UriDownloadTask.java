/*
 * Copies what a Uri points to into a new local file and emits it as a CapturedImage on the io
 * scheduler. with must set the uri and optional metadata before asObservable is subscribed. A
 * content scheme is read through the ContentResolver, and any other scheme is fetched as a URL.
 * Both routes name the file with a DOWNLOAD- prefix, copy the stream and build the result through
 * buildMetadata.
 */
package download;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import entities.CapturedImage;
import entities.ContextHolder;
import entities.FileStorage;
import rx.Emitter;
import rx.Observable;
import scheduling.Schedulers;

public final class UriDownloadTask extends UseCase {

	private final ContextHolder context;
	private final FileHelper pathResolver;

	/**
	 * Set by with and read by every copy step; it must be non-null before subscription.
	 */
	private Uri uri;

	/**
	 * Optional caller data. When it has a file, buildMetadata merges it into the result instead of
	 * building a fresh CapturedImage.
	 */
	private CapturedImage metadata;

	public UriDownloadTask(ContextHolder context, FileStorage fileStorage, FileHelper pathResolver) {
		this.context = context;
		this.pathResolver = pathResolver;
	}

	/**
	 * Handles non-content schemes by treating the Uri string as a URL and streaming it into the
	 * new file.
	 */
	private CapturedImage downloadToFile() throws IOException {
		String originalFilePath = FileHelper.getPath(
				context.getContext(), uri);
		String originalName = resolveFileName(uri);
		String desiredExtension = pathResolver.getExtension(uri);

		File fileToSave = pathResolver.createFile("DOWNLOAD-", desiredExtension);

		URL url = new URL(uri.toString());
		URLConnection cn  = url.openConnection();
		cn.connect();
		InputStream stream = new BufferedInputStream(url.openStream());
		pathResolver.copy(stream, fileToSave);
		return buildMetadata(originalFilePath, originalName, fileToSave);
	}

	/**
	 * Prefers the display name from DocumentFile, normalised by FileHelper.toFileName. Otherwise
	 * it falls back to the last path segment with everything but letters, digits and spaces
	 * removed, plus a dot and the extension. For example, photo-1.png becomes photo1png, then a
	 * dot and whatever getExtension returns.
	 */
	private String resolveFileName(Uri uri) {
		DocumentFile documentFile = DocumentFile.fromSingleUri(context.getContext(), uri);
		if (documentFile != null) {
			String name = documentFile.getName();
			if (name != null) {
				return FileHelper.toFileName(name);
			}
		}

		return uri.getLastPathSegment()
				.replaceAll("[^A-Za-z0-9 ]", "") + "." + pathResolver.getExtension(uri);
	}

	Observable asObservable() {
		return createTask();
	}

	private Observable createTask() {
		// The copy runs on the io scheduler, so subscribing from the main thread does not block it
		// on file or network work.
		return Observable.create(e -> subscribeTo(e)).subscribeOn(Schedulers.io());
	}

	/**
	 * Handles content Uris, opening the stream through the app's ContentResolver instead of a
	 * network connection.
	 */
	private CapturedImage copyFromContentUri() throws FileNotFoundException {
		String originalFilePath = FileHelper.getPath(
				context.getContext(), uri);
		String originalName = resolveFileName(uri);
		String desiredExtension = pathResolver.getExtension(uri);

		File fileToSave = pathResolver.createFile("DOWNLOAD-", desiredExtension);

		InputStream inputStream = context.getContext().getContentResolver().openInputStream(uri);

		pathResolver.copy(inputStream, fileToSave);

		return buildMetadata(originalFilePath, originalName, fileToSave);

	}

	private void subscribeTo(Emitter emitter) throws IOException {
		// A disposed emitter gets no work, so nothing is copied after the subscriber has gone.
		if (!emitter.isDisposed()) {
			try {
				if ("content".equalsIgnoreCase(uri.getScheme())) {
					emitter.onNext(copyFromContentUri());
				} else {
					emitter.onNext(downloadToFile());
				}

				emitter.onComplete();
			} catch (FileNotFoundException e) {
				emitter.onError(e);
			}
		}
	}

	private CapturedImage buildMetadata(String originalFilePath, String originalName,
										File fileToSave) {
		// Caller metadata is used only when it carries a file; otherwise the result is built from
		// the resolved name and path.
		if (metadata != null && metadata.getFile() != null) {
			String metadataTitle = metadata.getPath();
			// Keeps the caller's metadata but points it at the new file. The title is the metadata
			// path when present, else the original path from FileHelper.getPath.
			return CapturedImage.copyWith(metadata, fileToSave, true,
					metadataTitle != null ? metadataTitle : originalFilePath);
		} else {
			return new CapturedImage(fileToSave, true, originalName, originalFilePath);
		}
	}

	/**
	 * Stores both inputs and returns this, so callers chain with(...) into asObservable.
	 */
	public UriDownloadTask with(Uri uri, CapturedImage metadata) {
		this.uri = uri;
		this.metadata = metadata;
		return this;
	}

}
