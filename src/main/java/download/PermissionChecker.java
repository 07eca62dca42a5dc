/*
 * Requests a set of Android runtime permissions and reduces the outcome to one PermissionResult.
 * withPermissions must be called first, because checkPermissions reads the array it stores. Each
 * answer becomes a code, the largest code wins, and anything other than RESULT_OK ends the stream
 * with PermissionDeniedException carrying that code.
 */
package download;

import android.app.Activity;

import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException;

import entities.ContextHolder;
import entities.PermissionResult;
import permissions.PermissionRequester;
import rx.Observable;
import rx.Single;

public final class PermissionChecker extends UseCase {
	private final ContextHolder context;
	private String[] permissions;
	public PermissionChecker(ContextHolder context) {
		this.context = context;
	}


	public Observable checkPermissions() {
		// An empty array skips the request entirely and reports success at once.
		if (permissions.length == 0) {
			return Observable.just(PermissionResult.Get);
		}
		// buffer(permissions.length) gathers the answers, one per requested permission, before
		// flatMapIterable lays them out again in order.
		return new PermissionRequester(context.getActivity())
				.requestEach(permissions)

				.buffer(permissions.length)
				.flatMapIterable(s -> s)
				.concatMap(permissionResult -> {
					// granted: RESULT_OK, otherwise 2 when a rationale may be shown, else 3
					if (permissionResult.granted) {
						return Observable.just(Activity.RESULT_OK);
					} else if (permissionResult.shouldShowRationale) {
						return Observable.just(2);
					} else {
						return Observable.just(3);
					}
				})
				.toList()
				.flatMap(results -> {
					// Starts at RESULT_OK, which is -1, so any denial code is larger. For example,
					// answers -1, 2 and 3 give 3, so a permanent denial outranks one where a
					// rationale may still be shown.
					int result = Activity.RESULT_OK;
					for (Integer r : results) {
						result = Math.max(result, r);
					}
					final int finalResult = result;
					if (finalResult == Activity.RESULT_OK) {
						return Single.just(PermissionResult.Get);
					} else {
						// The worst code travels in the exception, so subscribers can tell the
						// rationale case (2) from a permanent denial (3).
						return Single.error(new PermissionDeniedException(finalResult));
					}
				})
				.toObservable();
	}

	/**
	 * Stores the array and returns this, so the call chains straight into checkPermissions.
	 */
	public PermissionChecker withPermissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}
}
