/*
 * Wires the app's screens to their dependencies through a tree of nested Dagger subcomponents.
 * Activity builders hold only the application-wide component, fragment factories also hold the
 * activity subcomponent they belong to, and dialog factories hold the app component, the main
 * activity subcomponent and the fragment subcomponent they are opened from. Each factory or
 * builder null-checks the screen it receives and returns a fresh subcomponent carrying those
 * parent references down one level. A subcomponent's inject call pushes values into the screen
 * through static members-injector helpers, taking app-wide objects from the app component's
 * providers and screen-group objects from the parent activity subcomponent's providers. References
 * only point upward, so a parent subcomponent must exist before a factory for its children can be
 * built.
 */
package app.di;

import com.torvero.tonote.details.EditNoteActivity;
import com.torvero.tonote.main.MainActivity;
import com.torvero.tonote.services.billing.AcquireActivity;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Dagger wiring for the activities and fragments: subcomponent factories and member injectors.
 */
public abstract class DaggerAppComponent {

  /**
   * Fills an attachments fragment inside the note-editing activity; it needs only app-wide
   * providers, although it still keeps its activity parent like its sibling editor subcomponents.
   */
  private static final class AttachmentsFragmentSubcomponentImpl
      implements subcomponents.AttachmentsFragmentSubcomponent {
    private final AttachmentsFragmentSubcomponentImpl self = this;

    /**
     * Source of the application-wide providers; shared with every other subcomponent built from
     * the same app component.
     */
    private final AppComponentImpl appComponent;

    /**
     * Parent activity subcomponent, reached through the factory that made this instance; it is not
     * read by the injection below.
     */
    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    /**
     * The fragment argument is not stored; the instance actually filled is whichever one is later
     * handed to inject, normally the same object passed to the factory.
     */
    private AttachmentsFragmentSubcomponentImpl(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent, editor.AttachmentsFragment fragment) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    /**
     * Sets the storage and the alarm scheduler on the fragment, both drawn from the app component,
     * and returns the same fragment so callers could chain the result.
     */
    private editor.AttachmentsFragment injectAttachmentsFragment(editor.AttachmentsFragment fragment) {
      // The cast narrows the provider's result to the injector's parameter type; a provider bound
      // to an incompatible type would fail here with a ClassCastException when the fragment is
      // injected, not at startup.
      editor.AttachmentsFragment_MembersInjector.injectAttachmentStorage(fragment, (app.data.AttachmentStorage) appComponent.attachmentStorageProvider.get());
      editor.AttachmentsFragment_MembersInjector.injectAlarmScheduler(fragment, (alarms.AlarmScheduler) appComponent.alarmSchedulerProvider.get());
      return fragment;
    }

    /**
     * Entry point called by the framework's injector for this fragment; it discards the returned
     * fragment because injection works on the object in place.
     */
    @Override
    public void inject(editor.AttachmentsFragment fragment) {
      injectAttachmentsFragment(fragment);
    }
  }

  /**
   * Fills the editor fragment of the note activity, mixing activity-level objects (presenter and
   * state) with a locally built attachment loader.
   */
  private static final class EditorFragmentSubcomponentImpl
      implements subcomponents.EditorFragmentSubcomponent {
    private final EditorFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private EditorFragmentSubcomponentImpl(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent, editor.EditorFragment fragment) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    /**
     * Builds a new file helper around the application object on every call; nothing here caches
     * it, so each caller gets its own instance.
     */
    private files.FileHelper fileHelper() {
      return new files.FileHelper(appComponent.application);
    }

    /**
     * The presenter and state come from the parent activity subcomponent rather than the app
     * component, so any sharing between the editor and other screens of the same note activity
     * follows from how those two providers are scoped.
     */
    private editor.EditorFragment injectEditorFragment(editor.EditorFragment fragment) {
      editor.EditorFragment_MembersInjector.injectPresenter(fragment, (editor.EditorPresenter) noteActivitySubcomponent.editorPresenterProvider.get());
      editor.EditorFragment_MembersInjector.injectState(fragment, (editor.EditorState) noteActivitySubcomponent.editorStateProvider.get());
      // Each injection gets a brand-new attachment loader, and through it a brand-new file helper,
      // so two editor fragments never share a loader built here.
      editor.EditorFragment_MembersInjector.injectAttachmentLoader(fragment, attachmentLoader());
      return fragment;
    }

    /**
     * Composes the two local helpers: a new file helper wraps the application, then a new loader
     * wraps that helper. Example: injecting twice yields two loaders and two helpers.
     */
    private editor.AttachmentLoader attachmentLoader() {
      return new editor.AttachmentLoader(fileHelper());
    }

    @Override
    public void inject(editor.EditorFragment fragment) {
      injectEditorFragment(fragment);
    }
  }

  /**
   * Fills the reminder dialog when it is opened from the note activity, combining app-wide
   * services with a host taken from the activity.
   */
  private static final class EditNoteReminderDialogSubcomponentImpl
      implements subcomponents.EditNoteReminderDialogSubcomponent {
    private final EditNoteReminderDialogSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private EditNoteReminderDialogSubcomponentImpl(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent, reminder.ReminderDialog dialog) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    private reminder.ReminderDialog injectReminderDialog(reminder.ReminderDialog dialog) {
      reminder.ReminderDialog_MembersInjector.injectReminderService(dialog, (com.torvero.tonote.services.ReminderService) appComponent.reminderServiceProvider.get());
      reminder.ReminderDialog_MembersInjector.injectNoteStorage(dialog, (storage.NoteStorage) appComponent.noteStorageProvider.get());
      // The host is read from the same editor presenter provider the editor fragment uses and cast
      // to the host type, so the editor presenter must also implement that host interface or
      // injection throws a ClassCastException.
      reminder.ReminderDialog_MembersInjector.injectHost(dialog, (reminder.ReminderHost) noteActivitySubcomponent.editorPresenterProvider.get());
      return dialog;
    }

    @Override
    public void inject(reminder.ReminderDialog dialog) {
      injectReminderDialog(dialog);
    }
  }

  /**
   * Fills the text style fragment of the note activity; both of its values are app-wide
   * preferences, so the activity parent plays no part in the result.
   */
  private static final class TextStyleFragmentSubcomponentImpl
      implements subcomponents.TextStyleFragmentSubcomponent {
    private final TextStyleFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private TextStyleFragmentSubcomponentImpl(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent, formatting.TextStyleFragment fragment) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    /**
     * Appearance preferences are set before editor preferences; each comes straight from its
     * app-level provider with no local construction.
     */
    private formatting.TextStyleFragment injectTextStyleFragment(formatting.TextStyleFragment fragment) {
      formatting.TextStyleFragment_MembersInjector.injectAppearancePreferences(fragment, (preferences.AppearancePreferences) appComponent.appearancePreferencesProvider.get());
      formatting.TextStyleFragment_MembersInjector.injectEditorPreferences(fragment, (preferences.EditorPreferences) appComponent.editorPreferencesProvider.get());
      return fragment;
    }

    @Override
    public void inject(formatting.TextStyleFragment fragment) {
      injectTextStyleFragment(fragment);
    }
  }

  /**
   * Fills the note colour fragment, pairing app-wide appearance preferences with a colour
   * presenter owned by the note activity.
   */
  private static final class NoteColorFragmentSubcomponentImpl
      implements subcomponents.NoteColorFragmentSubcomponent {
    private final NoteColorFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private NoteColorFragmentSubcomponentImpl(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent, formatting.NoteColorFragment fragment) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    private formatting.NoteColorFragment injectNoteColorFragment(formatting.NoteColorFragment fragment) {
      formatting.NoteColorFragment_MembersInjector.injectAppearancePreferences(fragment, (preferences.AppearancePreferences) appComponent.appearancePreferencesProvider.get());
      // The colour presenter is taken from the activity subcomponent, so colour choices made here
      // reach the same presenter instance that other activity screens see only if that provider is
      // scoped to the activity.
      formatting.NoteColorFragment_MembersInjector.injectColorPresenter(fragment, (colors.ColorPresenter) noteActivitySubcomponent.colorPresenterProvider.get());
      return fragment;
    }

    @Override
    public void inject(formatting.NoteColorFragment fragment) {
      injectNoteColorFragment(fragment);
    }
  }

  /**
   * Fills the passcode fragment under the main activity; unlike the note activity fragments, its
   * parent is the main activity subcomponent.
   */
  private static final class PasscodeFragmentSubcomponentImpl
      implements subcomponents.PasscodeFragmentSubcomponent {
    private final PasscodeFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    /**
     * Parent main activity subcomponent, used for its main screen presenter provider.
     */
    private final MainSubcomponentImpl mainSubcomponent;

    private PasscodeFragmentSubcomponentImpl(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent, security.PasscodeFragment fragment) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    private security.PasscodeFragment injectPasscodeFragment(security.PasscodeFragment fragment) {
      // The passcode screen is given the main screen presenter, not a presenter of its own, so it
      // reports to the screen that hosts it; the security preferences and authenticator that
      // follow are app-wide.
      security.PasscodeFragment_MembersInjector.injectPresenter(fragment, (mainscreen.MainScreenPresenter) mainSubcomponent.mainScreenPresenterProvider.get());
      security.PasscodeFragment_MembersInjector.injectSecurityPreferences(fragment, (preferences.SecurityPreferences) appComponent.securityPreferencesProvider.get());
      security.PasscodeFragment_MembersInjector.injectAuthenticator(fragment, (auth.Authenticator) appComponent.authenticatorProvider.get());
      return fragment;
    }

    @Override
    public void inject(security.PasscodeFragment fragment) {
      injectPasscodeFragment(fragment);
    }
  }

  /**
   * Starts the subcomponent for the purchase activity; as a top-level activity builder it needs
   * nothing but the app component.
   */
  private static final class AcquireActivityBuilder implements subcomponents.AcquireActivityComponent.Builder {
    private final AppComponentImpl appComponent;

    private AcquireActivityBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Rejects a null activity before any subcomponent exists, then builds a new subcomponent bound
     * to the shared app component.
     */
    @Override
    public subcomponents.AcquireActivityComponent create(AcquireActivity activity) {
      // Dagger's null check throws a NullPointerException for a null argument, so a missing
      // activity fails here instead of later inside injection.
      Preconditions.checkNotNull(activity);
      return new AcquireActivitySubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Factory the note activity subcomponent hands out for attachment fragments; it captures its two
   * parents once so each create call only needs the fragment.
   */
  private static final class AttachmentsFragmentSubcomponentFactory
      implements subcomponents.AttachmentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private AttachmentsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    /**
     * Each call returns a separate subcomponent; creating one per fragment instance means two
     * attachment fragments never share subcomponent state.
     */
    @Override
    public subcomponents.AttachmentsFragmentSubcomponent create(editor.AttachmentsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AttachmentsFragmentSubcomponentImpl(appComponent, noteActivitySubcomponent, fragment);
    }
  }

  /**
   * Factory for editor fragments under the note activity; every subcomponent it makes shares the
   * captured activity parent and so the same presenter and state providers.
   */
  private static final class EditorFragmentSubcomponentFactory
      implements subcomponents.EditorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private EditorFragmentSubcomponentFactory(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    @Override
    public subcomponents.EditorFragmentSubcomponent create(editor.EditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EditorFragmentSubcomponentImpl(appComponent, noteActivitySubcomponent, fragment);
    }
  }

  /**
   * Factory for the reminder dialog opened from the note activity; it implements its own factory
   * interface, separate from the list screens' reminder factories, so this dialog is filled with
   * the editor presenter as host.
   */
  private static final class EditNoteReminderDialogSubcomponentFactory
      implements subcomponents.EditNoteReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private EditNoteReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    @Override
    public subcomponents.EditNoteReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new EditNoteReminderDialogSubcomponentImpl(appComponent, noteActivitySubcomponent, dialog);
    }
  }

  /**
   * Factory for text style fragments under the note activity; it passes both captured parents even
   * though the built subcomponent reads only app-wide providers.
   */
  private static final class TextStyleFragmentSubcomponentFactory
      implements subcomponents.TextStyleFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private TextStyleFragmentSubcomponentFactory(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    @Override
    public subcomponents.TextStyleFragmentSubcomponent create(formatting.TextStyleFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TextStyleFragmentSubcomponentImpl(appComponent, noteActivitySubcomponent, fragment);
    }
  }

  /**
   * Factory for note colour fragments; the captured activity parent is what later supplies the
   * colour presenter.
   */
  private static final class NoteColorFragmentSubcomponentFactory
      implements subcomponents.NoteColorFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final NoteActivitySubcomponentImpl noteActivitySubcomponent;

    private NoteColorFragmentSubcomponentFactory(AppComponentImpl appComponent,
        NoteActivitySubcomponentImpl noteActivitySubcomponent) {
      this.appComponent = appComponent;
      this.noteActivitySubcomponent = noteActivitySubcomponent;
    }

    @Override
    public subcomponents.NoteColorFragmentSubcomponent create(formatting.NoteColorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NoteColorFragmentSubcomponentImpl(appComponent, noteActivitySubcomponent, fragment);
    }
  }

  /**
   * Starts the note-editing activity's subcomponent; the fragment and dialog factories above all
   * take the instance it returns as their activity parent.
   */
  private static final class NoteActivitySubcomponentBuilder implements subcomponents.EditNoteActivityComponent.Builder {
    private final AppComponentImpl appComponent;

    private NoteActivitySubcomponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public subcomponents.EditNoteActivityComponent create(EditNoteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NoteActivitySubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Factory for passcode fragments under the main activity; both captured parents are handed to
   * every subcomponent it builds.
   */
  private static final class PasscodeFragmentSubcomponentFactory
      implements subcomponents.PasscodeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private PasscodeFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.PasscodeFragmentSubcomponent create(security.PasscodeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PasscodeFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Factory for the security settings fragment; same two-parent pattern as the other main activity
   * fragment factories.
   */
  private static final class SecuritySettingsFragmentSubcomponentFactory
      implements subcomponents.SecuritySettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private SecuritySettingsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.SecuritySettingsFragmentSubcomponent create(security.SecuritySettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SecuritySettingsFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Factory for the about fragment under the main activity; it null-checks the fragment and builds
   * a new subcomponent per call.
   */
  private static final class AboutFragmentSubcomponentFactory
      implements subcomponents.AboutFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private AboutFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.AboutFragmentSubcomponent create(about.AboutFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AboutFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Factory for the colour picker dialog, three levels deep: it holds the app component, the main
   * activity subcomponent and the themes fragment subcomponent that opens the dialog.
   */
  private static final class ColorPickerDialogSubcomponentFactory
      implements subcomponents.ColorPickerDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    /**
     * Parent themes fragment subcomponent; passing it down lets the dialog's subcomponent read
     * objects owned by the fragment that showed it.
     */
    private final ThemesFragmentSubcomponentImpl themesFragmentSubcomponent;

    private ColorPickerDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        ThemesFragmentSubcomponentImpl themesFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.themesFragmentSubcomponent = themesFragmentSubcomponent;
    }

    @Override
    public subcomponents.ColorPickerDialogSubcomponent create(ui.colorselect.ColorPickerDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ColorPickerDialogSubcomponentImpl(appComponent, mainSubcomponent, themesFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the themes fragment; the subcomponents it builds are the parents that colour
   * picker dialog factories later capture.
   */
  private static final class ThemesFragmentSubcomponentFactory
      implements subcomponents.ThemesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private ThemesFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.ThemesFragmentSubcomponent create(themes.ThemesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ThemesFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Factory for the backup fragment under the main activity, following the same null check then
   * new-subcomponent sequence.
   */
  private static final class BackupFragmentSubcomponentFactory
      implements subcomponents.BackupFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private BackupFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.BackupFragmentSubcomponent create(backup.BackupFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BackupFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Factory for the restore fragment; the built subcomponent gets the shared app component and the
   * captured main activity parent.
   */
  private static final class RestoreFragmentSubcomponentFactory
      implements subcomponents.RestoreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private RestoreFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.RestoreFragmentSubcomponent create(backup.RestoreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RestoreFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Reminder dialog factory scoped to the checklists fragment; it has its own interface, so the
   * checklist screen's reminders are filled by a subcomponent that can see checklist fragment
   * objects.
   */
  private static final class ChecklistsReminderDialogSubcomponentFactory
      implements subcomponents.ChecklistsReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final ChecklistsFragmentSubcomponentImpl checklistsFragmentSubcomponent;

    private ChecklistsReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        ChecklistsFragmentSubcomponentImpl checklistsFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.checklistsFragmentSubcomponent = checklistsFragmentSubcomponent;
    }

    @Override
    public subcomponents.ChecklistsReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ChecklistsReminderDialogSubcomponentImpl(appComponent, mainSubcomponent, checklistsFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the checklists fragment; its subcomponents are the parents captured by the
   * checklist reminder dialog factory.
   */
  private static final class ChecklistsFragmentSubcomponentFactory
      implements subcomponents.ChecklistsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private ChecklistsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.ChecklistsFragmentSubcomponent create(checklists.ChecklistsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChecklistsFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Factory for the folder editing fragment under the main activity; it has no dialog factory
   * nested beneath it in this class.
   */
  private static final class FolderEditFragmentSubcomponentFactory
      implements subcomponents.FolderEditFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private FolderEditFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.FolderEditFragmentSubcomponent create(folders.FolderEditFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FolderEditFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Reminder dialog factory scoped to the folders fragment, holding that fragment's subcomponent
   * as a third parent.
   */
  private static final class FoldersReminderDialogSubcomponentFactory
      implements subcomponents.FoldersReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final FoldersFragmentSubcomponentImpl foldersFragmentSubcomponent;

    private FoldersReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        FoldersFragmentSubcomponentImpl foldersFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.foldersFragmentSubcomponent = foldersFragmentSubcomponent;
    }

    @Override
    public subcomponents.FoldersReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new FoldersReminderDialogSubcomponentImpl(appComponent, mainSubcomponent, foldersFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the folders fragment; its subcomponents later serve as parents for folder reminder
   * dialogs.
   */
  private static final class FoldersFragmentSubcomponentFactory
      implements subcomponents.FoldersFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private FoldersFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.FoldersFragmentSubcomponent create(folders.FoldersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FoldersFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Factory for the settings fragment under the main activity, with the usual two captured
   * parents.
   */
  private static final class SettingsFragmentSubcomponentFactory
      implements subcomponents.SettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private SettingsFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.SettingsFragmentSubcomponent create(app.about.SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * One of several factories for the same move-notes dialog type; this one ties the dialog to the
   * notes list fragment's subcomponent, so the fragment that opens the dialog decides which parent
   * it sees.
   */
  private static final class NotesMoveNotesDialogSubcomponentFactory
      implements subcomponents.MoveNotesDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final NotesFragmentSubcomponentImpl notesFragmentSubcomponent;

    private NotesMoveNotesDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        NotesFragmentSubcomponentImpl notesFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.notesFragmentSubcomponent = notesFragmentSubcomponent;
    }

    @Override
    public subcomponents.MoveNotesDialogSubcomponent create(move.MoveNotesDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new NotesMoveNotesDialogSubcomponentImpl(appComponent, mainSubcomponent, notesFragmentSubcomponent, dialog);
    }
  }

  /**
   * Notes list variant of the shared reminder dialog factory interface; the same dialog class gets
   * a notes-fragment parent when it is built through this factory.
   */
  private static final class NotesReminderDialogSubcomponentFactory
      implements subcomponents.ReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final NotesFragmentSubcomponentImpl notesFragmentSubcomponent;

    private NotesReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        NotesFragmentSubcomponentImpl notesFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.notesFragmentSubcomponent = notesFragmentSubcomponent;
    }

    @Override
    public subcomponents.ReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new NotesReminderDialogSubcomponentImpl(appComponent, mainSubcomponent, notesFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the notes list fragment; its subcomponents are captured by the notes move-notes
   * and notes reminder dialog factories.
   */
  private static final class NotesFragmentSubcomponentFactory
      implements subcomponents.NotesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private NotesFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.NotesFragmentSubcomponent create(app.notes.list.NotesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotesFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Calendar variant of the move-notes dialog factory; identical in shape to the notes variant but
   * carrying the calendar fragment subcomponent instead.
   */
  private static final class CalendarMoveNotesDialogSubcomponentFactory
      implements subcomponents.MoveNotesDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final CalendarFragmentSubcomponentImpl calendarFragmentSubcomponent;

    private CalendarMoveNotesDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        CalendarFragmentSubcomponentImpl calendarFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.calendarFragmentSubcomponent = calendarFragmentSubcomponent;
    }

    @Override
    public subcomponents.MoveNotesDialogSubcomponent create(move.MoveNotesDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new CalendarMoveNotesDialogSubcomponentImpl(appComponent, mainSubcomponent, calendarFragmentSubcomponent, dialog);
    }
  }

  /**
   * Calendar variant of the reminder dialog factory; five factories in this class implement this
   * reminder interface, one each for notes, calendar, search, folder notes and archive.
   */
  private static final class CalendarReminderDialogSubcomponentFactory
      implements subcomponents.ReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final CalendarFragmentSubcomponentImpl calendarFragmentSubcomponent;

    private CalendarReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        CalendarFragmentSubcomponentImpl calendarFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.calendarFragmentSubcomponent = calendarFragmentSubcomponent;
    }

    @Override
    public subcomponents.ReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new CalendarReminderDialogSubcomponentImpl(appComponent, mainSubcomponent, calendarFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the calendar fragment; the subcomponents it returns are the third parent for the
   * two calendar dialog factories.
   */
  private static final class CalendarFragmentSubcomponentFactory
      implements subcomponents.CalendarFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private CalendarFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.CalendarFragmentSubcomponent create(calendar.CalendarFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CalendarFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Search variant of the move-notes dialog factory; it binds the dialog to the search fragment's
   * subcomponent.
   */
  private static final class SearchMoveNotesDialogSubcomponentFactory
      implements subcomponents.MoveNotesDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final SearchFragmentSubcomponentImpl searchFragmentSubcomponent;

    private SearchMoveNotesDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        SearchFragmentSubcomponentImpl searchFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.searchFragmentSubcomponent = searchFragmentSubcomponent;
    }

    @Override
    public subcomponents.MoveNotesDialogSubcomponent create(move.MoveNotesDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new SearchMoveNotesDialogSubcomponentImpl(appComponent, mainSubcomponent, searchFragmentSubcomponent, dialog);
    }
  }

  /**
   * Search variant of the reminder dialog factory, passing the search fragment subcomponent down
   * as the dialog's immediate parent.
   */
  private static final class SearchReminderDialogSubcomponentFactory
      implements subcomponents.ReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final SearchFragmentSubcomponentImpl searchFragmentSubcomponent;

    private SearchReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        SearchFragmentSubcomponentImpl searchFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.searchFragmentSubcomponent = searchFragmentSubcomponent;
    }

    @Override
    public subcomponents.ReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new SearchReminderDialogSubcomponentImpl(appComponent, mainSubcomponent, searchFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the search fragment under the main activity; its subcomponents parent the two
   * search dialog factories.
   */
  private static final class SearchFragmentSubcomponentFactory
      implements subcomponents.SearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private SearchFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.SearchFragmentSubcomponent create(app.search.SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Folder notes variant of the move-notes dialog factory; five factories in this class implement
   * the move-notes interface, differing only in which fragment subcomponent they carry.
   */
  private static final class FolderNotesMoveNotesDialogSubcomponentFactory
      implements subcomponents.MoveNotesDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final FolderNotesFragmentSubcomponentImpl folderNotesFragmentSubcomponent;

    private FolderNotesMoveNotesDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        FolderNotesFragmentSubcomponentImpl folderNotesFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.folderNotesFragmentSubcomponent = folderNotesFragmentSubcomponent;
    }

    @Override
    public subcomponents.MoveNotesDialogSubcomponent create(move.MoveNotesDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new FolderNotesMoveNotesDialogSubcomponentImpl(appComponent, mainSubcomponent, folderNotesFragmentSubcomponent, dialog);
    }
  }

  /**
   * Folder notes variant of the reminder dialog factory, carrying that fragment's subcomponent so
   * the dialog can reach its objects.
   */
  private static final class FolderNotesReminderDialogSubcomponentFactory
      implements subcomponents.ReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final FolderNotesFragmentSubcomponentImpl folderNotesFragmentSubcomponent;

    private FolderNotesReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        FolderNotesFragmentSubcomponentImpl folderNotesFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.folderNotesFragmentSubcomponent = folderNotesFragmentSubcomponent;
    }

    @Override
    public subcomponents.ReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new FolderNotesReminderDialogSubcomponentImpl(appComponent, mainSubcomponent, folderNotesFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the fragment that lists a folder's notes; its subcomponents parent the folder
   * notes dialog factories above.
   */
  private static final class FolderNotesFragmentSubcomponentFactory
      implements subcomponents.FolderNotesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private FolderNotesFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.FolderNotesFragmentSubcomponent create(folders.FolderNotesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FolderNotesFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Archive variant of the move-notes dialog factory; the archive fragment subcomponent becomes
   * the dialog's third parent.
   */
  private static final class ArchiveMoveNotesDialogSubcomponentFactory
      implements subcomponents.MoveNotesDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final ArchiveFragmentSubcomponentImpl archiveFragmentSubcomponent;

    private ArchiveMoveNotesDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        ArchiveFragmentSubcomponentImpl archiveFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.archiveFragmentSubcomponent = archiveFragmentSubcomponent;
    }

    @Override
    public subcomponents.MoveNotesDialogSubcomponent create(move.MoveNotesDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ArchiveMoveNotesDialogSubcomponentImpl(appComponent, mainSubcomponent, archiveFragmentSubcomponent, dialog);
    }
  }

  /**
   * Archive variant of the reminder dialog factory; like the other variants it null-checks the
   * dialog and returns a new subcomponent per call.
   */
  private static final class ArchiveReminderDialogSubcomponentFactory
      implements subcomponents.ReminderDialogSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private final ArchiveFragmentSubcomponentImpl archiveFragmentSubcomponent;

    private ArchiveReminderDialogSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent,
        ArchiveFragmentSubcomponentImpl archiveFragmentSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
      this.archiveFragmentSubcomponent = archiveFragmentSubcomponent;
    }

    @Override
    public subcomponents.ReminderDialogSubcomponent create(reminder.ReminderDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ArchiveReminderDialogSubcomponentImpl(appComponent, mainSubcomponent, archiveFragmentSubcomponent, dialog);
    }
  }

  /**
   * Factory for the archive fragment under the main activity; its subcomponents parent the archive
   * move-notes and reminder dialog factories.
   */
  private static final class ArchiveFragmentSubcomponentFactory
      implements subcomponents.ArchiveFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl mainSubcomponent;

    private ArchiveFragmentSubcomponentFactory(AppComponentImpl appComponent,
        MainSubcomponentImpl mainSubcomponent) {
      this.appComponent = appComponent;
      this.mainSubcomponent = mainSubcomponent;
    }

    @Override
    public subcomponents.ArchiveFragmentSubcomponent create(notes.ArchiveFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ArchiveFragmentSubcomponentImpl(appComponent, mainSubcomponent, fragment);
    }
  }

  /**
   * Starts the main activity's subcomponent, the root for every factory here that captures a main
   * activity parent, from passcode and settings down to the list screens' dialogs.
   */
  private static final class MainSubcomponentBuilder implements subcomponents.MainActivitySubcomponent.Builder {
    private final AppComponentImpl appComponent;

    private MainSubcomponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Null-checks the activity, then builds the main subcomponent from the shared app component; a
     * new one is made each time the activity is created.
     */
    @Override
    public subcomponents.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainSubcomponentImpl(appComponent, activity);
    }
  }
}
