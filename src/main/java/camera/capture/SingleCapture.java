/*
 * Captures one image from the injected source after requesting storage permissions, plus the
 * camera permission when the app declares it. The image is prepared in the repository, processed,
 * and wrapped in a ResultItem marked RESULT_OK. The errorTransformer from CaptureBase runs last,
 * so cancellation and denial become results rather than errors.
 */
package camera.capture;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

import qe.ReactiveStream;

import x6.CapturedImage;
import x6.ContextHolder;
import x6.FileStorage;
import x6.ResultItem;

import download.FileProcessor;
import download.ImageRepository;
import download.ImageSource;
import download.PermissionChecker;
import download.PermissionUtils;

public final class SingleCapture extends CaptureBase {

    private final ImageSource source;
    private final ImageRepository repository;
    private final FileProcessor fileProcessor;
    private final PermissionChecker settings;
    /**
     * This is the same holder passed to the base, kept here because the base field is private.
     */
    private final ContextHolder contextProvider2;
    private final FileStorage storage;

    public SingleCapture(ImageSource source, ImageRepository repository, FileProcessor fileProcessor, PermissionChecker settings, ContextHolder contextHolder, FileStorage storage) {
        super(contextHolder);

        this.source = source;
        this.repository = repository;
        this.fileProcessor = fileProcessor;
        this.settings = settings;
        contextProvider2 = contextHolder;

        this.storage = storage;
    }

    /**
     * Arrays.copyOf keeps the runtime component type of first, so when first is a String[] the
     * result can be cast back to String[]. Example: lengths 2 and 1 give a length-3 array with
     * second's element at index 2.
     */
    private static Object[] concatArrays(Object[] first, Object[] second) {

        Object[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Returns the camera permission if the app declares it, otherwise nothing
     *
     * @return String[] of permissions
     */
    private String[] cameraPermissions() {

        // A permission missing from the manifest cannot be granted at runtime, so CAMERA is only
        // requested when the manifest lists it.
        return hasCameraPermission()
                ? new String[]{Manifest.permission.CAMERA}
                : new String[0];
    }

    private ReactiveStream captureOne(CapturedImage image) {

        return repository.prepare(image).observe().flatMap((item) -> fileProcessor.process((CapturedImage) item).toSource());
    }

    /**
     * Checks whether the app declares the Camera permission in its manifest
     *
     * @return if app uses Camera permission
     */
    private boolean hasCameraPermission() {

        // A package name that cannot be found, a null requestedPermissions array, or no CAMERA
        // entry all yield false.
        try {
            PackageInfo packageInfo = contextProvider2.getContext().getPackageManager().getPackageInfo(contextProvider2.getContext().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;

            if (permissions != null) {

                if (permissions.length > 0) {
                    for (String permission : permissions) {
                        if (permission.equals(Manifest.permission.CAMERA)) {
                            return true;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return false;
    }

    private String[] requiredPermissions() {

        // Read access is fixed to false here. The storage permissions come first and the optional
        // camera permission is appended after them.
        return (String[]) concatArrays(PermissionUtils.getPermissions(storage.getStorageMode(), false, storage.getMediaType()), cameraPermissions());
    }

    public ReactiveStream captureAll() {

        // Once the permission check emits, source.capture() supplies the image, which captureOne
        // then prepares and processes.
        return settings.withPermissions(requiredPermissions()).checkPermissions()
                .flatMap((result) -> source.capture())
                .flatMap((image) -> captureOne((CapturedImage) image))
                .map((image) -> new ResultItem(contextProvider2.getTarget(), (CapturedImage) image, RESULT_OK))
                .compose(errorTransformer());
    }
}
