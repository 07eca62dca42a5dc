/*
 * Declares the persistence contract for note attachments. It offers an RxJava Observable over
 * every attachment with its path, a Single for one attachment, a bulk save tied to a note id with
 * a Context, and deletion by id.
 */
package app.data;

import android.content.Context;

import com.torvero.tonote.model.notes.Attachment;
import com.torvero.tonote.model.notes.AttachmentWithPath;

import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface AttachmentDatabase {
    Observable<AttachmentWithPath> observeAll();

    void saveAttachments(UUID noteId, List<AttachmentWithPath> attachments, Context context);

    Single<AttachmentWithPath> observeOne(Attachment attachment);

    void deleteById(UUID id);
}
