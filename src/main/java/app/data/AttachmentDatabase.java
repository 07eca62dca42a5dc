package app.data;

import android.content.Context;

import com.torvero.tonote.model.notes.Attachment;

import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Single;

/**
 * Attachments are looked up by Attachment object but deleted by UUID.
 */
public interface AttachmentDatabase {
    Observable observeAll();

    void replaceAttachments(UUID noteId, List<Attachment> attachments, Context context);

    Single observeOne(Attachment attachment);

    void deleteById(UUID id);
}
