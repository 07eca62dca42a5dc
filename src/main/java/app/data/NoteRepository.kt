/*
 * Gives a notes database a repository that reads, searches, saves and deletes notes and their
 * events. List queries run on the RxJava io scheduler and return a Single of an ArrayList.
 * Searches stream the matching rows and rewrite each hit's title and content as HTML with the
 * match highlighted. Folder trash, restore and delete walk the folder tree breadth-first, one
 * gateway call per folder. Event rows are reconciled against each note's events array whenever an
 * existing note is saved.
 */
package app.data

import app.db.NotesSortOrder
import app.encryption.EncryptionKey
import app.db.SearchPattern
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.ARCHIVED
import com.torvero.tonote.model.notes.NONE
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.model.notes.PARENT_REMOVED
import com.torvero.tonote.model.notes.REMOVED
import com.torvero.tonote.model.notes.checkLineToHtml
import com.torvero.tonote.model.notes.checkTypeToHtml
import com.torvero.tonote.model.notes.OneNoteWidgetOption
import com.torvero.tonote.model.notes.db.IDatabaseContext
import com.torvero.tonote.model.notes.db.IEventGateway
import com.torvero.tonote.model.notes.db.INoteGateway
import editor.toPlainText
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Hashtable
import java.util.UUID
import kotlin.math.max
import app.ui.now

internal class NoteRepository(
	private val databaseContext: IDatabaseContext,
	private val attachmentsService: AttachmentDatabase
) : NoteDao {

	/**
	 * Deletion runs only when the returned Single is subscribed.
	 */
	override fun deleteTrashedNotes(): Single<List<INoteGateway.Child>> =
		removeByIds { databaseContext.noteGateway.getTrashedItemsIds() }

	override fun deleteEncryptedNotes(): Single<List<INoteGateway.Child>> =
		removeByIds { databaseContext.noteGateway.getEncryptedItemsIds() }

	/**
	 * The cutoff is the current calendar time minus 15 days.
	 */
	override fun deleteOldTrashedNotes(): Single<List<INoteGateway.Child>> {
		return removeByIds {
			databaseContext.noteGateway.getTrashedItemsIdsBefore(
				now().apply { add(Calendar.DAY_OF_MONTH, -15) }
			)
		}
	}

	override fun observeNotesByFilterAndSort(
		order: NotesSortOrder, pattern: SearchPattern
	): Single<ArrayList<Note>> {
		// The emitter runs on the io scheduler, and the list starts with a capacity of 50. With
		// empty search text every note is kept as it is. Otherwise highlightInto keeps only the
		// notes whose title or content contains the text.
		return Observable
			.create<Note> { emitItems(order, pattern, it) }
			.subscribeOn(Schedulers.io())
			.collectInto(ArrayList<Note>(50)) { list, note ->
				if (pattern.text.isEmpty()) {
					addToList(list, note)
				} else highlightInto(pattern, list, note)
			}
	}

	override fun observeEncryptedNotes(order: NotesSortOrder): Single<ArrayList<Note>> =
		Single.just(arrayListOf())

	override fun observeOpenNotes(order: NotesSortOrder): Single<ArrayList<Note>> =
		fetchOpenItemsSorted(order).subscribeOn(Schedulers.io())

	override fun observeArchivedNotes(): Single<ArrayList<Note>> =
		fetchArchivedItems().subscribeOn(Schedulers.io())

	override fun observeNotesByColor(
		colorId: UUID, order: NotesSortOrder
	): Single<ArrayList<Note>> = fetchOpenColoredItems(colorId, order).subscribeOn(Schedulers.io())

	override fun observeFolders(order: NotesSortOrder, parentId: UUID?): Single<ArrayList<Note>> =
		fetchFolders(order, parentId).subscribeOn(Schedulers.io())

	override fun observeTrashedNotes(): Single<ArrayList<Note>> =
		fetchTrashedItems().subscribeOn(Schedulers.io())

	override fun observeNotesByFolderFilter(
		order: NotesSortOrder, folder: UUID?
	): Single<ArrayList<Note>> =
		fetchOpenItemsIn(order, folder).subscribeOn(Schedulers.io())

	override fun countEncryptedNotes(): Int = databaseContext.noteGateway.countSecured()

	override fun countArchivedNotes(): Int = databaseContext.noteGateway.countArchived()

	override fun getNotifiedNotes(): ArrayList<Note> = databaseContext.noteGateway.getNotifiedItems()

	override fun getWidgetNotes(order: NotesSortOrder): ArrayList<Note> =
		databaseContext.noteGateway.getWidgetItems(order)

	override fun forOwnWidget(): ArrayList<Pair<Note, OneNoteWidgetOption>> = databaseContext.noteGateway.forOwnWidget()

	override fun forOwnWidget(widgetId: Int) = databaseContext.noteGateway.forOwnWidget(widgetId)

	/**
	 * Whether the note row already exists decides the path. An existing note is updated and its
	 * event rows are reconciled. A new note is inserted along with any events it carries.
	 */
	override fun updateNote(note: Note) {
		val gateway = databaseContext.noteGateway
		val events = note.events
		if (gateway.isItemExist(note.id)) {
			gateway.updateItem(note.id, note)
			syncEvents(databaseContext.eventGateway, note.id, note.events)
		} else {
			gateway.insertItem(note)
			if (events.isNotEmpty())
				insertEvents(databaseContext.eventGateway, events)
		}
	}

	override fun saveNote(note: Note) {
		databaseContext.noteGateway.insertItem(note)
		val events = note.events
		if (events.isNotEmpty()) {
			val eventGateway = databaseContext.eventGateway
			events.forEach { eventGateway.insertItem(it) }
		}
	}

	override fun getNote(id: UUID) = databaseContext.noteGateway.getItemById(id)

	/**
	 * Writes through updateItem rather than insertItem, then reconciles the stored events with
	 * note.events.
	 */
	override fun insertNote(note: Note) {
		databaseContext.noteGateway.updateItem(note.id, note)
		syncEvents(databaseContext.eventGateway, note.id, note.events)
	}

	/**
	 * Events and attachments are removed before the note row itself.
	 */
	override fun deleteNoteById(id: UUID) {
		databaseContext.eventGateway.deleteItems(id)
		attachmentsService.deleteById(id)
		databaseContext.noteGateway.deleteItem(id)
	}

	override fun hasNote(id: UUID) = databaseContext.noteGateway.isItemExist(id)

	override fun removeWidget(id: Int) = databaseContext.noteGateway.removeWidget(id)

	override fun saveInfo(id: UUID, info: OneNoteWidgetOption) = databaseContext.noteGateway.saveInfo(id, info)

	override fun setPinned(id: UUID, pin: Boolean) = databaseContext.noteGateway.changePin(id, pin)

	override fun restoreNote(id: UUID) = databaseContext.noteGateway.changeState(id, NONE)

	override fun moveToTrash(id: UUID) = databaseContext.noteGateway.changeState(id, REMOVED)

	override fun archiveNote(id: UUID) = databaseContext.noteGateway.changeState(id, ARCHIVED)

	/**
	 * The folder itself goes to REMOVED. Each queued folder then has its children moved from NONE
	 * to PARENT_REMOVED. Every folder among the changed children is queued, so its own children
	 * are handled on a later pass. Children in any other state are passed over by the gateway
	 * call.
	 */
	override fun trashFolder(id: UUID) {
		val changeState2Hidden =
			{ parents: MutableList<UUID>, parentId: UUID ->
				val childrenIds =
					databaseContext.noteGateway.changeChildrenState(parentId, NONE, PARENT_REMOVED)
				childrenIds.forEach {
					if (it.isFolder) parents.add(it.id)
				}
			}
		databaseContext.noteGateway.changeState(id, REMOVED)

		val parents = mutableListOf(id)
		while (parents.isNotEmpty()) {
			val parent = parents.removeFirst()
			changeState2Hidden(parents, parent)
		}
	}

	/**
	 * Only children in PARENT_REMOVED or NONE state are deleted or descended into. Each folder's
	 * own row is deleted after its direct children have been handled.
	 */
	override fun deleteFolder(id: UUID) {
		val makeHidden =
			{ parents: MutableList<UUID>, parentId: UUID ->
				val childrenIds = databaseContext.noteGateway.getChildren(parentId)
				childrenIds
					.asSequence()
					.filter { it.state == PARENT_REMOVED || it.state == NONE }
					.forEach {
						if (it.isFolder) parents.add(it.id) else deleteNoteById(it.id)
					}
				databaseContext.noteGateway.deleteItem(parentId)
			}
		val parents = mutableListOf(id)
		while (parents.isNotEmpty()) {
			val parent = parents.removeFirst()
			makeHidden(parents, parent)
		}
	}

	/**
	 * Mirrors trashFolder. Children marked PARENT_REMOVED go back to NONE, and each folder among
	 * them is queued so its descendants are restored too.
	 */
	override fun restoreFolder(id: UUID) {
		databaseContext.noteGateway.changeState(id, NONE)

		val hide =
			{ parents: MutableList<UUID>, parentId: UUID ->
				val childrenIds =
					databaseContext.noteGateway.changeChildrenState(parentId, PARENT_REMOVED, NONE)
				childrenIds.forEach {
					if (it.isFolder) parents.add(it.id)
				}
			}

		val parents = mutableListOf(id)
		while (parents.isNotEmpty()) {
			val parent = parents.removeFirst()
			hide(parents, parent)
		}
	}

	override fun reorder(id: UUID, order: Double) = databaseContext.noteGateway.reorder(id, order)

	override fun changeChecks(id: UUID, checks: String) = databaseContext.noteGateway.changeChecks(id, checks)

	override fun changeColor(id: UUID, colorId: UUID) = databaseContext.noteGateway.changeColor(id, colorId)

	override fun addNotesToFolder(ids: Collection<UUID>, folderId: UUID?) {
		for (id in ids) {
			databaseContext.noteGateway.changeParent(id, folderId)
		}
	}

	/**
	 * A non-null key gives an EncryptingNoteService built around this repository and the same
	 * database context. A null key gives this repository unchanged.
	 */
	override fun sortedBy(key: EncryptionKey?): NoteDao = key?.let {
		EncryptingNoteService(this, databaseContext, it)
	} ?: this

	// Deletes every listed note; folders are deleted together with their contents
	private fun removeByIds(
		idsSource: () -> ArrayList<INoteGateway.Child>
	): Single<List<INoteGateway.Child>> =
		Observable
			.create<INoteGateway.Child> { emitIds(idsSource, it) }
			.subscribeOn(Schedulers.io())
			.map {
				// map is used for its side effect. The child is passed on unchanged so the Single
				// lists everything that was deleted.
				if (it.isFolder) deleteFolder(it.id) else deleteNoteById(it.id)
				it
			}
			.toList()

	private fun emitItems(
		filter: NotesSortOrder,
		searchPattern: SearchPattern,
		emitter: ObservableEmitter<Note>
	) {
		databaseContext.noteGateway
			.getItems(filter, searchPattern)
			.forEach {
				// Rich notes are reduced to plain text, and their checkings are cleared before
				// emission. The search indexes and snippets in highlightInto are then computed on
				// plain text.
				if (it.isRich) {
					it.checkings = ""
					it.content = it.content.toPlainText().toString()
				}
				emitter.onNext(it)
			}
		emitter.onComplete()
	}

	private fun emitIds(
		idsSource: () -> ArrayList<INoteGateway.Child>, emitter: ObservableEmitter<INoteGateway.Child>
	) {
		idsSource().forEach { emitter.onNext(it) }
		emitter.onComplete()
	}

	private fun addToList(list: kotlin.collections.ArrayList<Note>, it: Note) {
		list += it
	}

	private fun highlightInto(
		search: SearchPattern, list: ArrayList<Note>, note: Note
	) {
		// Both lookups ignore case. A note that matches in neither title nor content is not added
		// to the list.
		val titleIndex = note.title.indexOf(search.text, 0, true)
		val contentIndex = note.content.indexOf(search.text, 0, true)
		when {
			titleIndex >= 0 || contentIndex >= 0 -> {
				if (titleIndex >= 0) {
					note.title =
						highlightSnippet(titleIndex, titleIndex + search.text.length, note.title, true)
				}
				when {
					contentIndex >= 0 -> {
						if (note.isList) {
							// Lines are zipped with the checkings characters, so lines beyond the
							// checkings length are dropped. nextIndex tracks each line's offset in
							// content, with 1 added per newline.
							var nextIndex = 0
							// index of the line holding the match; lines far after it are skipped
							var matchLine = Int.MAX_VALUE - 20
							note.content =
								note.lines
									.zip(note.checkings.asSequence())
									.mapIndexedNotNull { index, (line, check) ->
										val isCheck = check.checkTypeToHtml()
										val lineStart = nextIndex
										nextIndex = line.length + 1 + lineStart
										when {
											matchLine + 5 < index -> null
											lineStart > contentIndex -> isCheck + line
											line.length + lineStart > contentIndex -> {
												val start = contentIndex - lineStart
												matchLine = index
												isCheck + highlightSnippet(
													start,
													search.text.length + start,
													line,
													true
												)
											}
											else -> isCheck + line
										}
									}
									.toList()
									.drop(max(matchLine - 3, 0))
									.joinToString("<br>")
						} else {
							note.content = highlightSnippet(
								contentIndex,
								contentIndex + search.text.length,
								note.content,
								false
							)
						}
					}
					// A match in the title only. The first ten list lines are rendered through
					// checkLineToHtml.
					note.isList -> {
						note.content =
							note.lines
								.zip(note.checkings.asSequence())
								.take(10)
								.joinToString("<br>") { it.checkLineToHtml() }
					}
					else -> note.content = note.content.replace("\\n".toRegex(), "<br>")
				}
				// checkings is overwritten with a marker string, "sf" for folders and "s"
				// otherwise, once the note has been rendered for the result list.
				note.checkings = if (note.isFolder) "sf" else "s"
				list += note
			}
		}
	}

	/**
	 * Returns content with the range start until end wrapped in a styled span. When isTheLine is
	 * true, the whole line is kept and newlines are not converted. Otherwise the text is cut
	 * before the match and newlines become <br>.
	 */
	private fun highlightSnippet(
		start: Int, end: Int, content: CharSequence, isTheLine: Boolean
	) = buildString {
		val needLines = 3
		// Outside a single line, keep up to three preceding lines within 50 characters before the match
		append(content, if (isTheLine) 0 else {
			val startPosition = if (start > 50) start - 50 else 0

			var ixx = start
			var counter = 0
			// Walks back over newlines. The first newline found ends the line before the match, so
			// breaking on the fourth leaves ixx before the third preceding line. If no newline
			// lies after startPosition, the cut falls at startPosition instead.
			while (ixx > startPosition) {
				ixx = content.lastIndexOf('\n', ixx - 1)
				if (ixx > -1 && ++counter > needLines) break
			}
			if (ixx > startPosition) ixx + 1 else startPosition
		}, start)
		// The span is inserted as raw HTML. The matched text and the text around it are appended
		// without escaping.
		append("<span style=\"background:#ffeeee00; color:#ff111111\">")
		append(content, start, end)
		append("</span>")
		append(content, end, content.length)
	}.let {
		if (isTheLine) it else it.replace("\\n".toRegex(), "<br>")
	}

	private fun fetchArchivedItems(): Single<ArrayList<Note>> =
		Single.fromCallable { databaseContext.noteGateway.getArchivedItems() }

	private fun fetchFolders(order: NotesSortOrder, parentId: UUID?): Single<ArrayList<Note>> =
		Single.fromCallable { databaseContext.noteGateway.getFolders(order, parentId) }

	private fun fetchOpenItemsIn(filter: NotesSortOrder, uuid: UUID?): Single<ArrayList<Note>> =
		Single.fromCallable { databaseContext.noteGateway.getOpenItems(filter, uuid) }

	private fun fetchTrashedItems(): Single<ArrayList<Note>> =
		Single.fromCallable { databaseContext.noteGateway.getTrashedItems() }

	private fun fetchOpenItemsSorted(sorting: NotesSortOrder): Single<ArrayList<Note>> =
		Single.fromCallable { databaseContext.noteGateway.getOpenItems(sorting) }

	private fun fetchOpenColoredItems(
		colorId: UUID, sorting: NotesSortOrder
	): Single<ArrayList<Note>> =
		Single.fromCallable { databaseContext.noteGateway.getOpenColoredItems(colorId, sorting) }

	companion object {
		private fun insertEvents(gateway: IEventGateway, events: Array<Event>) {
			for (event in events) {
				gateway.insertItem(event)
			}
		}

		/**
		 * Example: stored events {A, B} and incoming {B', C}. B is found and updated only if B'
		 * differs by equals. C is inserted. A is left in the table and deleted.
		 */
		private fun syncEvents(gateway: IEventGateway, noteId: UUID, events: Array<Event>) {
			val savedEvents = Hashtable<UUID, Event>().apply {
				gateway.getItems(noteId).forEach { put(it.id, it) }
			}

			events.forEach {
				val event = savedEvents.remove(it.id)
				if (event == null) gateway.insertItem(it) else {
					if (event != it) gateway.updateItem(it.id, it)
				}
			}
			savedEvents.values.forEach { gateway.deleteItem(it.id) }
		}
	}
}
