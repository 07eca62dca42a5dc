package app.backup;

import com.torvero.tonote.model.notes.AttachmentWithPath;

import io.reactivex.rxjava3.core.Observable;

/**
 * The Drive backup's name for {@link app.content.LocalContentProvider}; one object serves both.
 */
public interface LocalContentProvider extends app.content.LocalContentProvider {
    default Observable<AttachmentWithPath> getAttachments() {
        return observeAttachments();
    }
}
