package app.content;

import com.torvero.tonote.model.notes.AttachmentWithPath;
import com.torvero.tonote.services.sync.dto.BackupContent;
import com.torvero.tonote.services.sync.dto.BackupContentMeta;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The app's own data as a backup: the header of the latest local change, the whole content, and
 * the attachment files to copy beside it.
 */
public interface LocalContentProvider {
    Single<BackupContentMeta> getBackupMeta();

    Single<BackupContent> getContent();

    Observable<AttachmentWithPath> observeAttachments();
}
