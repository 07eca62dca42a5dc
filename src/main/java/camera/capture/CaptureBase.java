/*
 * Shared base for the capture flows. It turns user cancellation and permission denial into
 * ordinary results instead of stream errors. Subclasses compose errorTransformer at the end of
 * their pipelines.
 */
package camera.capture;

import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException;
import com.miguelbcr.ui.rx_paparazzo2.entities.UserCanceledException;

import qe.AttachmentSource;
import qe.ReactiveStream;
import qe.ResultTransformer;

import x6.ContextHolder;
import x6.ResultItem;

import ve.ExceptionWrapper;

abstract class CaptureBase {

    private final ContextHolder contextProvider;

    public CaptureBase(ContextHolder contextHolder) {
        contextProvider = contextHolder;
    }

    protected ResultTransformer errorTransformer() {

        return new ResultTransformer() {
            @Override
            public AttachmentSource transform(ReactiveStream upstream) {

                return upstream.onErrorResumeNext(new we.Mapper() {
                    @Override
                    public AttachmentSource apply(Object value) {

                        // The resume function receives the upstream error as an Object, so it is
                        // cast back to Throwable.
                        Throwable error = (Throwable) value;

                        // Cancellation emits a ResultItem with null data and 0, the value of
                        // Activity.RESULT_CANCELED. Denial puts the exception's own value in the
                        // slot where successful paths pass RESULT_OK. Any other error is wrapped
                        // and rethrown, so the stream still fails.
                        if (error instanceof UserCanceledException) {
                            return ReactiveStream.just(new ResultItem(contextProvider.getTarget(), null, 0));
                        } else if (error instanceof PermissionDeniedException) {
                            return ReactiveStream.just(new ResultItem(contextProvider.getTarget(), null, ((PermissionDeniedException) error).a()));
                        }

                        throw ExceptionWrapper.wrap(error);
                    }
                });
            }
        };
    }
}
