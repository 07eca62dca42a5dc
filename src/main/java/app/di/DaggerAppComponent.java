package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.ImmutableMap;
import com.torvero.tonote.MyApp;
import com.torvero.tonote.MyApp_MembersInjector;
import com.torvero.tonote.main.MainActivity;
import com.torvero.tonote.main.MainActivity_MembersInjector;
import com.torvero.tonote.details.OpenNoteActivity;
import com.torvero.tonote.details.OpenNoteActivity_MembersInjector;
import com.torvero.tonote.details.attachments.images.ImageActivity;
import com.torvero.tonote.details.attachments.images.ImageActivity_MembersInjector;
import com.torvero.tonote.events.DeferEventActivity;
import com.torvero.tonote.events.DeferEventActivity_MembersInjector;
import com.torvero.tonote.main.SelectNoteActivity;
import com.torvero.tonote.main.SelectNoteActivity_MembersInjector;
import com.torvero.tonote.services.NoteActionReceiver;
import com.torvero.tonote.services.NoteActionReceiver_MembersInjector;
import com.torvero.tonote.services.UpdateReceiver;
import com.torvero.tonote.services.UpdateReceiver_MembersInjector;
import com.torvero.tonote.services.billing.AcquireActivity;
import com.torvero.tonote.services.billing.AcquireActivity_MembersInjector;
import com.torvero.tonote.services.sync.drive.ExportGoogleDriveActivity;
import com.torvero.tonote.services.sync.drive.GoogleDriveBackupService;
import com.torvero.tonote.services.sync.drive.GoogleDriveBackupService_MembersInjector;
import com.torvero.tonote.services.sync.drive.ImportGoogleDriveActivity;
import com.torvero.tonote.services.sync.drive.ImportGoogleDriveActivity_MembersInjector;
import com.torvero.tonote.services.widget.AllNotesWidgetConfigureActivity;
import com.torvero.tonote.services.widget.AllWidget;
import com.torvero.tonote.services.widget.MainWidget;
import com.torvero.tonote.services.widget.NotesWidgetConfigureActivity;
import com.torvero.tonote.services.widget.NotesWidgetService;
import com.torvero.tonote.services.widget.NotesWidgetService_MembersInjector;
import com.torvero.tonote.services.widget.OneNoteWidget;
import com.torvero.tonote.services.widget.OneNoteWidgetConfigureActivity;
import com.torvero.tonote.services.widget.WidgetConfigureActivity;

import java.util.Map;

import javax.inject.Provider;

import app.destination.FragmentNavigator;
import app.navigation.ToolbarFragmentCallbacks;
import app.about.SettingsFragment;
import app.about.SettingsFragment_MembersInjector;
import app.backup.settings.BackupSettingsFragment;
import app.backup.settings.BackupSettingsFragment_MembersInjector;
import app.calendar.events.EventsFragment;
import app.calendar.events.EventsFragment_MembersInjector;
import app.colors.ColorsFragment;
import app.colors.ColorsFragment_MembersInjector;
import app.inject.FolderFragment;
import app.inject.NoteEditFragment;
import app.inject.NoteEditFragment_MembersInjector;
import app.inject.SelectFolderFragment;
import app.inject.SelectFolderFragment_MembersInjector;
import app.notes.list.NotesFragment;
import app.notes.list.NotesListFragment;
import app.notes.list.NotesListFragment_MembersInjector;
import app.notes.list.TrashFragment;
import app.pickers.PagePickerSheet;
import app.pickers.PagePickerSheet_MembersInjector;
import app.pin.PinFragment;
import app.pin.PinFragment_MembersInjector;
import app.pin.PinSetupFragment;
import app.pin.PinSetupFragment_MembersInjector;
import app.search.SearchFragment;
import app.search.SearchFragment_MembersInjector;
import app.unlock.ColorNotesFragment;
import app.unlock.NoteListFragment;
import app.unlock.NoteListFragment2;
import app.unlock.NoteListFragment2_MembersInjector;
import app.unlock.UnlockFragment;
import base.BaseActivity_MembersInjector;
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
        return () -> (AndroidInjector.Factory) instance -> injector;
    }

    /** Returns a new builder instance */
    public static AppComponent.AppComponentBuilder component() {
        return new ContextBuilder();
    }

    private static final class ContextBuilder implements
            AppComponent.AppComponentBuilder {

        private Context context;

        @Override
        public ContextBuilder setContext(final Context context) {
            // Returns this so setContext can be chained before build().
            this.context = (Context) Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // Each build() call creates a new AppComponentImpl from the context last passed to
            // setContext.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            return new AppComponentImpl(this.context);
        }
    }

  private static final class AppComponentImpl implements AppComponent {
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

    private Provider databaseContextProvider;

    private Provider attachmentStorageProvider;

    private Provider attachmentDbProvider;

    private Provider reminderDaoProvider;

    private Provider notifierProvider;

    private Provider eventDaoProvider;

    private Provider schedulerProvider;

    private Provider reminderWorkerProvider;

    private Provider appPreferenceProvider;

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

    private Provider backupProvider;

    private Provider backupSettingsProvider;

    private Provider backupManagerProvider;

    private Provider driveExporterProvider;

    private final DaggerAppComponent.AppComponentImpl self = this;

    private final Context context;

    /**
     * The context is kept before initialize() runs, and initialize() must finish before any
     * injection or accessor call, because every provider field is null until it is assigned there.
     */
    private AppComponentImpl(Context contextParam) {
      context = contextParam;
      initialize(contextParam);
    }

    /**
     * Builds a new DispatchingAndroidInjector, and with it a new map, on each call. The second map
     * is empty, so only the class-keyed entries can be looked up.
     */
    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory(), ImmutableMap.of());
    }

    /**
     * Assignment order matters. Each binding reads the provider fields it depends on, and those
     * fields must already be assigned, or it holds a null.
     */
    private void initialize(Context contextParam) {
      mainActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public AndroidInjector.Factory<MainActivity> get() {
          return new MainActivitySubcomponentFactory(self);
        }
      };
      // Wraps the context passed in from the Builder, which has already rejected null. Every get()
      // returns that same object.
      contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck creates the wrapped value at most once, on first get(), even when get() is
      // called from several threads, and returns it afterwards.
      versionPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.AppPreferences(context));
      // LogConsent is bound to versionPreferenceProvider, which is one of the two separate
      // VersionPreference singletons.
      logConsentProvider = DoubleCheck.provider(() -> new app.prefs.LogConsentController((app.settings.HintPreference) versionPreferenceProvider.get()));
      themeManagerProvider = DoubleCheck.provider(() -> new app.prefs.ThemePreferences(context));
      repositoryPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.RingtonePreferences(context));
      databaseContextProvider = DoubleCheck.provider(() -> new app.db.NoteDatabaseContext(context));
      attachmentStorageProvider = DoubleCheck.provider(app.data.AttachmentStorageProvider.of(contextProvider));
      // The chain databaseContext → attachmentDb → reminderDao means all DAOs below share
      // one DatabaseContext and one AttachmentDb.
      attachmentDbProvider = DoubleCheck.provider(app.data.AttachmentDbProvider.of(databaseContextProvider, attachmentStorageProvider));
      reminderDaoProvider = DoubleCheck.provider(app.data.ReminderDaoProvider.of(databaseContextProvider, attachmentDbProvider));
      notifierProvider = DoubleCheck.provider(app.notes.notifications.NotifierFactory.create(contextProvider, repositoryPreferenceProvider, reminderDaoProvider));
      eventDaoProvider = DoubleCheck.provider(app.data.EventDaoProvider.of(databaseContextProvider));
      schedulerProvider = DoubleCheck.provider(() -> new com.torvero.tonote.services.jobs.ReminderScheduler(context));
      reminderWorkerProvider = DoubleCheck.provider(app.notes.notifications.ReminderWorkerFactory.create(notifierProvider, reminderDaoProvider, eventDaoProvider, schedulerProvider));
      appPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.SyncPreferences(context));
      biometricSupportProvider = DoubleCheck.provider(() -> new app.encryption.PasswordKeyDeriver());
      biometricPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.LockPreferences(context, (app.encryption.EncryptionProvider) biometricSupportProvider.get()));
      colorDaoProvider = DoubleCheck.provider(app.data.ColorDaoProvider.of(databaseContextProvider));
      notePreferenceProvider = DoubleCheck.provider(() -> new app.prefs.NotesPreferences(context, (app.data.ColorDao) colorDaoProvider.get()));
      // A second DoubleCheck over the same binding as versionPreferenceProvider. It holds its own
      // instance, used by ShareHelper, ShareTarget and AcquireActivity.
      versionPreferenceSharedProvider = DoubleCheck.provider(() -> new app.prefs.AppPreferences(context));
      shareHelperProvider = DoubleCheck.provider(() -> new app.share.UpdateInfoRepository(context, (app.settings.VersionPreference) versionPreferenceSharedProvider.get()));
      shareTargetProvider = DoubleCheck.provider(() -> new app.share.DefaultUpdatePolicy((app.settings.VersionPreference) versionPreferenceSharedProvider.get()));
      securityPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.WidgetPrefsStore(context));
      widgetManagerProvider = DoubleCheck.provider(() -> new app.widget.NoteWidgetUpdater(context, (app.settings.SecurityPreference) securityPreferenceProvider.get(), (app.data.NoteDao) reminderDaoProvider.get()));
      // NotifierSync joins four singletons: AppPreference, WidgetManager, ReminderWorker and
      // Notifier.
      notifierSyncProvider = DoubleCheck.provider(() -> new com.torvero.tonote.services.DefaultNotifier((app.settings.SyncPreference) appPreferenceProvider.get(), (widget.WidgetManager) widgetManagerProvider.get(), (app.notes.notifications.NotificationCanceller) reminderWorkerProvider.get(), (app.notes.notifications.NoteActionListener) notifierProvider.get()));
      editingPreferenceProvider = DoubleCheck.provider(() -> new app.prefs.NotePreferences(context));
      shareServiceProvider = DoubleCheck.provider(() -> new app.share.NoteSharer((app.data.NoteDao) reminderDaoProvider.get()));
      biometricAuthProvider = DoubleCheck.provider(() -> new app.biometric.CryptoSessionManager(context, (app.encryption.EncryptionProvider) biometricSupportProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get()));
      biometricHelperProvider = DoubleCheck.provider(() -> new app.biometric.BiometricCryptoStore());
      biometricPromptProvider = DoubleCheck.provider(() -> new app.biometric.FingerprintAuthenticatorImpl(context, (app.encryption.CryptoObjectStore) biometricHelperProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get()));
      // NoteRepository needs five scoped providers that are assigned above it. Moving this line
      // earlier would pass null providers.
      noteRepositoryProvider = DoubleCheck.provider(() -> new app.backup.LocalBackupContent((app.settings.SyncPreference) appPreferenceProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get(), (app.data.ColorDao) colorDaoProvider.get(), (app.data.ReminderDao) reminderDaoProvider.get(), (app.data.AttachmentDatabase) attachmentDbProvider.get()));
      driveBackupProvider = DoubleCheck.provider(() -> new app.backup.drive.DriveBackupSync((app.backup.LocalContentProvider) noteRepositoryProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get()));
      backupProvider = DoubleCheck.provider(() -> new app.backup.BackupExporter((app.content.LocalContentProvider) noteRepositoryProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get()));
      backupSettingsProvider = DoubleCheck.provider(() -> new app.backup.settings.DefaultSyncTaskFactory((app.content.LocalContentProvider) noteRepositoryProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get(), (app.settings.CryptoPreference) biometricPreferenceProvider.get(), (app.data.ColorDao) colorDaoProvider.get(), (app.data.ReminderDao) reminderDaoProvider.get()));
      // BackupManager depends on backupSettingsProvider and biometricAuthProvider. Both must be
      // assigned before this line, and they are.
      backupManagerProvider = DoubleCheck.provider(() -> new app.backup.BackupImporter((app.backup.settings.SyncTaskFactory) backupSettingsProvider.get(), (app.encryption.NoteEncryption) biometricAuthProvider.get(), (app.data.NoteDao) reminderDaoProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get(), (app.encryption.EncryptionProvider) biometricSupportProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.data.AttachmentDatabase) attachmentDbProvider.get()));
      // DriveExporter takes the same seven providers, in the same order, as BackupManager, so the
      // two share every one of those singletons.
      driveExporterProvider = DoubleCheck.provider(() -> new app.backup.drive.DriveRestoreService((app.backup.settings.SyncTaskFactory) backupSettingsProvider.get(), (app.encryption.NoteEncryption) biometricAuthProvider.get(), (app.data.NoteDao) reminderDaoProvider.get(), (app.settings.SyncPreference) appPreferenceProvider.get(), (app.encryption.EncryptionProvider) biometricSupportProvider.get(), (app.data.AttachmentStorage) attachmentStorageProvider.get(), (app.data.AttachmentDatabase) attachmentDbProvider.get()));
    }

    /**
     * Sets MyApp's fields. The DispatchingAndroidInjector is built fresh here, while LogConsent
     * and ThemeManager are the scoped instances.
     */
    private MyApp injectApp(MyApp instance) {
      MyApp_MembersInjector.injectAllInjector(instance, dispatchingAndroidInjectorOfObject());
      MyApp_MembersInjector.injectLogService(instance, (app.settings.LogConsent) logConsentProvider.get());
      // Hands the application its own component, so it can reach accessors such as
      // getBackupExporter() later.
      MyApp_MembersInjector.injectAppComponent(instance, this);
      MyApp_MembersInjector.injectThemePreference(instance, (app.settings.ThemeManager) themeManagerProvider.get());
      return instance;
    }

    /**
     * Maps each Android class to the provider of its subcomponent factory. A class with no entry
     * here cannot be injected through the dispatching injector.
     */
    private Map injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory() {
      return ImmutableMap.builderWithExpectedSize(25).put(MainActivity.class, mainActivitySubcomponentFactoryProvider)
          .put(SelectNoteActivity.class, providerOf((AndroidInjector<SelectNoteActivity>) instance -> {
            app.destination.Presenter router = router(instance);
            BaseActivity_MembersInjector.injectThemeManager(instance, (app.settings.ThemeManager) themeManagerProvider.get());
            SelectNoteActivity_MembersInjector.injectFragmentInjector(instance, pinInjector(router));
            SelectNoteActivity_MembersInjector.injectEditPreference(instance, (app.settings.EditingPreference) editingPreferenceProvider.get());
            SelectNoteActivity_MembersInjector.injectNotesGatewayService(instance, (app.data.NoteDao) reminderDaoProvider.get());
            SelectNoteActivity_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) notifierSyncProvider.get());
            SelectNoteActivity_MembersInjector.injectViewPreference(instance, (app.settings.NotesSettings) notePreferenceProvider.get());
            SelectNoteActivity_MembersInjector.injectRouter(instance, router);
          }))
          .put(OpenNoteActivity.class, providerOf((AndroidInjector<OpenNoteActivity>) instance -> {
            app.destination.Presenter router = router(instance);
            BaseActivity_MembersInjector.injectThemeManager(instance, (app.settings.ThemeManager) themeManagerProvider.get());
            OpenNoteActivity_MembersInjector.injectFragmentInjector(instance, pinInjector(router));
            OpenNoteActivity_MembersInjector.injectEditPreference(instance, (app.settings.EditingPreference) editingPreferenceProvider.get());
            OpenNoteActivity_MembersInjector.injectRouter(instance, router);
          }))
          .put(ImageActivity.class, providerOf((AndroidInjector<ImageActivity>) instance -> {
            BaseActivity_MembersInjector.injectThemeManager(instance, (app.settings.ThemeManager) themeManagerProvider.get());
            ImageActivity_MembersInjector.injectShareService(instance, (app.share.ShareService) shareServiceProvider.get());
            ImageActivity_MembersInjector.injectAttachmentStorage(instance, (app.data.AttachmentStorage) attachmentStorageProvider.get());
          }))
          .put(NotesWidgetConfigureActivity.class, providerOf(this::injectWidgetConfigure))
          .put(AllNotesWidgetConfigureActivity.class, providerOf(this::injectWidgetConfigure))
          .put(OneNoteWidgetConfigureActivity.class, providerOf((AndroidInjector<OneNoteWidgetConfigureActivity>) instance -> {
            injectWidgetConfigure(instance);
            instance.noteGateway = (app.data.NoteDao) reminderDaoProvider.get();
          }))
          .put(ImportGoogleDriveActivity.class, providerOf((AndroidInjector<ImportGoogleDriveActivity>) instance -> {
            BaseActivity_MembersInjector.injectThemeManager(instance, (app.settings.ThemeManager) themeManagerProvider.get());
            ImportGoogleDriveActivity_MembersInjector.injectBackupRestorer(instance, (app.backup.drive.BackupRestorer) driveExporterProvider.get());
            ImportGoogleDriveActivity_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) notifierSyncProvider.get());
          }))
          .put(AcquireActivity.class, providerOf((AndroidInjector<AcquireActivity>) instance -> {
            BaseActivity_MembersInjector.injectThemeManager(instance, (app.settings.ThemeManager) themeManagerProvider.get());
            AcquireActivity_MembersInjector.injectVersionPreference(instance, (app.settings.VersionPreference) versionPreferenceSharedProvider.get());
          }))
          .put(ExportGoogleDriveActivity.class, providerOf((AndroidInjector<ExportGoogleDriveActivity>) instance ->
            BaseActivity_MembersInjector.injectThemeManager(instance, (app.settings.ThemeManager) themeManagerProvider.get())))
          .put(DeferEventActivity.class, providerOf((AndroidInjector<DeferEventActivity>) instance -> {
            DeferEventActivity_MembersInjector.injectFragmentInjector(instance, DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builder()
                .putAll(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory())
                .put(app.event.editor.EventEditDialog.class, providerOf((AndroidInjector<app.event.editor.EventEditDialog>) dialog -> {
                  app.event.editor.ListenerBinder.bindCallback(dialog, (app.settings.EditingPreference) editingPreferenceProvider.get());
                  // The dialog reports the deferred time back to the activity that opened it.
                  app.event.editor.ListenerBinder.bindListener(dialog, instance);
                })).build(), ImmutableMap.of()));
            DeferEventActivity_MembersInjector.injectEventsRepository(instance, (app.data.EventDao) eventDaoProvider.get());
            DeferEventActivity_MembersInjector.injectReminderProcessor(instance, (app.notes.notifications.NotificationCanceller) reminderWorkerProvider.get());
            DeferEventActivity_MembersInjector.injectEventDialogProvider(instance, new app.event.editor.EventDialogLauncher(instance, (app.settings.EditingPreference) editingPreferenceProvider.get()));
            DeferEventActivity_MembersInjector.injectThemePreference(instance, (app.settings.ThemeManager) themeManagerProvider.get());
          }))
          .put(NotesWidgetService.class, providerOf((AndroidInjector<NotesWidgetService>) instance -> {
            NotesWidgetService_MembersInjector.injectSecurityPreference(instance, (app.settings.SecurityPreference) securityPreferenceProvider.get());
            NotesWidgetService_MembersInjector.injectNotesSettings(instance, (app.settings.NotesSettings) notePreferenceProvider.get());
            NotesWidgetService_MembersInjector.injectNoteDao(instance, (app.data.NoteDao) reminderDaoProvider.get());
          }))
          .put(GoogleDriveBackupService.class, providerOf((AndroidInjector<GoogleDriveBackupService>) instance ->
            GoogleDriveBackupService_MembersInjector.injectBackupExporter(instance, (app.backup.drive.BackupExporter) driveBackupProvider.get())))
          .put(NoteActionReceiver.class, providerOf((AndroidInjector<NoteActionReceiver>) instance -> {
            NoteActionReceiver_MembersInjector.injectNoteGateway(instance, (app.data.NoteDao) reminderDaoProvider.get());
            NoteActionReceiver_MembersInjector.injectNoteWidgetManager(instance, (widget.WidgetManager) widgetManagerProvider.get());
            NoteActionReceiver_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) notifierSyncProvider.get());
          }))
          .put(UpdateReceiver.class, providerOf((AndroidInjector<UpdateReceiver>) instance -> {
            UpdateReceiver_MembersInjector.injectNotifier(instance, (com.torvero.tonote.services.Notifier) notifierSyncProvider.get());
            UpdateReceiver_MembersInjector.injectWidgetManager(instance, (widget.WidgetManager) widgetManagerProvider.get());
            UpdateReceiver_MembersInjector.injectNotificationCanceller(instance, (app.notes.notifications.NotificationCanceller) reminderWorkerProvider.get());
          }))
          .put(MainWidget.class, providerOf((AndroidInjector<MainWidget>) instance -> {
            instance.widgetPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
            instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
          }))
          .put(AllWidget.class, providerOf((AndroidInjector<AllWidget>) instance -> {
            instance.widgetPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
            instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
          }))
          .put(OneNoteWidget.class, providerOf((AndroidInjector<OneNoteWidget>) instance -> {
            instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
            instance.notesGateway = (app.data.NoteDao) reminderDaoProvider.get();
          }))
          .build();
    }

    @Override
    public app.settings.SyncPreference settings() {
      return (app.settings.SyncPreference) appPreferenceProvider.get();
    }

    @Override
    public app.backup.drive.BackupExporter getBackupExporter() {
      return (app.backup.drive.BackupExporter) driveBackupProvider.get();
    }

    @Override
    public jobs.JobScheduler getReminderScheduler() {
      return (jobs.JobScheduler) schedulerProvider.get();
    }

    /** The router of an activity other than MainActivity, bound to that activity. */
    private app.destination.Presenter router(AppCompatActivity activity) {
      return new FragmentNavigator(activity, (app.settings.CryptoPreference) biometricPreferenceProvider.get(), (app.share.UpdatePolicy) shareTargetProvider.get());
    }

    /** The injector of an activity that shows the PIN screen with the given router. */
    private DispatchingAndroidInjector pinInjector(app.destination.Presenter router) {
      return DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builder()
          .putAll(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory())
          .put(PinFragment.class, providerOf((AndroidInjector<PinFragment>) instance -> injectPin(instance, router)))
          .build(), ImmutableMap.of());
    }

    /** The three widget settings screens share these two members. */
    private void injectWidgetConfigure(WidgetConfigureActivity instance) {
      instance.widgetPreference = (app.settings.SecurityPreference) securityPreferenceProvider.get();
      instance.widgetManager = (widget.WidgetManager) widgetManagerProvider.get();
    }

    /** The PIN screen, under whichever activity hosts it; its helper is that activity's router. */
    private void injectPin(PinFragment instance, app.destination.Presenter router) {
      PinFragment_MembersInjector.injectHelper(instance, router);
      PinFragment_MembersInjector.injectCryptoPreference(instance, (app.settings.CryptoPreference) biometricPreferenceProvider.get());
      PinFragment_MembersInjector.injectFingerprintService(instance, (app.encryption.FingerprintAuthenticator) biometricPromptProvider.get());
    }

    @Override
    public void inject(MyApp app) {
      injectApp(app);
    }
  }

  private static final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    private final AppComponentImpl appComponent;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MainActivity> create(MainActivity activity) {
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

    private Map injectorMap() {
      AndroidInjector<NoteListFragment2> notes = this::injectNotes;
      AndroidInjector<NotesListFragment> archive = instance -> {
        NotesListFragment_MembersInjector.injectNoteGateway(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
        NotesListFragment_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
        NotesListFragment_MembersInjector.injectViewPreference(instance, (app.settings.NotesSettings) appComponent.notePreferenceProvider.get());
        NotesListFragment_MembersInjector.injectEditPreference(instance, (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get());
      };
      // One entry per screen of the main activity; the list pages share the notes list's members.
      return ImmutableMap.builderWithExpectedSize(40)
          .putAll(appComponent.injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory())
          .put(NoteListFragment.class, providerOf(notes))
          .put(FolderFragment.class, providerOf(notes))
          .put(UnlockFragment.class, providerOf(notes))
          .put(ColorNotesFragment.class, providerOf(notes))
          .put(NotesFragment.class, providerOf(archive))
          .put(TrashFragment.class, providerOf(archive))
          .put(SearchFragment.class, providerOf((AndroidInjector<SearchFragment>) instance -> {
            injectNotes(instance);
            SearchFragment_MembersInjector.injectNoteEncryption(instance, (app.encryption.NoteEncryption) appComponent.biometricAuthProvider.get());
          }))
          .put(ColorsFragment.class, providerOf((AndroidInjector<ColorsFragment>) instance -> {
            ColorsFragment_MembersInjector.injectColorsRepository(instance, (app.data.ColorDao) appComponent.colorDaoProvider.get());
            ColorsFragment_MembersInjector.injectRouter(instance, (app.destination.Presenter) presenterProvider.get());
            ColorsFragment_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
            ColorsFragment_MembersInjector.injectHintPreference(instance, (app.settings.HintPreference) appComponent.versionPreferenceProvider.get());
          }))
          .put(NoteEditFragment.class, providerOf((AndroidInjector<NoteEditFragment>) instance -> {
            NoteEditFragment_MembersInjector.injectFragmentInjector(instance, hostInjector(instance));
            NoteEditFragment_MembersInjector.injectNoteGateway(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
            NoteEditFragment_MembersInjector.injectColorsRepository(instance, (app.data.ColorDao) appComponent.colorDaoProvider.get());
            NoteEditFragment_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
            NoteEditFragment_MembersInjector.injectRouter(instance, (app.destination.Presenter) presenterProvider.get());
          }))
          .put(SelectFolderFragment.class, providerOf((AndroidInjector<SelectFolderFragment>) instance -> {
            SelectFolderFragment_MembersInjector.injectFragmentInjector(instance, hostInjector(instance));
            SelectFolderFragment_MembersInjector.injectViewPreference(instance, (app.settings.NotesSettings) appComponent.notePreferenceProvider.get());
            SelectFolderFragment_MembersInjector.injectEditPreference(instance, (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get());
            SelectFolderFragment_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
            SelectFolderFragment_MembersInjector.injectNoteGateway(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
            SelectFolderFragment_MembersInjector.injectRouter(instance, (app.destination.Presenter) presenterProvider.get());
          }))
          .put(EventsFragment.class, providerOf((AndroidInjector<EventsFragment>) instance -> {
            EventsFragment_MembersInjector.injectFragmentInjector(instance, hostInjector(instance));
            EventsFragment_MembersInjector.injectEditingPreference(instance, (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get());
            EventsFragment_MembersInjector.injectNoteRepository(instance, (app.data.ReminderDao) appComponent.reminderDaoProvider.get());
            EventsFragment_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
            EventsFragment_MembersInjector.injectEventsRepository(instance, (app.data.EventDao) appComponent.eventDaoProvider.get());
            EventsFragment_MembersInjector.injectNoteGateway(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
            EventsFragment_MembersInjector.injectSettingsStore(instance, (app.destination.Presenter) presenterProvider.get());
            EventsFragment_MembersInjector.injectShareService(instance, (app.share.ShareService) appComponent.shareServiceProvider.get());
            EventsFragment_MembersInjector.injectColorsRepository(instance, (app.data.ColorDao) appComponent.colorDaoProvider.get());
          }))
          .put(SettingsFragment.class, providerOf((AndroidInjector<SettingsFragment>) instance -> {
            SettingsFragment_MembersInjector.injectFragmentInjector(instance, hostInjector(instance));
            SettingsFragment_MembersInjector.injectViewPreference(instance, (app.settings.NotesSettings) appComponent.notePreferenceProvider.get());
            SettingsFragment_MembersInjector.injectRouter(instance, (app.destination.Presenter) presenterProvider.get());
            SettingsFragment_MembersInjector.injectEncryption(instance, (app.encryption.NoteEncryption) appComponent.biometricAuthProvider.get());
            SettingsFragment_MembersInjector.injectNoteGateway(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
            SettingsFragment_MembersInjector.injectNoteStorage(instance, (app.data.AttachmentStorage) appComponent.attachmentStorageProvider.get());
            SettingsFragment_MembersInjector.injectSyncPreference(instance, (app.settings.SyncPreference) appComponent.appPreferenceProvider.get());
            SettingsFragment_MembersInjector.injectEncryptionProvider(instance, (app.encryption.EncryptionProvider) appComponent.biometricSupportProvider.get());
            SettingsFragment_MembersInjector.injectThemePreference(instance, (app.settings.ThemeManager) appComponent.themeManagerProvider.get());
            SettingsFragment_MembersInjector.injectEditingPreference(instance, (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get());
            SettingsFragment_MembersInjector.injectVersionPreference(instance, (app.settings.VersionPreference) appComponent.versionPreferenceProvider.get());
            SettingsFragment_MembersInjector.injectCryptoPreference(instance, (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get());
            SettingsFragment_MembersInjector.injectLogService(instance, (app.settings.LogConsent) appComponent.logConsentProvider.get());
            SettingsFragment_MembersInjector.injectNotificationPreference(instance, (app.settings.RingtoneSettings) appComponent.repositoryPreferenceProvider.get());
            SettingsFragment_MembersInjector.injectShareService(instance, (app.share.ShareService) appComponent.shareServiceProvider.get());
          }))
          .put(BackupSettingsFragment.class, providerOf((AndroidInjector<BackupSettingsFragment>) instance -> {
            BackupSettingsFragment_MembersInjector.injectVersionPreference(instance, (app.settings.VersionPreference) appComponent.versionPreferenceProvider.get());
            BackupSettingsFragment_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
            BackupSettingsFragment_MembersInjector.injectSyncPreference(instance, (app.settings.SyncPreference) appComponent.appPreferenceProvider.get());
            BackupSettingsFragment_MembersInjector.injectStorageExportProcessor(instance, (app.backup.BackupSource) appComponent.backupProvider.get());
            BackupSettingsFragment_MembersInjector.injectStorageImporter(instance, (app.backup.BackupRestorer) appComponent.backupManagerProvider.get());
            BackupSettingsFragment_MembersInjector.injectJobScheduler(instance, (jobs.JobScheduler) appComponent.schedulerProvider.get());
          }))
          .put(PinSetupFragment.class, providerOf((AndroidInjector<PinSetupFragment>) instance -> {
            PinSetupFragment_MembersInjector.injectRouter(instance, (app.destination.Presenter) presenterProvider.get());
            PinSetupFragment_MembersInjector.injectCryptoPreference(instance, (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get());
            PinSetupFragment_MembersInjector.injectFingerprintService(instance, (app.encryption.FingerprintAuthenticator) appComponent.biometricPromptProvider.get());
          }))
          .put(PinFragment.class, providerOf((AndroidInjector<PinFragment>) instance -> appComponent.injectPin(instance, (app.destination.Presenter) presenterProvider.get())))
          .build();
    }

    /**
     * Fills the notes list's members from providers at call time. The child injector is set
     * first, but no other setter here depends on it.
     */
    private void injectNotes(NoteListFragment2 instance) {
      NoteListFragment2_MembersInjector.injectFragmentInjector(instance, hostInjector(instance));
      NoteListFragment2_MembersInjector.injectViewPreference(instance, (app.settings.NotesSettings) appComponent.notePreferenceProvider.get());
      NoteListFragment2_MembersInjector.injectEditPreference(instance, (app.settings.EditingPreference) appComponent.editingPreferenceProvider.get());
      NoteListFragment2_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
      NoteListFragment2_MembersInjector.injectNoteGateway(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
      // The presenter comes from the activity-level subcomponent. All fragments under one main
      // activity share it.
      NoteListFragment2_MembersInjector.injectRouter(instance, (app.destination.Presenter) presenterProvider.get());
      NoteListFragment2_MembersInjector.injectShareService(instance, (app.share.ShareService) appComponent.shareServiceProvider.get());
      NoteListFragment2_MembersInjector.injectColorsRepository(instance, (app.data.ColorDao) appComponent.colorDaoProvider.get());
    }

    /**
     * The injector a host fragment hands its child dialogs: the activity's entries, plus the
     * colour picker and the page picker, whose callback is the host itself (a host that is not
     * the callback the child needs fails the cast with ClassCastException).
     */
    private DispatchingAndroidInjector hostInjector(Object host) {
      return DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builder().putAll(injectorMap())
          .put(ColorPickerDialog.class, providerOf((AndroidInjector<ColorPickerDialog>) instance -> {
            instance.updateService = (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get();
            instance.colorsRepository = (app.data.ColorDao) appComponent.colorDaoProvider.get();
            instance.colorSelectionCallback = (ColorPickListener) host;
          }))
          .put(PagePickerSheet.class, providerOf((AndroidInjector<PagePickerSheet>) instance -> {
            PagePickerSheet_MembersInjector.injectColorSelectionCallback(instance, (app.pickers.AppComponent) host);
            PagePickerSheet_MembersInjector.injectColorsRepository(instance, (app.data.ColorDao) appComponent.colorDaoProvider.get());
          }))
          .build(), ImmutableMap.of());
    }

    @Override
    public void inject(MainActivity instance) {
      BaseActivity_MembersInjector.injectThemeManager(instance, (app.settings.ThemeManager) appComponent.themeManagerProvider.get());
      MainActivity_MembersInjector.injectFragmentInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of()));
      MainActivity_MembersInjector.injectRouter(instance, (app.destination.Presenter) presenterProvider.get());
      MainActivity_MembersInjector.injectUpdateService(instance, (com.torvero.tonote.services.Notifier) appComponent.notifierSyncProvider.get());
      MainActivity_MembersInjector.injectHintPreference(instance, (app.settings.HintPreference) appComponent.versionPreferenceProvider.get());
      MainActivity_MembersInjector.injectViewPreference(instance, (app.settings.NotesSettings) appComponent.notePreferenceProvider.get());
      MainActivity_MembersInjector.injectCryptoPreference(instance, (app.settings.CryptoPreference) appComponent.biometricPreferenceProvider.get());
      MainActivity_MembersInjector.injectVersionService(instance, (app.share.UpdateSource) appComponent.shareHelperProvider.get());
      MainActivity_MembersInjector.injectVersionPreference(instance, (app.settings.VersionPreference) appComponent.versionPreferenceProvider.get());
      MainActivity_MembersInjector.injectColorsRepository(instance, (app.data.ColorDao) appComponent.colorDaoProvider.get());
      MainActivity_MembersInjector.injectNotesGatewayService(instance, (app.data.NoteDao) appComponent.reminderDaoProvider.get());
      MainActivity_MembersInjector.injectJobScheduler(instance, (jobs.JobScheduler) appComponent.schedulerProvider.get());
      MainActivity_MembersInjector.injectSyncPreference(instance, (app.settings.SyncPreference) appComponent.appPreferenceProvider.get());
      // Built per injection from the activity, so the callbacks set this activity's title.
      MainActivity_MembersInjector.injectFragmentCallback(instance, new ToolbarFragmentCallbacks(instance));
    }
  }
}
