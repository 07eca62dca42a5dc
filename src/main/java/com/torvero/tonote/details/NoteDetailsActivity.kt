/*
 * Runs the note editing screen: a toolbar, a title field, a content fragment that can be swapped
 * between a plain text editor and a checklist under one tag, and an options bar with switches, a
 * colour picker, events and attachment buttons. onCreate wires the views and Rx click streams and
 * picks either an auto-saving presenter or a change-tracking one. On a fresh start it then calls
 * the subclass hook init; a recreated instance rebuilds its fields from the saved Bundle instead.
 * bindNote pushes a stored Note into the views, and buildNote reads them back into a new Note used
 * by the presenters, sharing and preview. Back, stop, destroy and Home are routed through the
 * chosen presenter.
 */
package com.torvero.tonote.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.audio.AttachmentListener
import app.ui.audio.AttachmentSelector
import app.ui.audio.SoundRecordDialog
import app.attachments.AttachmentsAdapter
import ui.colorselect.ColorPickListener
import ui.colorselect.ColorPickerDialog
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import com.torvero.tonote.services.Notifier
import com.google.android.flexbox.FlexboxLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.data.AttachmentDatabase
import app.data.ColorDao
import app.data.NoteDao
import app.binding.CoordinatorMainBinding
import app.ui.decor.ListSpacingItemDecoration
import app.dialog.PermissionDialogs
import dialogs.PermissionHost
import app.encryption.EncryptionKey
import app.encryption.PasswordDialog as EncryptionPrompt
import app.encryption.EncryptionProvider
import app.encryption.NoteEncryption
import app.event.editor.NoteEventListener
import app.event.editor.ReminderNotifier
import app.notes.ui2.ChipAdapter
import app.ui.calendarNow
import app.ui.dpToPx
import app.ui.getDimenPixelOffset
import app.ui.getUuidFromBundle
import app.ui.getUuidFromBundleOrNull
import app.ui.getUuidFromBundleOrRandom
import app.ui.hideKeyboard
import app.ui.putUuid
import app.ui.showKeyboard
import app.ui.showSnackbarAction
import app.base.NoteFragment
import injection.HasSupportInjector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.checklist.ChecklistFragment
import app.checklist.NoteContentView
import app.checklist.NoteContentViewModel
import app.checklist.NoteEditorFragment
import app.settings.EditingPreference
import app.settings.HintPreference
import app.settings.RingtoneSettings
import app.settings.SecurityPreference
import app.details.AttachmentOpener
import app.details.DetailsPresenter
import app.details.FontOptionsPresenter
import app.details.NoteDetailsPresenter
import app.details.NotePresenter
import app.details.UnsavedChangesPresenter
import com.torvero.tonote.R
import app.settings.EditingPreference as AppSettings
import app.share.ShareService
import app.util.ThemeColors
import timber.log.Timber
import app.dialog.NoteDetailsView

/**
 * Abstract base: subclasses supply init, which runs only when there is no saved state, and may
 * override the open colour, pin, key, bindNote and buildNote hooks.
 */
abstract class NoteDetailsActivity : BaseNoteActivity(), HasSupportInjector, NoteDetailsView,
                                     PermissionHost, ColorPickListener, AttachmentListener,
                                     NoteEventListener {
    protected lateinit var binding: CoordinatorMainBinding

    protected lateinit var saveNoteLogic: NotePresenter

    protected lateinit var eventsAdapter: ChipAdapter

    protected lateinit var attachmentsAdapter: AttachmentsAdapter

    /**
     * Every attachment built here carries this id, and a restore without a saved value falls back
     * to a random UUID.
     */
    protected lateinit var id: UUID
    /**
     * Checklist states applied once by the next bindNote and then cleared to null.
     */
    protected var pendingChecks: String? = null

    /**
     * Saved to the Bundle only when set; a non-null value alone makes hasChanges report true.
     */
    protected var widgetId: Int? = null
    /**
     * IV kept from a restored note; buildNote reuses it for encrypted notes before falling back to
     * generating one.
     */
    protected var iv: ByteArray? = null
    /**
     * Read through the open getKnownKey and written only by setEncryptionKey; it survives
     * recreation as raw bytes in the Bundle.
     */
    private var knownKey: EncryptionKey? = null

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var editingPreference: EditingPreference

    @Inject
    lateinit var hintPreference: HintPreference

    @Inject
    lateinit var appPreference: RingtoneSettings

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var securityPreference: SecurityPreference

    @Inject
    lateinit var noteEncryption: NoteEncryption

    @Inject
    lateinit var encryptionProvider: EncryptionProvider

    @Inject
    lateinit var updateService: Notifier

    @Inject
    lateinit var colorsRepository: ColorDao

    @Inject
    lateinit var noteGateway: NoteDao

    @Inject
    lateinit var attachmentsService: AttachmentDatabase

    @Inject
    lateinit var attachmentSelector: AttachmentSelector

    @Inject
    lateinit var detailsPresenter: DetailsPresenter

    @Inject
    lateinit var fontOptionsPresenter: FontOptionsPresenter

    @Inject
    lateinit var shareService: ShareService

    @Inject
    lateinit var attachmentsPresenter: AttachmentOpener

    @Inject
    lateinit var eventDialogProvider: ReminderNotifier

    protected var parentId: UUID? = null
    /**
     * Stays -1.0 until bindNote or a restore supplies a value, and is passed unchanged into each
     * built Note.
     */
    private var priority: Double = -1.0
    /**
     * Only applyColor writes this, so the id matches the colour last drawn in the options bar.
     */
    protected var colorId: UUID = Color.CREATOR.DEFAULT.id
        private set
    /**
     * Receives recordings through addSound; onCreate joins it with the record-button clicks.
     */
    private val soundSubject = PublishSubject.create<AttachmentWithPath>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorMainBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // With auto-save off the Up indicator shows a save icon; Home is still handled by
            // saveNoteLogic.onHome.
            if (!editingPreference.isAutoSaveEnabled()) {
                setHomeAsUpIndicator(R.drawable.ic_save)
            }
        }
        // The IME Done action moves focus from the title into the content area; returning true
        // only for Done leaves other actions to their default handling.
        binding.content.titleEdit.setOnEditorActionListener { _, actionId, _ ->
            val isDone = actionId == EditorInfo.IME_ACTION_DONE
            if (isDone) {
                binding.content.contentFrame.requestFocus()
            }
            isDone
        }
        // Font options start enabled only when no checklist fragment is already present, for
        // example one restored by the fragment manager during super.onCreate.
        fontOptionsPresenter.bind(binding.options.optionsLayout, !hasNoteContentFragment())
        eventsAdapter = ChipAdapter()
        binding.content.eventsList.apply {
            adapter = eventsAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(ListSpacingItemDecoration(0, getDimenPixelOffset(R.dimen.list_spacing)))
            layoutManager = FlexboxLayoutManager(this@NoteDetailsActivity)
        }
        attachmentsAdapter = AttachmentsAdapter(false)
        binding.content.attachmentsList.apply {
            adapter = attachmentsAdapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                ListSpacingItemDecoration(getDimenPixelOffset(R.dimen.list_spacing)))
            layoutManager = LinearLayoutManager(
                this@NoteDetailsActivity, LinearLayoutManager.HORIZONTAL,
                false)
        }
        // The presenter is chosen once, from the auto-save setting as it is at this point; the
        // hint dialog's callback changes the setting and the icon but not this choice.
        saveNoteLogic =
            if (editingPreference.isAutoSaveEnabled()) NoteDetailsPresenter(
                attachmentsService, noteGateway, this,
                updateService)
            else UnsavedChangesPresenter(
                attachmentsService, noteGateway, this, updateService,
                attachmentsAdapter, hintPreference)
        // Hints and init run only on a fresh start; after recreation onRestoreInstanceState
        // restores the fields instead.
        if (savedInstanceState == null) {
            if (hintPreference.shouldShowHint(6, 1)) {
                // If auto-save is already on, hint 6 is only marked as shown and no dialog
                // appears; otherwise the dialog's callback turns auto-save on and removes the save
                // icon.
                if (editingPreference.isAutoSaveEnabled()) {
                    hintPreference.markHintShown(6)
                } else {
                    binding.rootView.hideKeyboard()
                    PermissionDialogs.showAlarmDialog(this, hintPreference) {
                        editingPreference.setAutoSaveEnabled(true)
                        supportActionBar?.setHomeAsUpIndicator(null)
                    }
                }
            } else if (hintPreference.shouldShowHint(4, 1)) {
                binding.rootView.hideKeyboard()
                PermissionDialogs.showHintDialog(this, hintPreference)
            }
            // init runs after saveNoteLogic and both adapters exist, so the subclass hook may use
            // them.
            init()
        }
        // The clicked item is opened together with the adapter's whole current list, after the
        // keyboard is hidden.
        addDisposable(
            attachmentsAdapter.clicks()
                .doOnNext {
                    binding.rootView.hideKeyboard()
                }
                .subscribe({
                               attachmentsPresenter.openAttachment(
                                   it, attachmentsAdapter.getItems())
                           }, Timber.Forest::e))
        binding.options.apply {
            // Each switch click is forwarded to detailsPresenter instead of acting on the switch
            // directly.
            encryptSwitch.setOnClickListener { v -> onEncryptToggle(v) }
            notifySwitch.setOnClickListener { v -> onNotifyToggle(v) }
            binding.options.widgetSwitch.setOnClickListener { v -> onWidgetToggle(v) }
        }
        binding.content.keyboardButton.setOnClickListener { v -> showKeyboardForFocus(v) }
        binding.options.scrollButton.setOnClickListener { v -> scrollToEnd(v) }
        // Set up 'Select color' chooser button
        addDisposable(
            binding.options.colorCard.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.rootView.hideKeyboard()
                }
                .subscribe({
                               ColorPickerDialog.createWithColor(colorId).show(
                                   supportFragmentManager,
                                   "SelectColor")
                           }, Timber.Forest::e))
        // Event editing dialog
        addDisposable(
            eventsAdapter.observeClicks()
                .doOnNext {
                    binding.rootView.hideKeyboard()
                }
                .subscribe({
                               // The encrypted flag is read from the encrypt switch at click time.
                               eventDialogProvider.notifyEvent(it, isEncrypted())
                           }, Timber.Forest::e))
        addDisposable(
            binding.options.eventButton.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               // Opens event handling for the whole note by its id rather than for
                               // a single chip.
                               eventDialogProvider.notifyById(id, isEncrypted())
                           }, Timber.Forest::e))
        // Image selection dialog
        val imageSources = binding.options.imageButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .switchMap { attachmentSelector.selectImage() }
        // Images, photos and files are each wrapped with the note id and the file name taken from
        // the path; the three kinds differ only in the third and fifth constructor arguments.
        val imagePhotos = imageSources.map {
            AttachmentWithPath(id, File(it.path).name, 0, it, 1)
        }
        val photoFiles = binding.options.photoButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .switchMapMaybe { attachmentSelector.takePhoto() }
            .map {
                AttachmentWithPath(
                    id, File(it.path).name, 0, it, 2)
            }
        // withLatestFrom subscribes to the throttled record-button clicks, and that subscription
        // is what shows the recording dialog; a sound from addSound is passed on only once at
        // least one click has been seen, and earlier ones are dropped.
        val soundSources = soundSubject.withLatestFrom(
            binding.options.soundRecordButton.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    binding.rootView.hideKeyboard()
                    SoundRecordDialog.newInstance(id).show(
                        supportFragmentManager,
                        "SelectSound")
                }) { sound, _ -> sound }
        val fileSources = binding.options.fileButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .switchMap { attachmentSelector.selectFile() }
        // All four sources feed one subscription that adds to the adapter on the main thread; an
        // error in any source ends the merged stream and is only logged.
        addDisposable(
            Observable.merge(imagePhotos, photoFiles, soundSources, fileSources.map {
                AttachmentWithPath(id, File(it.path).name, 1, it, 1)
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attachmentsAdapter::add, Timber.Forest::e))
        // Registered last, after the presenters exist; onFragmentAttached still guards
        // fontOptionsPresenter itself.
        supportFragmentManager.addFragmentOnAttachListener(::onFragmentAttached)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 295 only refreshes the attachment list; 347 with an Intent forwards its
        // CHECKS string to the checklist, if that is the current fragment; any other code is
        // ignored.
        if (resultCode != 295) {
            if (resultCode == 347 && data != null) {
                data.getStringExtra(CHECKS)?.let {
                    (getNoteContentFragment() as? ChecklistFragment)?.setChecks(it)
                }
            }
        } else {
            attachmentsAdapter.notifyDataSetChanged()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing id yields a random UUID rather than failing, and a missing colour falls back
        // to the default colour.
        id = savedInstanceState.getUuidFromBundleOrRandom(ID)
        colorId = savedInstanceState.getUuidFromBundle(COLOR_ID, Color.CREATOR.DEFAULT.id)
        parentId = savedInstanceState.getUuidFromBundleOrNull(FOLDER_ID)
        // Going through onColorSelected redraws the colour card from the repository using the
        // restored id.
        onColorSelected(colorId)
        priority = savedInstanceState.getDouble(PRIORITY)
        iv = savedInstanceState.getByteArray(IV)
        setEncryptionKey(savedInstanceState.getByteArray(KNOWN_KEY)?.let { EncryptionKey(it) })
        // get with a safe cast gives null when no widget id was saved, matching the conditional
        // put in onSaveInstanceState.
        widgetId = savedInstanceState.get(WIDGET_ID) as? Int
        // Parcelable arrays come back untyped, so each element is cast; a missing array becomes an
        // empty list.
        eventsAdapter.eventList = savedInstanceState.getParcelableArray(EVENTS)
                                    ?.map { it as Event }?.toTypedArray() ?: arrayOf()
        attachmentsAdapter.setItems(savedInstanceState.getParcelableArray(ATTACHMENTS)
                                        ?.map { it as AttachmentWithPath }
                                        ?.let { ArrayList(it) } ?: arrayListOf())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putUuid(ID, id)
        outState.putUuid(COLOR_ID, colorId)
        outState.putUuid(FOLDER_ID, parentId)
        widgetId?.also { outState.putInt(WIDGET_ID, it) }
        outState.putDouble(PRIORITY, priority)
        outState.putByteArray(IV, iv)
        // The key's raw bytes go into the Bundle alongside the IV, so the note can still be
        // decrypted after recreation.
        outState.putByteArray(KNOWN_KEY, getKnownKey()?.bytes)
        outState.putParcelableArray(EVENTS, eventsAdapter.eventList)
        outState.putParcelableArray(ATTACHMENTS, attachmentsAdapter.getItems().toTypedArray())
    }

    override fun onDestroy() {
        // Both presenters are torn down before super.onDestroy.
        detailsPresenter.onDestroy()
        saveNoteLogic.onDestroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> saveNoteLogic.onHome()
            R.id.action_checklist -> showNoteContentOrNew(true)
            R.id.action_text -> showNoteContentOrNew(false)
            // buildNote returns null for an empty note, in which case a snackbar is shown instead
            // of sharing.
            R.id.action_share -> buildNote()?.also {
                shareService.share(it, this)
            } ?: showSnackbar(R.string.share_empty_note)
            R.id.action_preview -> buildNote()?.also {
                // An encrypted Note is encrypted with the known key before it is handed to the
                // preview screen, which also receives the key and the attachment list under
                // request code 123.
                if (it.isEncrypted) {
                    getKnownKey()?.encryptNote(it)
                }
                startActivityForResult(
                    BaseNoteActivity.createReadNoteWithAttachmentsIntent(this, it, attachmentsAdapter.getItems(), getKnownKey()),
                    123)
            } ?: showSnackbar(R.string.open_empty_note)
            R.id.action_save -> saveNoteLogic.onLeave()
            R.id.action_help -> {
                PermissionDialogs.showHintDialog(this, hintPreference)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val prepared = super.onPrepareOptionsMenu(menu)
        if (menu != null) {
            val isChecklist = hasNoteContentFragment()
            // The text group shows for the editor and the list group for the checklist;
            // showNoteFragment invalidates the menu after each swap so this re-runs.
            menu.setGroupVisible(R.id.group_text, !isChecklist)
            menu.setGroupVisible(R.id.group_list, isChecklist)
        }
        return prepared
    }

    protected open fun bindNote(note: Note?) {
        // A null note leaves every view untouched.
        note ?: return
        binding.content.titleEdit.setText(note.title)
        // pendingChecks is consumed here and then cleared, so a later bind does not reapply it.
        showNoteFragment(NoteContentViewModel(note.content, note.checkings, pendingChecks),
                         note.isList)
        pendingChecks = null
        binding.options.encryptSwitch.isChecked = note.isEncrypted
        binding.options.notifySwitch.isChecked = note.notify
        binding.options.widgetSwitch.isChecked = note.showInWidget
        widgetId = note.widgetId
        setPinnedChecked(note.pinned)
        applyColor(note.color)
        priority = note.priority
        parentId = note.parentId
        eventsAdapter.eventList = note.events
        // Each stored attachment is looked up in order with concatMapSingle and collected into one
        // list; blockingGet waits on the calling thread until every lookup finishes, and a failed
        // lookup throws here.
        attachmentsAdapter.setItems(
            io.reactivex.rxjava3.core.Observable.fromArray(*note.attachments)
                .concatMapSingle { attachmentsService.observeOne(it) }
                .collectInto(ArrayList<AttachmentWithPath>(note.attachments.size)) { list, attachment ->
                    list.add(attachment)
                }
                .blockingGet())
    }

    override fun getPListener(): Activity = this

    /**
     * True only when the fragment under FRAGMENT_TAG is a ChecklistFragment.
     */
    private fun hasNoteContentFragment(): Boolean {
        return supportFragmentManager.findFragmentByTag(
            FRAGMENT_TAG) is ChecklistFragment
    }

    /**
     * Prompts through a password dialog and passes the currently known key, which may be null.
     */
    override fun requestEncryptionKey() =
        noteEncryption.requestKey(EncryptionPrompt(this), getKnownKey())

    override fun setNotifyChecked(notify: Boolean) {
        binding.options.notifySwitch.isChecked = notify
    }

    override fun setWidgetChecked(shown: Boolean) {
        binding.options.widgetSwitch.isChecked = shown
    }

    override fun isWidgetChecked(): Boolean = binding.options.widgetSwitch.isChecked

    override fun onEvent(event: Event) {
        eventsAdapter.updateEvent(event)
    }

    override fun attachments(): ArrayList<AttachmentWithPath> =
        attachmentsAdapter.getItems()

    open fun getKnownKey(): EncryptionKey? = knownKey

    override fun addSound(sound: AttachmentWithPath) {
        soundSubject.onNext(sound)
    }

    override fun currentNote(): Note? = buildNote()

    /**
     * Returns null when there is no content fragment, or when content, title and attachments are
     * all empty; a note with a blank title and blank text but one attachment still yields a Note.
     */
    protected open fun buildNote(): Note? {
        val title = binding.content.titleEdit.text.toString()
        val model = getNoteContentFragment()?.getModel() ?: return null
        if (model.content.isEmpty() && title.isEmpty() && attachmentsAdapter.getItems().isEmpty()) {
            return null
        }
        // Reuse the stored IV or generate a new one.
        val iv: ByteArray? = if (isEncrypted()) this.iv ?: encryptionProvider.generateIv() else null
        // Arguments follow the Note constructor order; the timestamp comes from calendarNow, and
        // only the attachment part of each adapter entry is stored.
        return Note(id, calendarNow(), title, model.content, isNotifyChecked(), isWidgetChecked(),
                    getSelectedColor(), iv, model.checking, eventsAdapter.eventList,
                    isPinnedChecked(), 0,
                    attachmentsAdapter.getItems().map { it.attachment }.toTypedArray(),
                    priority, parentId).also {
            it.widgetId = widgetId
            // tempOpened is set exactly when an IV was used: with the encrypt switch on and
            // this.iv null, a new IV is generated and tempOpened becomes true; with the switch off
            // the IV is null and tempOpened keeps its default.
            if (iv != null) {
                it.tempOpened = true
            }
        }
    }

    override fun showSnackbar(message: Int) {
        // The snackbar lasts 3000 ms, and its OK action only dismisses it.
        binding.rootView.showSnackbarAction(message, 3000, R.string.ok) {
            it.dismiss()
        }
    }

    override fun onColorSelected(colorId: UUID) {
        // Unknown colour ids fall back to the default colour.
        applyColor(colorsRepository.getColor(colorId) ?: Color.CREATOR.DEFAULT)
    }

    open fun getSelectedColor(): Color = colorsRepository.getColor(colorId) ?: Color.CREATOR.DEFAULT

    open fun applyColor(value: Color) {
        colorId = value.id
        // The label and icon colour are derived from the card's background value, so both are
        // computed from the same colour.
        val textColor = ThemeColors.getTextColorFor(this, value.value)
        binding.options.colorName.setText(value.theme)
        binding.options.colorName.setTextColor(textColor)
        binding.options.colorIcon.setColorFilter(textColor)
        binding.options.colorCard.setCardBackgroundColor(value.value)
    }

    open fun isPinnedChecked(): Boolean = binding.options.pinSwitch.isChecked

    open fun setPinnedChecked(pinned: Boolean) {
        binding.options.pinSwitch.isChecked = pinned
    }

    private fun onFragmentAttached(fm: FragmentManager, fragment: Fragment) {
        // isInitialized avoids touching fontOptionsPresenter if an attach happens before injection
        // has filled it.
        if (fragment is ChecklistFragment && this::fontOptionsPresenter.isInitialized) {
            fontOptionsPresenter.disable()
        }
    }

    protected abstract fun init()

    fun getNoteContentFragment() =
        supportFragmentManager.findFragmentByTag(
            FRAGMENT_TAG) as? NoteContentView

    override fun onBackPressed() {
        // The presenter decides whether leaving proceeds; super.onBackPressed runs only through
        // this callback.
        saveNoteLogic.confirmLeave { super.onBackPressed() }
    }

    override fun onStop() {
        // Pending edits are saved through the presenter before the activity stops.
        saveNoteLogic.saveIfDirty()
        super.onStop()
    }

    override fun onDismissed() {
    }

    private fun showNoteContentOrNew(isList: Boolean) {
        // Switching mode keeps the current fragment's content text but builds a fresh model
        // without checklist states; with no fragment the new one starts empty.
        getNoteContentFragment()?.apply {
            showNoteFragment(NoteContentViewModel(content), isList)
        } ?: showNoteFragment(NoteContentViewModel(""), isList)
    }

    private fun scrollToEnd(v: View?) {
        val horizontalScrollView = binding.options.optionsScroll
        // Scrolls right by the visible width less 16 dp, which leaves a strip of the earlier
        // controls in view.
        horizontalScrollView.smoothScrollBy(
            horizontalScrollView.width - dpToPx(16),
            0)
    }

    private fun onNotifyToggle(v: View?) {
        // The presenter receives the negation of the switch state read at click time.
        detailsPresenter.setNotify(!isNotifyChecked())
    }

    private fun onWidgetToggle(v: View?) {
        // Same pattern as the notify toggle, for the widget switch.
        detailsPresenter.setShowInWidget(!isWidgetChecked())
    }

    override fun isNotifyChecked(): Boolean = binding.options.notifySwitch.isChecked

    override fun setEncrypted(isEncrypted: Boolean) {
        binding.options.encryptSwitch.isChecked = isEncrypted
    }

    override fun isEncrypted(): Boolean = binding.options.encryptSwitch.isChecked

    private fun onEncryptToggle(v: View?) {
        // Same pattern as the notify toggle, for the encrypt switch.
        detailsPresenter.setEncrypted(!isEncrypted())
    }

    override fun setEncryptionKey(key: EncryptionKey?) {
        knownKey = key
    }

    private fun showKeyboardForFocus(v: View?) {
        binding.rootView.findFocus()
            ?.showKeyboard()
    }

    /**
     * True if the widget or notify switch is on, any event exists, or a widget id is set; title,
     * content and attachments are not checked here.
     */
    override fun hasChanges(): Boolean =
        isWidgetChecked() || isNotifyChecked() || eventsAdapter.eventList.isNotEmpty() || widgetId != null

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }

    /**
     * Replaces whatever is under FRAGMENT_TAG, disables font options for checklists, and
     * invalidates the menu once the commit runs so the group visibility follows the new fragment.
     */
    fun showNoteFragment(model: NoteContentViewModel, isChecks: Boolean) {
        val fragment: NoteFragment = if (isChecks)
            ChecklistFragment.newInstance(model)
        else
            NoteEditorFragment.newInstance(model)
        if (isChecks) {
            fontOptionsPresenter.disable()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.note_content, fragment,
                     FRAGMENT_TAG)
            .setTransition(FragmentTransaction.TRANSIT_NONE)
            .runOnCommit { invalidateOptionsMenu() }
            .commit()
    }

    private companion object {
        /**
         * Tag shared by showNoteFragment and every lookup of the content fragment.
         */
        const val FRAGMENT_TAG = "NoteContent"
        /**
         * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; CHECKS is read from
         * result Intents instead.
         */
        const val ID = "com.torvero.tonote.details.ID"
        const val COLOR_ID = "com.torvero.tonote.details.COLOR_ID"
        const val FOLDER_ID = "com.torvero.tonote.details.FOLDER_ID"
        const val PRIORITY = "com.torvero.tonote.details.PRIORITY"
        const val IV = "com.torvero.tonote.details.IV"
        const val KNOWN_KEY = "com.torvero.tonote.details.KNOWN_KEY"
        const val WIDGET_ID = "com.torvero.tonote.details.WIDGET_ID"
        const val EVENTS = "com.torvero.tonote.details.EVENTS"
        const val ATTACHMENTS = "com.torvero.tonote.details.ATTACHMENTS"
        const val CHECKS = "com.torvero.tonote.details.CHECKS"
    }
}
