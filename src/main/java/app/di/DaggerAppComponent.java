/*
 * Builds an object graph from one Context and fills the fields of activities, fragments, dialogs,
 * services, receivers and widgets from it. ContextBuilder takes the Context and creates
 * AppComponentImpl, whose initialize wires the shared objects as lazily created, memoized
 * providers. MyApp gets a DispatchingAndroidInjector whose class-keyed map tells each Android
 * object how to fill its fields. MainActivity instead gets a MainSubcomponentImpl per activity,
 * which holds one router for the activity and its fragments, while other activities get a new
 * router on each injection. Fragment and dialog injectors are built on demand by adding entries on
 * top of the app map, and those entries bind callbacks to the host activity or fragment.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.ImmutableMap;
import com.torvero.tonote.MyApp;
import com.torvero.tonote.main.MainActivity;
import com.torvero.tonote.details.EditNoteActivity;
import com.torvero.tonote.details.NewNoteActivity;
import com.torvero.tonote.details.NewNoteWithImagesActivity;
import com.torvero.tonote.details.NewNoteWithTextActivity;
import com.torvero.tonote.details.NewWidgetNoteActivity;
import com.torvero.tonote.details.NoteDetailsActivity;
import com.torvero.tonote.details.ReadNoteActivity;
import app.checklist.CheckableListFragment;
import app.checklist.ChecklistFragment;
import app.checklist.NoteEditorFragment;
import app.checklist.PlainTextFragment;
import app.ui.audio.AudioAttachmentSheet;
import app.ui.audio.EditorTarget;
import app.ui.audio.SoundRecordDialog;
import com.torvero.tonote.details.OpenNoteActivity;
import com.torvero.tonote.details.attachments.images.ImageActivity;
import com.torvero.tonote.events.DeferEventActivity;
import com.torvero.tonote.main.SelectNoteActivity;
import com.torvero.tonote.services.NoteActionReceiver;
import com.torvero.tonote.services.UpdateReceiver;
import com.torvero.tonote.services.billing.AcquireActivity;
import com.torvero.tonote.services.sync.drive.ExportGoogleDriveActivity;
import com.torvero.tonote.services.sync.drive.GoogleDriveBackupService;
import com.torvero.tonote.services.sync.drive.ImportGoogleDriveActivity;
import com.torvero.tonote.services.widget.AllNotesWidgetConfigureActivity;
import com.torvero.tonote.services.widget.AllWidget;
import com.torvero.tonote.services.widget.MainWidget;
import com.torvero.tonote.services.widget.NotesWidgetConfigureActivity;
import com.torvero.tonote.services.widget.NotesWidgetService;
import com.torvero.tonote.services.widget.OneNoteWidget;
import com.torvero.tonote.services.widget.OneNoteWidgetConfigureActivity;
import com.torvero.tonote.services.widget.WidgetConfigureActivity;

import java.util.Map;

import javax.inject.Provider;

import app.destination.FragmentNavigator;
import app.navigation.ToolbarFragmentCallbacks;
import app.about.SettingsFragment;
import app.backup.settings.BackupSettingsFragment;
import app.calendar.events.EventsFragment;
import app.colors.ColorsFragment;
import app.inject.FolderFragment;
import app.inject.NoteEditFragment;
import app.inject.SelectFolderFragment;
import app.notes.list.NotesFragment;
import app.notes.list.NotesListFragment;
import app.notes.list.TrashFragment;
import app.pickers.PagePickerSheet;
import app.pin.PinFragment;
import app.pin.PinSetupFragment;
import app.search.SearchFragment;
import app.unlock.ColorNotesFragment;
import app.unlock.NoteListFragment;
import app.unlock.NoteListFragment2;
import app.unlock.UnlockFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;

// Generated dependency-injection component: the builder and members injectors for subcomponents,
// and the application component implementation that wires the providers together.
public abstract class DaggerAppComponent {

    /** A provider of the factory that injects an instance with the given members injector. */
    private static Provider providerOf(AndroidInjector injector) {
        // Each get() returns a new Factory whose create ignores the object it receives and returns
        // this same injector, so one lambda serves every object of the mapped class. Nothing is
        // stored per object: the lambda reads providers and its argument only when inject runs on
        // that object.
        return () -> (AndroidInjector.Factory) instance -> injector;
    }

    /** Returns a new builder instance */
    public static AppComponent.AppComponentBuilder component() {
        // Callers must call setContext before build(); build() rejects a builder that never
        // received a Context.
        return new ContextBuilder();
    }

    /**
     * Holds the only input the component needs. Each builder keeps its own Context, and build()
     * can be called more than once on the same builder.
     */
    private static final class ContextBuilder implements
            AppComponent.AppComponentBuilder {

        /**
         * Null until setContext runs; build() checks it before using it.
         */
        private Context context;

        @Override
        public ContextBuilder setContext(final Context context) {
            // checkNotNull throws NullPointerException on a null argument, so the field never
            // becomes null through this method. A second call replaces the earlier Context.
            this.context = (Context) Preconditions.checkNotNull(context);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when setContext was never called,
         * so AppComponentImpl is never created without a Context.
         */
        @Override
        public AppComponent build() {
            // Each build() call creates a new AppComponentImpl from the context last passed to
            // setContext.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            return new AppComponentImpl(this.context);
        }
    }

  /**
   * Holds the shared state of the graph. Every Provider field below except contextProvider and
   * mainActivitySubcomponentFactoryProvider is wrapped in DoubleCheck. Its first get() creates the
   * object, and every later get() returns that same object, so all screens that read one field
   * share one instance.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Always yields the Context given to the builder; it is passed as a Provider object into the
     * of/create factories that need it.
     */
    private Provider contextProvider;

    private Provider editingPreferenceProvider;

    private Provider versionPreferenceProvider;

    private Provider shareServiceProvider;

    private Provider logConsentProvider;

    private Provider biometricAuthProvider;

    private Provider themeManagerProvider;

    private Provider biometricHelperProvider;

    private Provider biometricPromptProvider;

    private Provider repositoryPreferenceProvider;

    /**
     * The one NoteDatabaseContext handed to the attachment, reminder, event, colour and tag DAO
     * providers, so they all work on the same database context.
     */
    private Provider databaseContextProvider;

    private Provider attachmentStorageProvider;

    private Provider attachmentDbProvider;

    private Provider reminderDaoProvider;

    private Provider notifierProvider;

    private Provider eventDaoProvider;

    private Provider schedulerProvider;

    private Provider reminderWorkerProvider;

    private Provider appPreferenceProvider;

    /**
     * Not memoized. Each get() yields a new MainActivitySubcomponentFactory, and each create call
     * on it builds a separate subcomponent, so two MainActivity instances never share a router.
     */
    private Provider mainActivitySubcomponentFactoryProvider;

    private Provider biometricSupportProvider;

    private Provider biometricPreferenceProvider;

    private Provider colorDaoProvider;

    private Provider driveBackupProvider;

    private Provider notePreferenceProvider;

    private Provider versionPreferenceSharedProvider;

    private Provider shareHelperProvider;

    private Provider shareTargetProvider;

    private Provider securityPreferenceProvider;

    private Provider widgetManagerProvider;

    private Provider notifierSyncProvider;

    private Provider noteRepositoryProvider;

    private Provider tagDaoProvider;

    private Provider backupProvider;

    private Provider backupSettingsProvider;

    private Provider backupManagerProvider;

    private Provider driveExporterProvider;

    /**
     * The anonymous Provider in initialize needs the enclosing component; inside that class, this
     * would be the Provider itself, so it uses this field.
     */
    private final DaggerAppComponent.AppComponentImpl self = this;

    /**
     * Read by the lambdas in initialize on their first get(), and by the SoundRecordDialog entry.
     * It is the same object that contextProvider holds.
     */
    private final Context context;

    private AppComponentImpl(Context contextParam) {
      // Assigned before initialize because the final field must be set in the constructor. The
      // lambdas read it later, when their providers are first asked for a value.
      context = contextParam;
      initialize(contextParam);
    }

    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      // Rebuilds the app-level map on every call. The empty second map means no entries are keyed
      // by class name, so lookups depend only on the Class keys.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory(), ImmutableMap.of());
    }

    /**
     * Assignment order matters. Each binding reads the provider fields it depends on, and those
     * fields must already be assigned, or it holds a null.
     */
    private void initialize(Context contextParam) {
      // Creates nothing when assigned. The factory is made only when the dispatcher looks up
      // MainActivity.
      mainActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public AndroidInjector.Factory<MainActivity> get() {
          return new MainActivitySubcomponentFactory(self);
        }
      };
      // InstanceFactory returns this exact Context on every get(), so it needs no DoubleCheck.
      contextProvider = InstanceFactory.create(contextParam);
      // Lambda bindings such as this one read context and other fields only on their first get().
      // The of(...) and create(...) calls below are different: they capture the provider objects
      // that the fields hold at the moment of assignment.
      versionPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.AppPreferences(context));
      logConsentProvider = DoubleCheck.provider(() -> new app.prefs.LogConsentController((app.settings.HintPreference) versionPreferenceProvider.get()));
      themeManagerProvider = DoubleCheck.provider(() -> new app.prefs.ThemePreferences(context));
      repositoryPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.RingtonePreferences(context));
      databaseContextProvider = DoubleCheck.provider(() -> new app.db.NoteDatabaseContext(context));
      // Receives contextProvider itself, so contextProvider must already be assigned above this
      // line.
      attachmentStorageProvider = DoubleCheck.provider(app.data.AttachmentStorageProvider.of(contextProvider));
      // The chain databaseContext → attachmentDb → reminderDao means all DAOs below share
      // one DatabaseContext and one AttachmentDb.
      attachmentDbProvider = DoubleCheck.provider(app.data.AttachmentDbProvider.of(databaseContextProvider, attachmentStorageProvider));
      reminderDaoProvider = DoubleCheck.provider(app.data.ReminderDaoProvider.of(databaseContextProvider, attachmentDbProvider));
      // The notifier combines the Context, the ringtone preferences and the reminder DAO. All
      // three providers are assigned above and are captured here by value.
      notifierProvider = DoubleCheck.provider(app.notes.notifications.NotifierFactory.create(contextProvider, repositoryPreferenceProvider, reminderDaoProvider));
      eventDaoProvider = DoubleCheck.provider(app.data.EventDaoProvider.of(databaseContextProvider));
      schedulerProvider = DoubleCheck.provider(() -> new com.torvero.tonote.services.jobs.ReminderScheduler(context));
      // Combines the notifier, the reminder DAO, the event DAO and the scheduler. All four are
      // assigned above, which this capture-by-value call needs.
      reminderWorkerProvider = DoubleCheck.provider(app.notes.notifications.ReminderWorkerFactory.create(notifierProvider, reminderDaoProvider, eventDaoProvider, schedulerProvider));
      appPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.SyncPreferences(context));
      // One PasswordKeyDeriver shared by the lock preferences, the crypto session manager, both
      // backup restorers, the note editors and the settings screen.
      biometricSupportProvider = DoubleCheck.provider(() -> new app.biometric.PasswordKeyDeriver());
      biometricPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.LockPreferences(context, (app.encryption.EncryptionProvider) biometricSupportProvider.get()));
      colorDaoProvider = DoubleCheck.provider(app.data.ColorDaoProvider.of(databaseContextProvider));
      // Wraps the same database context and attachment DB as the reminder DAO. Where it is read,
      // the object is cast to ReminderDao: in the backup content, the sync task factory and the
      // events screen.
      tagDaoProvider = DoubleCheck.provider(app.data.TagDaoProvider.of(databaseContextProvider, attachmentDbProvider));
      // The lambda fetches the colour DAO on its first get(), so the NotesPreferences object and
      // the colour screens hold one ColorDao.
      notePreferenceProvider = DoubleCheck.provider(() -> new app.prefs.NotesPreferences(context, (app.data.ColorDao) colorDaoProvider.get()));
      // A second DoubleCheck over the same binding as versionPreferenceProvider. It holds its own
      // instance, used by ShareHelper, ShareTarget and AcquireActivity.
      versionPreferenceSharedProvider = DoubleCheck.provider(() -> new app.prefs.AppPreferences(context));
      // Reads the second AppPreferences instance, not the one that versionPreferenceProvider
      // holds.
      shareHelperProvider = DoubleCheck.provider(() -> new app.share.UpdateInfoRepository(context, (app.settings.VersionPreference) versionPreferenceSharedProvider.get()));
      shareTargetProvider = DoubleCheck.provider(() -> new app.share.DefaultUpdatePolicy((app.settings.VersionPreference) versionPreferenceSharedProvider.get()));
      securityPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.WidgetPrefsStore(context));
      // The widget updater receives the reminder DAO singleton typed as NoteDao, the same object
      // the note screens use as their gateway.
      widgetManagerProvider = DoubleCheck.provider(() -> new app.widget.NoteWidgetUpdater(context, (app.settings.SecurityPreference) securityPreferenceProvider.get(), (app.data.NoteDao) reminderDaoProvider.get()));
      // NotifierSync joins four singletons: AppPreference, WidgetManager, ReminderWorker and
      // Notifier.
      notifierSyncProvider = DoubleCheck.provider(() -> new com.torvero.tonote.services.DefaultNotifier((app.settings.SyncPreference) appPreferenceProvider.get(), (widget.WidgetManager) widgetManagerProvider.get(), (app.notes.notifications.NotificationCanceller) reminderWorkerProvider.get(), (app.notes.notifications.NoteActionListener) notifierProvider.get()));
      // No other binding in this method reads this provider. Only injectors and fragments read it,
      // so its position here does not affect initialization.
      editingPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.NotePreferences(context));
      // One NoteSharer, built on the reminder DAO, is shared by every screen and dialog that
      // receives a shareService.
      shareServiceProvider = DoubleCheck.provider(() -> new app.share.NoteSharer((app.data.NoteDao) reminderDaoProvider.get()));
      // One CryptoSessionManager serves as NoteEncryption for the note screens, the unlock, search
      // and settings screens, and for both backup restorers.
      biometricAuthProvider = DoubleCheck.provider(() -> new app.biometric.CryptoSessionManager(context, (app.encryption.EncryptionProvider) biometricSupportProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get()));
      biometricHelperProvider = DoubleCheck.provider(() -> new app.biometric.BiometricCryptoStore());
      // The fingerprint authenticator used by PinFragment, PinSetupFragment and UnlockFragment. It
      // is built from the crypto store and the lock preferences singletons.
      biometricPromptProvider = DoubleCheck.provider(() -> new app.biometric.FingerprintAuthenticatorImpl(context, (app.encryption.CryptoObjectStore) biometricHelperProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get()));
      // DriveBackupSync, BackupExporter and DefaultSyncTaskFactory all read this
      // LocalBackupContent, so local export, Drive backup and import share one content source.
      noteRepositoryProvider = DoubleCheck.provider(() -> new app.backup.LocalBackupContent((app.settings.SyncPreference) appPreferenceProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get(), (app.data.ColorDao) colorDaoProvider.get(), (app.data.ReminderDao) tagDaoProvider.get(), (app.data.AttachmentDatabase) attachmentDbProvider.get()));
      driveBackupProvider = DoubleCheck.provider(() -> new app.backup.drive.DriveBackupSync((app.backup.LocalContentProvider) noteRepositoryProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get()));
      backupProvider = DoubleCheck.provider(() -> new app.backup.BackupExporter((app.content.LocalContentProvider) noteRepositoryProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get()));
      backupSettingsProvider = DoubleCheck.provider(() -> new app.backup.settings.DefaultSyncTaskFactory((app.content.LocalContentProvider) noteRepositoryProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get(), (app.data.ColorDao) colorDaoProvider.get(), (app.data.ReminderDao) tagDaoProvider.get()));
      // The local importer that BackupSettingsFragment receives. It takes the same seven inputs as
      // driveExporterProvider below but is a separate singleton.
      backupManagerProvider = DoubleCheck.provider(() -> new app.backup.BackupImporter((app.backup.settings.SyncTaskFactory) backupSettingsProvider.get(), (app.encryption.NoteEncryption) biometricAuthProvider.get(), (app.data.NoteDao) reminderDaoProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get(), (app.encryption.EncryptionProvider) biometricSupportProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.data.AttachmentDatabase) attachmentDbProvider.get()));
      // Only ImportGoogleDriveActivity receives this restorer, typed as BackupRestorer. Its inputs
      // match BackupImporter's, but the two are separate instances.
      driveExporterProvider = DoubleCheck.provider(() -> new app.backup.drive.DriveRestoreService((app.backup.settings.SyncTaskFactory) backupSettingsProvider.get(), (app.encryption.NoteEncryption) biometricAuthProvider.get(), (app.data.NoteDao) reminderDaoProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get(), (app.encryption.EncryptionProvider) biometricSupportProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.data.AttachmentDatabase) attachmentDbProvider.get()));
    }

    private MyApp injectApp(MyApp instance) {
      // A new dispatcher over the app-level map, built once for each inject(MyApp) call.
      instance.allInjector = dispatchingAndroidInjectorOfObject();
      // Built from versionPreferenceProvider's AppPreferences, typed as HintPreference. It is not
      // the second AppPreferences that sharing and purchase use.
      instance.logService = (app.settings.LogConsent) logConsentProvider.get();
      // Hands the application its own component, so it can reach accessors such as
      // getBackupExporter() later.
      instance.appComponent = this;
      instance.themePreference = (app.settings.ThemeManager) themeManagerProvider.get();
      return instance;
    }

    /**
     * Builds a new ImmutableMap with new injector lambdas on every call; the expected size only
     * presizes the builder. Callers that add entries on top use ImmutableMap.builder(), whose
     * build() throws IllegalArgumentException on a duplicate key. A class added here must
     * therefore not be added again by pinInjector, editorInjector, the DeferEventActivity entry or
     * MainSubcomponentImpl.
     */
    private Map injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory() {
      // MainActivity's value is the subcomponent factory provider, not providerOf, so this one
      // entry builds a new injector for each activity.
      return ImmutableMap.builderWithExpectedSize(25).put(MainActivity.class, mainActivitySubcomponentFactoryProvider)
          .put(SelectNoteActivity.class, providerOf((AndroidInjector<SelectNoteActivity>) instance -> {
            // Computed once per injection, so the activity's router field and any PinFragment it
            // hosts share this FragmentNavigator.
            app.destination.Presenter router = router(instance);
            instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get();
            // pinInjector takes the local router, not the field, so it does not matter that the
            // field is assigned a few lines later.
            instance.fragmentInjector = pinInjector(router);
            instance.editPreference = (app.settings.EditingPreference) editingPreferenceProvider.get();
            instance.notesGatewayService = (app.data.NoteDao) reminderDaoProvider.get();
            instance.updateService = (com.torvero.tonote.services.Notifier) notifierSyncProvider.get();
            instance.viewPreference = (app.settings.NotesSettings) notePreferenceProvider.get();
            instance.router = router;
          }))
          .put(OpenNoteActivity.class, providerOf((AndroidInjector<OpenNoteActivity>) instance -> {
            // Same router sharing as SelectNoteActivity: the PIN screen under this activity uses
            // the router stored in the activity's field.
            app.destination.Presenter router = router(instance);
            instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get();
            instance.fragmentInjector = pinInjector(router);
            instance.editPreference = (app.settings.EditingPreference) editingPreferenceProvider.get();
            instance.router = router;
          }))
          .put(EditNoteActivity.class, providerOf((AndroidInjector<NoteDetailsActivity>) this::injectNoteDetails))
          .put(NewNoteActivity.class, providerOf((AndroidInjector<NoteDetailsActivity>) this::injectNoteDetails))
          .put(NewWidgetNoteActivity.class, providerOf((AndroidInjector<NoteDetailsActivity>) this::injectNoteDetails))
          .put(NewNoteWithTextActivity.class, providerOf((AndroidInjector<NoteDetailsActivity>) this::injectNoteDetails))
          .put(NewNoteWithImagesActivity.class, providerOf((AndroidInjector<NoteDetailsActivity>) this::injectNoteDetails))
          .put(ReadNoteActivity.class, providerOf((AndroidInjector<ReadNoteActivity>) instance -> {
            instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get();
            // No StylePanel is passed, so a NoteEditorFragment injected under this activity
            // receives a null fontPresenter.
            instance.fragmentInjector = editorInjector(instance, null);
            instance.noteEncryption = (app.encryption.NoteEncryption) biometricAuthProvider.get();
            instance.updateService = (com.torvero.tonote.services.Notifier) notifierSyncProvider.get();
            instance.notesGateway = (app.data.NoteDao) reminderDaoProvider.get();
            instance.attachmentsService = (app.data.AttachmentDatabase) attachmentDbProvider.get();
            instance.shareService = (app.share.ShareService) shareServiceProvider.get();
            // A new AttachmentOpener per injection, bound to this activity, while the DAO, sharer
            // and crypto objects above are shared singletons.
            instance.attachmentsPresenter = new app.details.AttachmentOpener(instance);
          }))
          .put(ImageActivity.class, providerOf((AndroidInjector<ImageActivity>) instance -> {
            instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get();
            instance.shareService = (app.share.ShareService) shareServiceProvider.get();
            instance.attachmentStorage = (app.data.AttachmentStorage) attachmentStorageProvider.get();
          }))
          .put(NotesWidgetConfigureActivity.class, providerOf((AndroidInjector<WidgetConfigureActivity>) this::injectWidgetConfigure))
          .put(AllNotesWidgetConfigureActivity.class, providerOf((AndroidInjector<WidgetConfigureActivity>) this::injectWidgetConfigure))
          .put(OneNoteWidgetConfigureActivity.class, providerOf((AndroidInjector<OneNoteWidgetConfigureActivity>) instance -> {
            // Sets the two widget members every configure screen shares first, then adds the note
            // DAO that only this screen needs.
            injectWidgetConfigure(instance);
            instance.noteGateway = (app.data.NoteDao) reminderDaoProvider.get();
          }))
          .put(ImportGoogleDriveActivity.class, providerOf((AndroidInjector<ImportGoogleDriveActivity>) instance -> {
            instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get();
            // The DriveRestoreService singleton, which is a different object from the local
            // BackupImporter that the backup settings screen gets.
            instance.backupRestorer = (app.backup.drive.BackupRestorer) driveExporterProvider.get();
            instance.updateService = (com.torvero.tonote.services.Notifier) notifierSyncProvider.get();
          }))
          .put(AcquireActivity.class, providerOf((AndroidInjector<AcquireActivity>) instance -> {
            instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get();
            instance.versionPreference = (app.settings.VersionPreference) versionPreferenceSharedProvider.get();
          }))
          .put(ExportGoogleDriveActivity.class, providerOf((AndroidInjector<ExportGoogleDriveActivity>) instance ->
            instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get()))
          .put(DeferEventActivity.class, providerOf((AndroidInjector<DeferEventActivity>) instance -> {
            // A dispatcher made only for this activity: the app map plus EventEditDialog, whose
            // listener is this activity itself, passed without a cast. EventEditDialog is absent
            // from the app map, so build() finds no duplicate key.
            instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builder()
                .putAll(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory())
                .put(app.event.editor.EventEditDialog.class, providerOf((AndroidInjector<app.event.editor.EventEditDialog>) dialog -> {
                  app.event.editor.ListenerBinder.bindCallback(dialog, (app.settings.EditingPreference) editingPreferenceProvider.get());
                  // The dialog reports the deferred time back to the activity that opened it.
                  app.event.editor.ListenerBinder.bindListener(dialog, instance);
                })).build(), ImmutableMap.of());
            instance.eventsRepository = (app.data.EventDao) eventDaoProvider.get();
            instance.reminderProcessor = (app.notes.notifications.NotificationCanceller) reminderWorkerProvider.get();
            // A new EventDialogLauncher per injection, bound to this activity and to the shared
            // editing preferences.
            instance.eventDialogProvider = new app.event.editor.EventDialogLauncher(instance, (app.settings.EditingPreference) editingPreferenceProvider.get());
            instance.themePreference = (app.settings.ThemeManager) themeManagerProvider.get();
          }))
          .put(NotesWidgetService.class, providerOf((AndroidInjector<NotesWidgetService>) instance -> {
            // The widget service reads widget settings, list settings and the reminder DAO as its
            // note source, all of them shared singletons.
            instance.securityPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
            instance.notesSettings = (app.settings.NotesSettings) notePreferenceProvider.get();
            instance.noteDao = (app.data.NoteDao) reminderDaoProvider.get();
          }))
          .put(GoogleDriveBackupService.class, providerOf((AndroidInjector<GoogleDriveBackupService>) instance ->
            instance.backupExporter = (app.backup.drive.BackupExporter) driveBackupProvider.get()))
          .put(NoteActionReceiver.class, providerOf((AndroidInjector<NoteActionReceiver>) instance -> {
            instance.noteGateway = (app.data.NoteDao) reminderDaoProvider.get();
            instance.noteWidgetManager = (widget.WidgetManager) widgetManagerProvider.get();
            instance.updateService = (com.torvero.tonote.services.Notifier) notifierSyncProvider.get();
          }))
          .put(UpdateReceiver.class, providerOf((AndroidInjector<UpdateReceiver>) instance -> {
            // Receives the notifier and widget manager singletons that NoteActionReceiver also
            // uses, plus the reminder worker as a NotificationCanceller.
            instance.notifier = (com.torvero.tonote.services.Notifier) notifierSyncProvider.get();
            instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
            instance.notificationCanceller = (app.notes.notifications.NotificationCanceller) reminderWorkerProvider.get();
          }))
          .put(MainWidget.class, providerOf((AndroidInjector<MainWidget>) instance -> {
            // MainWidget and AllWidget receive the same pair of singletons, widget settings and
            // widget manager.
            instance.widgetPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
            instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
          }))
          .put(AllWidget.class, providerOf((AndroidInjector<AllWidget>) instance -> {
            instance.widgetPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
            instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
          }))
          .put(OneNoteWidget.class, providerOf((AndroidInjector<OneNoteWidget>) instance -> {
            // OneNoteWidget swaps the widget settings for the note DAO and keeps the shared widget
            // manager.
            instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
            instance.notesGateway = (app.data.NoteDao) reminderDaoProvider.get();
          }))
          .build();
    }

    @Override
    public app.settings.SyncPreference settings() {
      // Returns the same SyncPreferences object that injected screens receive as syncPreference,
      // because both read this memoized provider.
      return (app.settings.SyncPreference) appPreferenceProvider.get();
    }

    @Override
    public app.backup.drive.BackupExporter getBackupExporter() {
      // The same DriveBackupSync instance that GoogleDriveBackupService receives.
      return (app.backup.drive.BackupExporter) driveBackupProvider.get();
    }

    @Override
    public app.notes.notifications.NotificationCanceller getReminderScheduler() {
      // Returns the reminder worker singleton, the object UpdateReceiver and DeferEventActivity
      // hold as a NotificationCanceller, not schedulerProvider's ReminderScheduler.
      return (app.notes.notifications.NotificationCanceller) reminderWorkerProvider.get();
    }

    /** The router of an activity other than MainActivity, bound to that activity. */
    private app.destination.Presenter router(AppCompatActivity activity) {
      // Builds a new FragmentNavigator on each call. Only the lock preferences and update policy
      // inside it are shared, so two calls for one activity give two routers.
      return new FragmentNavigator(activity, (app.settings.CryptoPreference) biometricPreferenceProvider.get(), (app.share.UpdatePolicy) shareTargetProvider.get());
    }

    /** The injector of an activity that shows the PIN screen with the given router. */
    private DispatchingAndroidInjector pinInjector(app.destination.Presenter router) {
      // The PinFragment entry closes over router. Under SelectNoteActivity, the PIN screen's
      // helper is therefore the exact router in the activity's field.
      return DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builder()
          .putAll(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory())
          .put(PinFragment.class, providerOf((AndroidInjector<PinFragment>) instance -> injectPin(instance, router)))
          .build(), ImmutableMap.of());
    }

    /**
     * The note editors (new, edit, from a widget, from shared text or images) share these members;
     * the style panel is one instance for the activity and its editor fragment.
     */
    private void injectNoteDetails(NoteDetailsActivity instance) {
      // Created before editorInjector so that the NoteEditorFragment entry closes over this panel
      // and fontOptionsPresenter below receives the same object.
      app.details.StylePanel stylePanel = new app.details.StylePanel((app.settings.VersionPreference) versionPreferenceProvider.get(), (app.share.UpdatePolicy) shareTargetProvider.get());
      instance.themeManager = (app.settings.ThemeManager) themeManagerProvider.get();
      instance.fragmentInjector = editorInjector(instance, stylePanel);
      instance.editingPreference = (app.settings.EditingPreference) editingPreferenceProvider.get();
      instance.hintPreference = (app.settings.HintPreference) versionPreferenceProvider.get();
      instance.appPreference = (app.settings.RingtoneSettings) repositoryPreferenceProvider.get();
      // appSettings and editingPreference receive the same NotePreferences instance from one
      // memoized provider.
      instance.appSettings = (app.settings.EditingPreference) editingPreferenceProvider.get();
      instance.securityPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
      instance.noteEncryption = (app.encryption.NoteEncryption) biometricAuthProvider.get();
      instance.encryptionProvider = (app.encryption.EncryptionProvider) biometricSupportProvider.get();
      instance.updateService = (com.torvero.tonote.services.Notifier) notifierSyncProvider.get();
      instance.colorsRepository = (app.data.ColorDao) colorDaoProvider.get();
      instance.noteGateway = (app.data.NoteDao) reminderDaoProvider.get();
      instance.attachmentsService = (app.data.AttachmentDatabase) attachmentDbProvider.get();
      // AttachmentSelector, StylePresenter and AttachmentOpener are new for each activity and
      // bound to it. Only the preferences, DAOs, sharer and crypto objects are shared.
      instance.attachmentSelector = new app.ui.audio.AttachmentSelector(instance);
      instance.detailsPresenter = new app.details.StylePresenter(instance, (app.settings.SecurityPreference) securityPreferenceProvider.get());
      instance.fontOptionsPresenter = stylePanel;
      instance.shareService = (app.share.ShareService) shareServiceProvider.get();
      instance.attachmentsPresenter = new app.details.AttachmentOpener(instance);
      // Gets the activity and the editing preferences. An EventEditDialog under this activity
      // binds its listener to this same activity through editorInjector.
      instance.eventDialogProvider = app.event.editor.NoteActionsFactory.newInstance(instance, (app.settings.EditingPreference) editingPreferenceProvider.get());
    }

    /**
     * The injector a note screen hands its fragments and dialogs: the content fragments, the
     * attachment sheets, and the dialogs that report back to the activity (which must be their
     * listener, or the cast fails with ClassCastException).
     */
    private DispatchingAndroidInjector editorInjector(AppCompatActivity activity, app.details.StylePanel stylePanel) {
      // Builds a new map on every call. stylePanel may be null, as ReadNoteActivity passes, and
      // the NoteEditorFragment entry passes it on unchanged.
      return DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builder()
          .putAll(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory())
          .put(NoteEditorFragment.class, providerOf((AndroidInjector<NoteEditorFragment>) instance -> {
            instance.editingPreference = (app.settings.EditingPreference) editingPreferenceProvider.get();
            instance.fontPresenter = stylePanel;
          }))
          .put(ChecklistFragment.class, providerOf((AndroidInjector<ChecklistFragment>) instance -> {
            instance.hintPreference = (app.settings.HintPreference) versionPreferenceProvider.get();
            instance.editingPreference = (app.settings.EditingPreference) editingPreferenceProvider.get();
          }))
          .put(PlainTextFragment.class, providerOf((AndroidInjector<PlainTextFragment>) instance ->
            instance.editingPreference = (app.settings.EditingPreference) editingPreferenceProvider.get()))
          .put(CheckableListFragment.class, providerOf((AndroidInjector<CheckableListFragment>) instance ->
            instance.editingPreference = (app.settings.EditingPreference) editingPreferenceProvider.get()))
          .put(AudioAttachmentSheet.class, providerOf((AndroidInjector<AudioAttachmentSheet>) instance -> {
            instance.attachmentStorage = (app.data.AttachmentStorage) attachmentStorageProvider.get();
            instance.shareService = (app.share.ShareService) shareServiceProvider.get();
          }))
          .put(EditorTarget.class, providerOf((AndroidInjector<EditorTarget>) instance -> {
            instance.attachmentStorage = (app.data.AttachmentStorage) attachmentStorageProvider.get();
            instance.shareService = (app.share.ShareService) shareServiceProvider.get();
          }))
          .put(SoundRecordDialog.class, providerOf((AndroidInjector<SoundRecordDialog>) instance -> {
            // The cast runs when a SoundRecordDialog is injected, not when the map is built. A
            // host that never shows this dialog does not need to implement AttachmentListener.
            instance.listener = (app.ui.audio.AttachmentListener) activity;
            // A new SoundRecorder for each dialog, built on the component's Context rather than on
            // the activity.
            instance.recorder = new app.ui.audio.SoundRecorder(context);
          }))
          .put(ColorPickerDialog.class, providerOf((AndroidInjector<ColorPickerDialog>) instance -> {
            instance.updateService = (com.torvero.tonote.services.Notifier) notifierSyncProvider.get();
            instance.colorsRepository = (app.data.ColorDao) colorDaoProvider.get();
            instance.colorSelectionCallback = (ColorPickListener) activity;
          }))
          .put(app.event.editor.EventEditDialog.class, providerOf((AndroidInjector<app.event.editor.EventEditDialog>) dialog -> {
            app.event.editor.ListenerBinder.bindCallback(dialog, (app.settings.EditingPreference) editingPreferenceProvider.get());
            // The activity is cast to NoteEventListener only when the dialog is injected; the
            // editing preferences go through bindCallback.
            app.event.editor.ListenerBinder.bindListener(dialog, (app.event.editor.NoteEventListener) activity);
          }))
          .build(), ImmutableMap.of());
    }

    /** The three widget settings screens share these two members. */
    private void injectWidgetConfigure(WidgetConfigureActivity instance) {
      // Both values are singletons, so the three configure screens share one widget settings store
      // and one widget manager.
      instance.widgetPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
      instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
    }

    /** The PIN screen, under whichever activity hosts it; its helper is that activity's router. */
    private void injectPin(PinFragment instance, app.destination.Presenter router) {
      // The helper is the router passed in: the one from pinInjector under SelectNoteActivity and
      // OpenNoteActivity, or presenterProvider's under MainActivity.
      instance.helper = router;
      instance.cryptoPreference = (app.settings.CryptoPreference) biometricPreferenceProvider.get();
      instance.fingerprintService = (app.encryption.FingerprintAuthenticator) biometricPromptProvider.get();
    }

    @Override
    public void inject(MyApp app) {
      // Delegates to injectApp, which also stores this component in the app.
      injectApp(app);
    }
  }

  /**
   * Used as MainActivity's value in the app map. Each create call builds a new subcomponent bound
   * to that activity.
   */
  private static final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    private final AppComponentImpl appComponent;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MainActivity> create(MainActivity activity) {
      // A null activity throws NullPointerException before any subcomponent or router is built.
      Preconditions.checkNotNull(activity);
      return new MainSubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Per-activity subcomponent of MainActivity: the router bound to this activity, and the
   * factories of the fragments it hosts.
   */
  private static final class MainSubcomponentImpl implements AndroidInjector<MainActivity> {
    private final AppComponentImpl appComponent;

    /**
     * Always returns the activity given to the constructor, which the router lambda reads on its
     * first get().
     */
    private Provider activityProvider;

    private Provider presenterProvider;

    private MainSubcomponentImpl(AppComponentImpl appComponent, MainActivity activity) {
      this.appComponent = appComponent;
      initialize(activity);
    }

    private void initialize(MainActivity activity) {
      activityProvider = InstanceFactory.create(activity);
      // One router per activity, shared by the activity and every fragment it hosts.
      presenterProvider = DoubleCheck.provider(() -> new FragmentNavigator((AppCompatActivity) activityProvider.get(), (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get(), (app.share.UpdatePolicy) appComponent.shareTargetProvider.get()));
    }

    /**
     * Rebuilt on every call. inject(MainActivity) calls it once, and hostInjector calls it again
     * for each host fragment. Building the map does not recurse, because the lambdas that call
     * hostInjector run only when a fragment is injected.
     */
    private Map injectorMap() {
      // One injector shared by NoteListFragment, FolderFragment and ColorNotesFragment.
      // UnlockFragment and SearchFragment call the same method and then set more fields.
      AndroidInjector<NoteListFragment2> notes = this::injectNotes;
      // NotesFragment and TrashFragment share this lambda. It sets fewer members than injectNotes:
      // no router, no child injector, no sharer and no colour DAO.
      AndroidInjector<NotesListFragment> archive = instance -> {
        instance.noteGateway = (app.data.NoteDao) appComponent.reminderDaoProvider.get();
        instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
        instance.viewPreference = (app.settings.NotesSettings) appComponent.notePreferenceProvider.get();
        instance.editPreference = (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get();
      };
      // One entry per screen of the main activity; the list pages share the notes list's members.
      return ImmutableMap.builderWithExpectedSize(40)
          .putAll(appComponent.injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory())
          .put(NoteListFragment.class, providerOf(notes))
          .put(FolderFragment.class, providerOf(notes))
          .put(UnlockFragment.class, providerOf((AndroidInjector<UnlockFragment>) instance -> {
            injectNotes(instance);
            instance.noteEncryption = (app.encryption.NoteEncryption) appComponent.biometricAuthProvider.get();
            instance.cryptoPreference = (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get();
            instance.fingerprintPasswordService = (app.encryption.FingerprintAuthenticator) appComponent.biometricPromptProvider.get();
          }))
          .put(ColorNotesFragment.class, providerOf(notes))
          .put(NotesFragment.class, providerOf(archive))
          .put(TrashFragment.class, providerOf(archive))
          .put(SearchFragment.class, providerOf((AndroidInjector<SearchFragment>) instance -> {
            injectNotes(instance);
            instance.noteEncryption = (app.encryption.NoteEncryption) appComponent.biometricAuthProvider.get();
          }))
          .put(ColorsFragment.class, providerOf((AndroidInjector<ColorsFragment>) instance -> {
            instance.colorsRepository = (app.data.ColorDao) appComponent.colorDaoProvider.get();
            // The activity-wide router, the same object that MainActivity.router and every notes
            // list under this activity receive.
            instance.router = (app.destination.Presenter) presenterProvider.get();
            instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
            instance.hintPreference = (app.settings.HintPreference) appComponent.versionPreferenceProvider.get();
          }))
          .put(NoteEditFragment.class, providerOf((AndroidInjector<NoteEditFragment>) instance -> {
            // This fragment is filled through static helper calls instead of field writes. Its
            // child injector comes from hostInjector with this fragment as host.
            app.inject.ServiceMembersInjector.injectAndroidInjector(instance, hostInjector(instance));
            app.inject.ServiceMembersInjector.injectTaskRunner(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
            app.inject.ServiceMembersInjector.injectConfig(instance, (app.data.ColorDao) appComponent.colorDaoProvider.get());
            app.inject.ServiceMembersInjector.injectNoteService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
            app.inject.ServiceMembersInjector.injectNavigator(instance, (app.destination.Presenter) presenterProvider.get());
          }))
          .put(SelectFolderFragment.class, providerOf((AndroidInjector<SelectFolderFragment>) instance -> {
            app.inject.ActivityMembersInjector.injectAndroidInjector(instance, hostInjector(instance));
            app.inject.ActivityMembersInjector.injectStorage(instance, (app.settings.NotesSettings) appComponent.notePreferenceProvider.get());
            app.inject.ActivityMembersInjector.injectConfig(instance, (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get());
            app.inject.ActivityMembersInjector.injectNoteService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
            app.inject.ActivityMembersInjector.injectTaskRunner(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
            app.inject.ActivityMembersInjector.injectNavigator(instance, (app.destination.Presenter) presenterProvider.get());
          }))
          .put(EventsFragment.class, providerOf((AndroidInjector<EventsFragment>) instance -> {
            // hostInjector(instance) makes this fragment the callback of any ColorPickerDialog or
            // PagePickerSheet injected through its child injector.
            instance.fragmentInjector = hostInjector(instance);
            instance.editingPreference = (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get();
            instance.noteRepository = (app.data.ReminderDao) appComponent.tagDaoProvider.get();
            instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
            instance.eventsRepository = (app.data.EventDao) appComponent.eventDaoProvider.get();
            instance.noteGateway = (app.data.NoteDao) appComponent.reminderDaoProvider.get();
            // settingsStore receives the activity's router, typed as Presenter.
            instance.settingsStore = (app.destination.Presenter) presenterProvider.get();
            instance.shareService = (app.share.ShareService) appComponent.shareServiceProvider.get();
            instance.colorsRepository = (app.data.ColorDao) appComponent.colorDaoProvider.get();
          }))
          .put(SettingsFragment.class, providerOf((AndroidInjector<SettingsFragment>) instance -> {
            instance.fragmentInjector = hostInjector(instance);
            instance.viewPreference = (app.settings.NotesSettings) appComponent.notePreferenceProvider.get();
            instance.router = (app.destination.Presenter) presenterProvider.get();
            instance.encryption = (app.encryption.NoteEncryption) appComponent.biometricAuthProvider.get();
            instance.noteGateway = (app.data.NoteDao) appComponent.reminderDaoProvider.get();
            // noteGateway and noteStorage receive the same reminder DAO singleton.
            instance.noteStorage = (app.data.NoteDao) appComponent.reminderDaoProvider.get();
            instance.syncPreference = (app.settings.SyncPreference) appComponent.appPreferenceProvider.get();
            instance.encryptionProvider = (app.encryption.EncryptionProvider) appComponent.biometricSupportProvider.get();
            instance.themePreference = (app.settings.ThemeManager) appComponent.themeManagerProvider.get();
            instance.editingPreference = (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get();
            instance.versionPreference = (app.settings.VersionPreference) appComponent.versionPreferenceProvider.get();
            instance.cryptoPreference = (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get();
            instance.logService = (app.settings.LogConsent) appComponent.logConsentProvider.get();
            instance.notificationPreference = (app.settings.RingtoneSettings) appComponent.repositoryPreferenceProvider.get();
            instance.shareService = (app.share.ShareService) appComponent.shareServiceProvider.get();
          }))
          .put(BackupSettingsFragment.class, providerOf((AndroidInjector<BackupSettingsFragment>) instance -> {
            instance.versionPreference = (app.settings.VersionPreference) appComponent.versionPreferenceProvider.get();
            instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
            instance.syncPreference = (app.settings.SyncPreference) appComponent.appPreferenceProvider.get();
            // The local export and import singletons. They are separate from the Drive exporter
            // and restorer that GoogleDriveBackupService and ImportGoogleDriveActivity use.
            instance.storageExportProcessor = (app.backup.BackupSource) appComponent.backupProvider.get();
            instance.storageImporter = (app.backup.BackupRestorer) appComponent.backupManagerProvider.get();
            instance.jobScheduler = (jobs.JobScheduler) appComponent.schedulerProvider.get();
          }))
          .put(PinSetupFragment.class, providerOf((AndroidInjector<PinSetupFragment>) instance -> {
            instance.router = (app.destination.Presenter) presenterProvider.get();
            instance.cryptoPreference = (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get();
            instance.fingerprintService = (app.encryption.FingerprintAuthenticator) appComponent.biometricPromptProvider.get();
          }))
          .put(PinFragment.class, providerOf((AndroidInjector<PinFragment>) instance -> appComponent.injectPin(instance, (app.destination.Presenter) presenterProvider.get())))
          .build();
    }

    /**
     * Fills the notes list's members from providers at call time. The child injector is set
     * first, but no other setter here depends on it.
     */
    private void injectNotes(NoteListFragment2 instance) {
      instance.fragmentInjector = hostInjector(instance);
      instance.viewPreference = (app.settings.NotesSettings) appComponent.notePreferenceProvider.get();
      instance.editPreference = (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get();
      instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
      instance.noteGateway = (app.data.NoteDao) appComponent.reminderDaoProvider.get();
      // The presenter comes from the activity-level subcomponent. All fragments under one main
      // activity share it.
      instance.router = (app.destination.Presenter) presenterProvider.get();
      instance.shareService = (app.share.ShareService) appComponent.shareServiceProvider.get();
      instance.colorsRepository = (app.data.ColorDao) appComponent.colorDaoProvider.get();
    }

    /**
     * The injector a host fragment hands its child dialogs: the activity's entries, plus the
     * colour picker and the page picker, whose callback is the host itself (a host that is not
     * the callback the child needs fails the cast with ClassCastException).
     */
    private DispatchingAndroidInjector hostInjector(Object host) {
      // Rebuilds injectorMap() for each host. The two picker entries close over host, so one
      // dialog class gets a different callback under each host fragment.
      return DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builder().putAll(injectorMap())
          .put(ColorPickerDialog.class, providerOf((AndroidInjector<ColorPickerDialog>) instance -> {
            instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
            instance.colorsRepository = (app.data.ColorDao) appComponent.colorDaoProvider.get();
            instance.colorSelectionCallback = (ColorPickListener) host;
          }))
          .put(PagePickerSheet.class, providerOf((AndroidInjector<PagePickerSheet>) instance -> {
            // The host is cast to app.pickers.AppComponent when the sheet is injected. A host that
            // never opens the sheet is not checked.
            instance.colorSelectionCallback = (app.pickers.AppComponent) host;
            instance.colorsRepository = (app.data.ColorDao) appComponent.colorDaoProvider.get();
          }))
          .build(), ImmutableMap.of());
    }

    @Override
    public void inject(MainActivity instance) {
      instance.themeManager = (app.settings.ThemeManager) appComponent.themeManagerProvider.get();
      // The main activity's dispatcher covers the app map and the main screens. The picker dialogs
      // are only in the fragment-level dispatchers from hostInjector.
      instance.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
      // The same presenterProvider as every fragment under this activity. Whichever asks first,
      // the activity or a fragment, creates the one FragmentNavigator.
      instance.router = (app.destination.Presenter) presenterProvider.get();
      instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
      instance.hintPreference = (app.settings.HintPreference) appComponent.versionPreferenceProvider.get();
      instance.viewPreference = (app.settings.NotesSettings) appComponent.notePreferenceProvider.get();
      instance.cryptoPreference = (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get();
      // versionService is the UpdateInfoRepository built on the second AppPreferences instance,
      // while versionPreference below is versionPreferenceProvider's.
      instance.versionService = (app.share.UpdateSource) appComponent.shareHelperProvider.get();
      instance.versionPreference = (app.settings.VersionPreference) appComponent.versionPreferenceProvider.get();
      instance.colorsRepository = (app.data.ColorDao) appComponent.colorDaoProvider.get();
      instance.notesGatewayService = (app.data.NoteDao) appComponent.reminderDaoProvider.get();
      instance.jobScheduler = (jobs.JobScheduler) appComponent.schedulerProvider.get();
      instance.syncPreference = (app.settings.SyncPreference) appComponent.appPreferenceProvider.get();
      // Built per injection from the activity, so the callbacks set this activity's title.
      instance.fragmentCallback = new ToolbarFragmentCallbacks(instance);
    }
  }
}
