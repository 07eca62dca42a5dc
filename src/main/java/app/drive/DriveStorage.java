/*
 * Contract for a remote drive store, mixing two styles: calls that return an Rx Single deliver the
 * folder index or a list of revisions, while blocking calls move file bytes through streams and
 * throw IOException. The three default methods are aliases that forward to getRemoteState,
 * fetchFile and downloadFile, so an implementation has to supply only the abstract methods.
 */
package app.drive;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface DriveStorage {
  Single<DriveFolderIndex> getRemoteState();

  Single<DriveFolderIndex> getAccountInfo();

  void downloadFile(File remoteFile, OutputStream output) throws IOException;

  void downloadRevision(File remoteFile, Revision revision, OutputStream output) throws IOException;

  /**
   * content supplies the bytes to send; the remote and local File objects, the id and the
   * differential content name are all passed through as given.
   */
  void uploadFile(File remoteFile, String fileId, File localFile, String differentialContentName, InputStream content) throws IOException;

  void deleteFile(File remoteFile) throws IOException;

  Single<List<Revision>> fetchFile(File remoteFile);

  default Single<DriveFolderIndex> getFolderIndex() {
    return getRemoteState();
  }

  default Single<List<Revision>> listRevisions(File remoteFile) {
    return fetchFile(remoteFile);
  }

  default void download(File remoteFile, OutputStream output) throws IOException {
    downloadFile(remoteFile, output);
  }
}
