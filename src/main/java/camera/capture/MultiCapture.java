/*
 * Checks storage permissions, then picks several images from the gallery. Each picked URI is
 * turned into a captured image, prepared in the repository and processed. Every processed image is
 * then gathered into one ResultItem marked RESULT_OK. The errorTransformer from CaptureBase is
 * applied last, so it covers every stage before it. captureMultiple builds a default CaptureConfig
 * from the injected holder, storage and gallery, while captureWith takes one supplied by the
 * caller.
 */
package camera.capture;

import static android.app.Activity.RESULT_OK;

import android.net.Uri;

import java.util.List;

import qe.AttachmentSource;
import qe.ReactiveStream;

import x6.CapturedImage;
import x6.ContextHolder;
import x6.FileStorage;
import x6.PermissionResult;
import x6.ResultItem;

import download.CaptureConfig;
import download.FileProcessor;
import download.GalleryRepository;
import download.ImageRepository;
import download.PermissionChecker;
import download.PermissionUtils;
import download.UriProcessor;

public final class MultiCapture extends CaptureBase {

	private final PermissionChecker picker;
	private final GalleryRepository gallery;
	private final UriProcessor uriProcessor;
	private final ImageRepository repository;
	private final FileProcessor batchProcessor;
	/**
	 * This is the same holder passed to CaptureBase, stored again here because the base keeps its
	 * copy private.
	 */
	private final ContextHolder contextProvider3;
	private final FileStorage storage;

	public MultiCapture(PermissionChecker picker, GalleryRepository gallery, UriProcessor uriProcessor, ImageRepository repository, FileProcessor batchProcessor, ContextHolder contextHolder, FileStorage storage) {
		super(contextHolder);

		this.picker = picker;
		this.gallery = gallery;
		this.uriProcessor = uriProcessor;
		this.repository = repository;
		this.batchProcessor = batchProcessor;
		this.contextProvider3 = contextHolder;

		this.storage = storage;
	}

	private static AttachmentSource extractBatch(CaptureConfig config, PermissionResult result) {

		return config.pick();
	}

	/**
	 * Exposes the picked list as an Iterable so that flatMapIterable emits its URIs one by one.
	 */
	private static Iterable flatten(List items) {

		return items;
	}

	private ResultItem wrapResult(List results) {

		return new ResultItem(contextProvider3.getTarget(), results, RESULT_OK);
	}

	/**
	 * Unlike SingleCapture, which fixes the flag to false, this passes storage's own read-access
	 * flag.
	 */
	private String[] requiredPermissions() {

		return PermissionUtils.getPermissions(storage.getStorageMode(), storage.requiresReadAccess(), storage.getMediaType());
	}

	private AttachmentSource processUri(Uri uri) {

		return uriProcessor.fromUri(uri).asSource();
	}

	private ReactiveStream captureSingle(CapturedImage image) {

		// The prepared item is handed on to processResult, so each image is prepared before it is
		// processed.
		return repository.prepare(image).observe().flatMap((item) -> processResult((CapturedImage) item));
	}

	private AttachmentSource processResult(CapturedImage image) {

		return batchProcessor.process(image).toSource();
	}

	/**
	 * Picks several images and processes each of them
	 *
	 * @return observable of result
	 */
	public ReactiveStream captureMultiple() {

		return captureWith(new CaptureConfig(contextProvider3, storage, gallery));
	}

	/**
	 * Picks several images and processes each of them
	 *
	 * @param config configuration data model for multiple capture
	 * @return observable of result
	 */
	public ReactiveStream captureWith(CaptureConfig config) {

		// Example: with three picked URIs, each one passes through processUri and then
		// captureSingle. toList collects the three processed images, and wrapResult puts that list
		// into one ResultItem.
		return picker.withPermissions(requiredPermissions()).checkPermissions()
				.flatMap((result) -> extractBatch(config, (PermissionResult) result))
				.flatMapIterable((items) -> flatten((List) items))
				.concatMap((uri) -> processUri((Uri) uri))
				.concatMap((image) -> captureSingle((CapturedImage) image))
				.toList()
				.toStream()
				.map((results) -> wrapResult((List) results))
				.compose(errorTransformer());
	}
}
