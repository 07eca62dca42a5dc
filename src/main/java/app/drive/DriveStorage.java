package app.drive;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.Revision;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import qe.u_2;

/**
 * Remote file operations. Transfers write to or read from caller-owned streams, and I/O failures
 * surface as IOException.
 */
public interface DriveStorage {
  u_2 getRemoteState();

  u_2 getAccountInfo();

  void downloadFile(File remoteFile, OutputStream output) throws IOException;

  void downloadRevision(File remoteFile, Revision revision, OutputStream output) throws IOException;

  void uploadFile(File remoteFile, String fileId, File localFile, String differentialContentName, InputStream content) throws IOException;

  void deleteFile(File remoteFile) throws IOException;

  u_2 fetchFile(File remoteFile);
}
