package com.torvero.tonote.services.backup.googledrive;

import com.torvero.tonote.extensions.TaskExtensionsKt;
import com.torvero.tonote.model.notes.AttachmentWithPath;
import com.torvero.tonote.services.backup.BackupServiceProvider;
import com.torvero.tonote.services.backup.DriveRestoreTarget;
import com.torvero.tonote.services.backup.dto.BackupContentHeader;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.UUID;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

@Metadata(mv = {1, 1, 11}, d1 = "\0\u0084\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010%\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u00012\u00020\u0002:\u0001DB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0018\u00104\u001a\u0002052\u0006\u00106\u001a\u0002052\u0006\u00107\u001a\u000208H\u0002J\"\u00109\u001a\b\u0012\u0004\u0012\u00020;0:2\u0012\u0010<\u001a\u000e\u0012\u0004\u0012\u00020>\u0012\u0004\u0012\u00020?0=H\u0002J\u0010\u0010@\u001a\u00020A2\u0006\u0010B\u001a\u00020CH\u0016R\u001e\u0010\u0004\u001a\u00020\u00058\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001e\u0010\n\u001a\u00020\u000b8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001e\u0010\u0010\u001a\u00020\u00118\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001e\u0010\u0016\u001a\u00020\u00178\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001bR\u001e\u0010\u001c\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u001e\u0010\"\u001a\u00020#8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010%\"\u0004\b&\u0010'R\u001e\u0010(\u001a\u00020)8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b*\u0010+\"\u0004\b,\u0010-R\u001e\u0010.\u001a\u00020/8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b0\u00101\"\u0004\b2\u00103\u00a8\u0006E", d2 = {"Lcom/torvero/tonote/services/backup/googledrive/ImportGoogleDriveActivity;", "Lcom/torvero/tonote/services/backup/googledrive/BaseGoogleDriveActivity;", "Lcom/torvero/tonote/di/Injectable;", "()V", "attachmentService", "Lcom/torvero/tonote/services/db/AttachmentsService;", "getAttachmentService", "()Lcom/torvero/tonote/services/db/AttachmentsService;", "setAttachmentService", "(Lcom/torvero/tonote/services/db/AttachmentsService;)V", "attachmentStorage", "Lcom/torvero/tonote/services/db/AttachmentStorage;", "getAttachmentStorage", "()Lcom/torvero/tonote/services/db/AttachmentStorage;", "setAttachmentStorage", "(Lcom/torvero/tonote/services/db/AttachmentStorage;)V", "backupServiceProvider", "Lcom/torvero/tonote/services/backup/BackupServiceProvider;", "getBackupServiceProvider", "()Lcom/torvero/tonote/services/backup/BackupServiceProvider;", "setBackupServiceProvider", "(Lcom/torvero/tonote/services/backup/BackupServiceProvider;)V", "encryptionProvider", "Lcom/torvero/tonote/services/encryption/EncryptionProvider;", "getEncryptionProvider", "()Lcom/torvero/tonote/services/encryption/EncryptionProvider;", "setEncryptionProvider", "(Lcom/torvero/tonote/services/encryption/EncryptionProvider;)V", "noteEncryption", "Lcom/torvero/tonote/services/encryption/NoteEncryption;", "getNoteEncryption", "()Lcom/torvero/tonote/services/encryption/NoteEncryption;", "setNoteEncryption", "(Lcom/torvero/tonote/services/encryption/NoteEncryption;)V", "noteGateway", "Lcom/torvero/tonote/services/db/NotesGatewayService;", "getNoteGateway", "()Lcom/torvero/tonote/services/db/NotesGatewayService;", "setNoteGateway", "(Lcom/torvero/tonote/services/db/NotesGatewayService;)V", "syncPreference", "Lcom/torvero/tonote/services/preferences/SyncPreference;", "getSyncPreference", "()Lcom/torvero/tonote/services/preferences/SyncPreference;", "setSyncPreference", "(Lcom/torvero/tonote/services/preferences/SyncPreference;)V", "updateService", "Lcom/torvero/tonote/services/UpdateService;", "getUpdateService", "()Lcom/torvero/tonote/services/UpdateService;", "setUpdateService", "(Lcom/torvero/tonote/services/UpdateService;)V", "copyFiles", "Lcom/google/android/gms/drive/DriveContents;", "fromContent", "toId", "Ljava/util/UUID;", "loadAttachments", "Lio/reactivex/Single;", "", "filesByName", "", "", "Lcom/google/android/gms/drive/DriveFile;", "onSignInDone", "", "account", "Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;", "ImportStrategy", "app_release"})
public final class ImportGoogleDriveActivity
extends com.torvero.tonote.services.backup.googledrive.BaseGoogleDriveActivity
implements com.torvero.tonote.di.Injectable {
    @javax.inject.Inject()
    public com.torvero.tonote.services.UpdateService updateService;
    @javax.inject.Inject()
    public com.torvero.tonote.services.backup.BackupServiceProvider backupServiceProvider;
    @javax.inject.Inject()
    public com.torvero.tonote.services.encryption.NoteEncryption noteEncryption;
    @javax.inject.Inject()
    public com.torvero.tonote.services.db.NotesGatewayService noteGateway;
    @javax.inject.Inject()
    public com.torvero.tonote.services.preferences.SyncPreference syncPreference;
    @javax.inject.Inject()
    public com.torvero.tonote.services.encryption.EncryptionProvider encryptionProvider;
    @javax.inject.Inject()
    public com.torvero.tonote.services.db.AttachmentStorage attachmentStorage;
    @javax.inject.Inject()
    public com.torvero.tonote.services.db.AttachmentsService attachmentService;
    private java.util.HashMap _$_findViewCache;
    
    @org.jetbrains.annotations.NotNull()
    public final com.torvero.tonote.services.UpdateService getUpdateService() {
        return updateService;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.torvero.tonote.services.backup.BackupServiceProvider getBackupServiceProvider() {
        return backupServiceProvider;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.torvero.tonote.services.encryption.NoteEncryption getNoteEncryption() {
        return noteEncryption;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.torvero.tonote.services.db.NotesGatewayService getNoteGateway() {
        return noteGateway;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.torvero.tonote.services.preferences.SyncPreference getSyncPreference() {
        return syncPreference;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.torvero.tonote.services.encryption.EncryptionProvider getEncryptionProvider() {
        return encryptionProvider;
    }
    
    @java.lang.Override()
    public void onSignInDone(@org.jetbrains.annotations.NotNull()
    com.google.android.gms.auth.api.signin.GoogleSignInAccount account) {
        super.onSignInDone(account);
        Disposable disposable = new GoogleDriveProcessor(getDriveResourceClient())
                .process(new ImportStrategy())
                .flatMap(new Function<GoogleDriveProcessor.Result, Single<Long>>() {
                    @Override
                    public Single<Long> apply(final GoogleDriveProcessor.Result result) {
                        DriveBackupSource source = new DriveBackupSource(result.getHeaderContents(), result.getDataContents());
                        DriveRestoreTarget target = new DriveRestoreTarget(ImportGoogleDriveActivity.this,
                                ImportGoogleDriveActivity.this.getNoteEncryption(),
                                ImportGoogleDriveActivity.this.getNoteGateway(),
                                ImportGoogleDriveActivity.this.getSyncPreference(),
                                ImportGoogleDriveActivity.this.getEncryptionProvider());
                        // the third restore argument keeps its default value
                        return BackupServiceProvider.DefaultImpls.restore$default(ImportGoogleDriveActivity.this.getBackupServiceProvider(),
                                source, target, null, 4, null)
                                .a()
                                .subscribeOn(Schedulers.io())
                                .doOnEvent(new BiConsumer<BackupContentHeader, Throwable>() {
                                    @Override
                                    public void accept(BackupContentHeader header, Throwable error) {
                                        ImportGoogleDriveActivity.this.getDriveResourceClient().discardContents(result.getHeaderContents());
                                        ImportGoogleDriveActivity.this.getDriveResourceClient().discardContents(result.getDataContents());
                                    }
                                })
                                .flatMapSingle(new Function<BackupContentHeader, Single<Long>>() {
                                    @Override
                                    public Single<Long> apply(BackupContentHeader it) {
                                        return loadAttachments(result.getIndex().getAttachmentFiles());
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) {
                        ImportGoogleDriveActivity.this.getUpdateService().notifyUpdate();
                        ImportGoogleDriveActivity.this.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        b.a.a_2.a(error);
                        ImportGoogleDriveActivity.this.showMessage("Nothing for import");
                        ImportGoogleDriveActivity.this.finish();
                    }
                });
        addDisposable(disposable);
    }
    
    @java.lang.Override()
    public android.view.View findCachedView(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        android.view.View view = (android.view.View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
    
    private final io.reactivex.Single<java.lang.Long> loadAttachments(final java.util.Map<java.lang.String, ? extends com.google.android.gms.drive.DriveFile> filesByName) {
        return attachmentService.getAll()
                // only attachments without a local file that exist on the drive
                .filter(new Predicate<AttachmentWithPath>() {
                    @Override
                    public boolean test(AttachmentWithPath it) {
                        return it.getPath() == null && filesByName.containsKey(it.getId().toString());
                    }
                })
                .flatMapSingle(new Function<AttachmentWithPath, Single<Pair<DriveContents, UUID>>>() {
                    @Override
                    public Single<Pair<DriveContents, UUID>> apply(AttachmentWithPath attachment) {
                        final UUID id = attachment.getId();
                        DriveFile file = filesByName.get(id.toString());
                        Task<DriveContents> task = ImportGoogleDriveActivity.this.getDriveResourceClient()
                                .openFile(file, DriveFile.MODE_READ_ONLY);
                        return TaskExtensionsKt.toSingle(task).map(new Function<DriveContents, Pair<DriveContents, UUID>>() {
                            @Override
                            public Pair<DriveContents, UUID> apply(DriveContents it) {
                                return TuplesKt.to(it, id);
                            }
                        });
                    }
                })
                .map(new Function<Pair<DriveContents, UUID>, DriveContents>() {
                    @Override
                    public DriveContents apply(Pair<DriveContents, UUID> pair) throws IOException {
                        DriveContents content = pair.component1();
                        UUID uuid = pair.component2();
                        return copyFiles(content, uuid);
                    }
                })
                .flatMapSingle(new Function<DriveContents, Single<Void>>() {
                    @Override
                    public Single<Void> apply(DriveContents task) {
                        Task<Void> discardTask = ImportGoogleDriveActivity.this.getDriveResourceClient().discardContents(task);
                        return TaskExtensionsKt.toSingle(discardTask);
                    }
                })
                .count();
    }
    
    private final com.google.android.gms.drive.DriveContents copyFiles(com.google.android.gms.drive.DriveContents fromContent, java.util.UUID toId) throws java.io.IOException {
        try (OutputStream output = attachmentStorage.openOutputStream(toId);
             InputStream input = fromContent.getInputStream()) {
            ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
        }
        return fromContent;
    }
    
    @Metadata(mv = {1, 1, 11}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\f2\u0006\u0010\u000e\u001a\u00020\rH\u0016R\u0014\u0010\u0003\u001a\u00020\u0004X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"Lcom/torvero/tonote/services/backup/googledrive/ImportGoogleDriveActivity$ImportStrategy;", "Lcom/torvero/tonote/services/backup/googledrive/GoogleDriveProcessor$Strategy;", "(Lcom/torvero/tonote/services/backup/googledrive/ImportGoogleDriveActivity;)V", "needCreate", "", "getNeedCreate", "()Z", "openFileMode", "", "getOpenFileMode", "()I", "checkFiles", "Lcom/google/android/gms/tasks/Task;", "Lcom/torvero/tonote/services/backup/googledrive/GoogleDriveProcessor$DriveFolderIndex;", "index", "app_release"})
    public final class ImportStrategy implements com.torvero.tonote.services.backup.googledrive.GoogleDriveProcessor.Strategy {
        private final boolean needCreate = false;
        private final int openFileMode = com.google.android.gms.drive.DriveFile.MODE_READ_ONLY;
        
        @java.lang.Override()
        public boolean getNeedCreate() {
            return needCreate;
        }
        
        @java.lang.Override()
        public int getOpenFileMode() {
            return openFileMode;
        }
        
        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public com.google.android.gms.tasks.Task<com.torvero.tonote.services.backup.googledrive.GoogleDriveProcessor.DriveFolderIndex> checkFiles(@org.jetbrains.annotations.NotNull()
        com.torvero.tonote.services.backup.googledrive.GoogleDriveProcessor.DriveFolderIndex index) {
            Task<GoogleDriveProcessor.DriveFolderIndex> task;
            if (index.getDataFile() != null && index.getHeaderFile() != null) {
                task = Tasks.forResult(index);
            } else {
                task = Tasks.forException(new RuntimeException("No files with backup"));
            }
            return task;
        }
    }
}
