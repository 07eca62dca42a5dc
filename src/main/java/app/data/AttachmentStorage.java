/*
 * Declares storage for attachment files. Its streams and deletion are keyed by a UUID path, a
 * String path resolves to an Android Uri, and observeAttachment returns a Maybe, which can
 * complete with no value.
 */
package app.data;

import android.content.Context;
import android.net.Uri;

import com.torvero.tonote.model.notes.Attachment;
import com.torvero.tonote.model.notes.AttachmentWithPath;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import io.reactivex.rxjava3.core.Maybe;

public interface AttachmentStorage {
    void save(AttachmentWithPath attachment, Context context);

    /**
     * Both stream openers declare FileNotFoundException, so callers must handle a path with no
     * stored file.
     */
    InputStream openInput(UUID path) throws FileNotFoundException;

    void delete(UUID path);

    Uri getUri(String path);

    OutputStream openOutput(UUID path) throws FileNotFoundException;

    Maybe<AttachmentWithPath> observeAttachment(Attachment attachment);
}
