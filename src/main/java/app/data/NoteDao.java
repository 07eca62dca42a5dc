/*
 * Declares the note data-access contract. It covers single-note lookups, Single-wrapped listings
 * filtered by color, folder, search pattern, encryption, archive or trash under a NotesSortOrder,
 * and widget bindings keyed by an int id. It also has state changes such as pinning, trashing,
 * restoring, archiving and moving into folders. The bulk deletes return a Single of
 * INoteGateway.Child lists instead of completing silently.
 */
package app.data;

import app.encryption.NoteCipher;

import com.torvero.tonote.model.notes.Note;
import com.torvero.tonote.model.notes.OneNoteWidgetOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import app.db.NotesSortOrder;
import app.db.SearchPattern;

import io.reactivex.Single;

import kotlin.Pair;

import com.torvero.tonote.model.notes.db.INoteGateway;

public interface NoteDao {
    Note getNote(UUID id);

    boolean hasNote(UUID id);

    ArrayList<Note> getNotifiedNotes();

    /**
     * The delete queries return the affected INoteGateway.Child entries wrapped in a Single, while
     * the single-note mutators further down return void.
     */
    Single<List<INoteGateway.Child>> deleteTrashedNotes();

    Single<ArrayList<Note>> observeNotesByColor(UUID colorId, NotesSortOrder sort);

    Single<ArrayList<Note>> observeNotesByFilterAndSort(NotesSortOrder sort, SearchPattern pattern);

    Single<ArrayList<Note>> observeNotesByFolderFilter(NotesSortOrder sort, UUID folder);

    Single<ArrayList<Note>> observeEncryptedNotes(NotesSortOrder sort);

    int countArchivedNotes();

    Single<ArrayList<Note>> observeOpenNotes(NotesSortOrder sort);

    Single<List<INoteGateway.Child>> deleteOldTrashedNotes();

    int countEncryptedNotes();

    ArrayList<Note> getWidgetNotes(NotesSortOrder sort);

    Single<List<INoteGateway.Child>> deleteEncryptedNotes();

    Single<ArrayList<Note>> observeTrashedNotes();

    Single<ArrayList<Note>> observeFolders(NotesSortOrder sortOrder, UUID folderId);

    void insertNote(Note note);

    void saveNote(Note note);

    void updateNote(Note note);

    /**
     * The no-argument form lists every note paired with its widget option. The overload below
     * returns the pair for one int widget id.
     */
    ArrayList<Pair<Note, OneNoteWidgetOption>> forOwnWidget();

    Pair<Note, OneNoteWidgetOption> forOwnWidget(int id);

    /**
     * The order is a double, so a note can be placed between two neighbours without renumbering
     * the rest.
     */
    void reorder(UUID id, double order);

    void saveInfo(UUID id, OneNoteWidgetOption info);

    void removeWidget(int id);

    /**
     * Takes a Collection of ids, so a whole selection moves into the folder with one call.
     */
    void addNotesToFolder(Collection<UUID> ids, UUID folder);

    void setPinned(UUID noteId, boolean pinned);

    void moveToTrash(UUID noteId);

    void restoreFolder(UUID noteId);

    void deleteNoteById(UUID id);

    void archiveNote(UUID id);

    void changeColor(UUID noteId, UUID colorId);

    void deleteFolder(UUID id);

    void restoreNote(UUID noteId);

    void trashFolder(UUID noteId);

    /**
     * Takes a NoteCipher and yields a NoteDao, so further calls can be chained on the returned
     * DAO.
     */
    NoteDao sortedBy(NoteCipher cipher);

    void changeChecks(UUID noteId, String checks);

    Single<ArrayList<Note>> observeArchivedNotes();
}
