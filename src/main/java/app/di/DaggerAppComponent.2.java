/*
 * Builds the app's object graph from one Android Context. The builder checks that a context was
 * given and creates the component implementation, whose initialize step wires each factory into a
 * cached single-instance provider, always creating dependencies before the things that use them.
 * The component fills the application object's fields and exposes a few cached services directly.
 * It also gives the application a dispatching injector that maps 25 Android classes to providers
 * of per-class subcomponent factories. Small injector classes fill the fields of widgets,
 * activities, fragments and editor targets from the shared providers and, for fragments, from the
 * enclosing subcomponent.
 */
package app.di;

import android.content.Context;

import com.torvero.tonote.MyApp;
import com.torvero.tonote.details.EditNoteActivity;
import com.torvero.tonote.details.NewNoteActivity;
import com.torvero.tonote.details.NewNoteWithImagesActivity;
import com.torvero.tonote.details.NewNoteWithTextActivity;
import com.torvero.tonote.details.NewWidgetNoteActivity;
import com.torvero.tonote.details.OpenNoteActivity;
import com.torvero.tonote.details.ReadNoteActivity;
import com.torvero.tonote.details.attachments.images.ImageActivity;
import com.torvero.tonote.events.DeferEventActivity;
import com.torvero.tonote.main.MainActivity;
import com.torvero.tonote.main.SelectNoteActivity;
import com.torvero.tonote.services.NoteActionReceiver;
import com.torvero.tonote.services.UpdateReceiver;
import com.torvero.tonote.services.billing.AcquireActivity;
import com.torvero.tonote.services.filepicker.FilterFilePickerActivity;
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
import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

// Generated dependency-injection component: the builder and members injectors for subcomponents,
// and the application component implementation that wires the providers together.
public abstract class DaggerAppComponent {

  /**
   * Collects the single required input, the Context, and turns it into a component; setContext
   * must be called before build.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    /**
     * Stays null until setContext succeeds, which is what build checks.
     */
    private Context context;

    @Override
    public Builder setContext(Context context) {
      // checkNotNull throws NullPointerException right here on a null context, so the failure
      // points at the caller instead of surfacing later inside a provider.
      this.context = Preconditions.checkNotNull(context);
      // Returns the builder itself so setContext and build can be chained.
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if setContext was never called, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Every build call makes a new component with its own DoubleCheck caches, so two builds give
      // two separate sets of singletons.
      return new AppComponentImpl(context);
    }
  }

  /**
   * Fills the fields of an AllWidget from the app-level graph; it reads providers only when inject
   * runs, not at construction.
   */
  private static final class AllWidgetInjector implements subcomponents.AllWidgetComponent {
    private final DaggerAppComponent.AllWidgetInjector self = this;

    /**
     * The shared graph whose cached providers supply every injected value.
     */
    private final DaggerAppComponent.AppComponentImpl component;

    private AllWidgetInjector(DaggerAppComponent.AppComponentImpl component, AllWidget widget) {
      this.component = component;
    }

    private AllWidget injectAllWidget(AllWidget instance) {
      // The first get of widgetManagerProvider builds the WidgetManager from context, security
      // preference and reminder DAO, and later calls return that same instance; the cast is needed
      // because the provider fields are raw.
      widgets.AllWidgetInjection.injectWidgetManager(instance, (widgets.WidgetManager) component.widgetManagerProvider.get());
      // Gets the same cached SecurityPreference instance that the WidgetManager was built with.
      widgets.AllWidgetInjection.injectSecurityPreference(instance, (app.settings.SecurityPreference) component.securityPreferenceProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object object) {
      // Casts the untyped argument, so passing anything other than an AllWidget throws
      // ClassCastException.
      inject((AllWidget) object);
    }

    /**
     * Typed entry point; it returns nothing, and the injected object is changed in place.
     */
    public void inject(AllWidget object) {
      injectAllWidget(object);
    }
  }

  /**
   * Fills an AcquireActivity's base-activity theme field and its billing version-preference field
   * from the app-level graph.
   */
  private static final class AcquireActivityInjector implements subcomponents.AcquireActivityComponent {
    private final DaggerAppComponent.AcquireActivityInjector self = this;

    private final DaggerAppComponent.AppComponentImpl component;

    private AcquireActivityInjector(DaggerAppComponent.AppComponentImpl component, AcquireActivity activity) {
      this.component = component;
    }

    private AcquireActivity injectAcquireActivity(AcquireActivity instance) {
      // The theme manager is set through the base-activity helper, so the same field any base
      // activity uses gets the component's one cached ThemeManager.
      base.BaseActivityInjector.injectThemeManager(instance, (app.settings.ThemeManager) component.themeManagerProvider.get());
      // Reads versionPreferenceSharedProvider rather than versionPreferenceProvider; the two wrap
      // the same factory in separate caches, so this object can differ from the one given to
      // LogConsent.
      billing.BillingActivityInjection.injectVersionPreference(instance, (app.settings.VersionPreference) component.versionPreferenceSharedProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object object) {
      // A non-AcquireActivity argument fails here with ClassCastException.
      inject((AcquireActivity) object);
    }

    public void inject(AcquireActivity object) {
      injectAcquireActivity(object);
    }
  }

  /**
   * Fills an EditingFragment inside an editing host subcomponent; only the app-level editing
   * preference is injected.
   */
  private static final class EditingFragmentInjector implements subcomponents.EditingFragmentComponent {
    private final DaggerAppComponent.EditingFragmentInjector self = this;

    private final DaggerAppComponent.AppComponentImpl component;

    /**
     * The enclosing host subcomponent, kept alongside the app component so the fragment injector
     * is tied to that host.
     */
    private final DaggerAppComponent.EditingHostSubcomponent subcomponent;

    private EditingFragmentInjector(DaggerAppComponent.AppComponentImpl component,
        DaggerAppComponent.EditingHostSubcomponent subcomponent, editing.EditingFragment fragment) {
      this.component = component;
      this.subcomponent = subcomponent;
    }

    private editing.EditingFragment injectEditingFragment(editing.EditingFragment instance) {
      // The EditingPreference comes from the app-level cache, so every editing fragment shares one
      // instance.
      editing.EditingFragmentInjection.injectEditingPreference(instance, (app.settings.EditingPreference) component.editingPreferenceProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object object) {
      // Any other type fails the cast with ClassCastException.
      inject((editing.EditingFragment) object);
    }

    public void inject(editing.EditingFragment object) {
      injectEditingFragment(object);
    }
  }

  /**
   * Same pattern as the editing fragment injector, for the list variant of the editing fragment.
   */
  private static final class EditingListFragmentInjector implements subcomponents.EditingListFragmentComponent {
    private final DaggerAppComponent.EditingListFragmentInjector self = this;

    private final DaggerAppComponent.AppComponentImpl component;

    private final DaggerAppComponent.EditingHostSubcomponent subcomponent;

    private EditingListFragmentInjector(DaggerAppComponent.AppComponentImpl component,
        DaggerAppComponent.EditingHostSubcomponent subcomponent, editing.EditingListFragment fragment) {
      this.component = component;
      this.subcomponent = subcomponent;
    }

    private editing.EditingListFragment injectEditingListFragment(editing.EditingListFragment instance) {
      // Gets the same cached EditingPreference that EditingFragment receives.
      editing.EditingListFragmentInjection.injectEditingPreference(instance, (app.settings.EditingPreference) component.editingPreferenceProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object object) {
      // Any other type fails the cast with ClassCastException.
      inject((editing.EditingListFragment) object);
    }

    public void inject(editing.EditingListFragment object) {
      injectEditingListFragment(object);
    }
  }

  /**
   * Fills a NotesFragment hosted by a notes host subcomponent, mixing app-wide singletons with a
   * controller owned by the host.
   */
  private static final class NotesFragmentInjector implements subcomponents.NotesFragmentComponent {
    private final DaggerAppComponent.NotesFragmentInjector self = this;

    private final DaggerAppComponent.AppComponentImpl component;

    /**
     * Source of the notes controller; the controller's lifetime follows this subcomponent, not the
     * app component.
     */
    private final DaggerAppComponent.NotesHostSubcomponent subcomponent;

    private NotesFragmentInjector(DaggerAppComponent.AppComponentImpl component,
        DaggerAppComponent.NotesHostSubcomponent subcomponent, notes.NotesFragment fragment) {
      this.component = component;
      this.subcomponent = subcomponent;
    }

    private notes.NotesFragment injectNotesFragment(notes.NotesFragment instance) {
      // NotifierSync is the app-wide cached instance, built on first use from app preference,
      // widget manager, reminder worker and notifier.
      notes.NotesFragmentInjection.injectNotifierSync(instance, (com.torvero.tonote.services.NotifierSync) component.notifierSyncProvider.get());
      notes.NotesFragmentInjection.injectColorDao(instance, (app.data.ColorDao) component.colorDaoProvider.get());
      // The controller is taken from the host subcomponent's provider, so fragments in different
      // hosts can get different controllers.
      notes.NotesFragmentInjection.injectController(instance, (notes.NotesController) subcomponent.notesControllerProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object object) {
      // Any other type fails the cast with ClassCastException.
      inject((notes.NotesFragment) object);
    }

    public void inject(notes.NotesFragment object) {
      injectNotesFragment(object);
    }
  }

  /**
   * Implements the same component interface and runs the same three injections as
   * NotesFragmentInjector; the only difference is that the controller comes from a notes picker
   * subcomponent.
   */
  private static final class NotesPickerFragmentInjector implements subcomponents.NotesFragmentComponent {
    private final DaggerAppComponent.NotesPickerFragmentInjector self = this;

    private final DaggerAppComponent.AppComponentImpl component;

    private final DaggerAppComponent.NotesPickerSubcomponent subcomponent;

    private NotesPickerFragmentInjector(DaggerAppComponent.AppComponentImpl component,
        DaggerAppComponent.NotesPickerSubcomponent subcomponent, notes.NotesFragment fragment) {
      this.component = component;
      this.subcomponent = subcomponent;
    }

    private notes.NotesFragment injectNotesFragment(notes.NotesFragment instance) {
      notes.NotesFragmentInjection.injectNotifierSync(instance, (com.torvero.tonote.services.NotifierSync) component.notifierSyncProvider.get());
      notes.NotesFragmentInjection.injectColorDao(instance, (app.data.ColorDao) component.colorDaoProvider.get());
      // Controller from the picker subcomponent, which keeps picker fragments off the host
      // subcomponent's controller.
      notes.NotesFragmentInjection.injectController(instance, (notes.NotesController) subcomponent.notesControllerProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object object) {
      // Any other type fails the cast with ClassCastException.
      inject((notes.NotesFragment) object);
    }

    public void inject(notes.NotesFragment object) {
      injectNotesFragment(object);
    }
  }

  /**
   * Fills an editor target belonging to a new-widget-note subcomponent with attachment storage and
   * the share service.
   */
  private static final class EditorTargetInjector implements subcomponents.EditorTargetComponent {
    private final DaggerAppComponent.EditorTargetInjector self = this;

    private final DaggerAppComponent.AppComponentImpl component;

    private final DaggerAppComponent.NewWidgetNoteSubcomponent subcomponent;

    private EditorTargetInjector(DaggerAppComponent.AppComponentImpl component,
        DaggerAppComponent.NewWidgetNoteSubcomponent subcomponent, app.ui.audio.EditorTarget target) {
      this.component = component;
      this.subcomponent = subcomponent;
    }

    private app.ui.audio.EditorTarget injectEditorTarget(app.ui.audio.EditorTarget instance) {
      // AttachmentStorage is cached app-wide; the same object also backs the attachment database
      // and the backup services.
      app.ui.audio.EditorInjectionHelper.injectAttachmentStorage(instance, (app.data.AttachmentStorage) component.attachmentStorageProvider.get());
      // ShareService is built from the reminder DAO on first use and then reused.
      app.ui.audio.EditorInjectionHelper.injectShareService(instance, (app.share.ShareService) component.shareServiceProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Object object) {
      // Any other type fails the cast with ClassCastException.
      inject((app.ui.audio.EditorTarget) object);
    }

    public void inject(app.ui.audio.EditorTarget object) {
      injectEditorTarget(object);
    }
  }

  /**
   * Holds every provider of the app graph and is the single owner of the cached instances; the
   * subcomponent injectors reach into its fields directly.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Raw Provider fields, each assigned once in initialize; a FactoryProvider field creates a new
     * object on each get, and its plain partner wraps it in DoubleCheck so only one object is
     * made.
     */
    private Provider oneNoteWidgetSubcomponentFactoryProvider;

    private Provider editingPreferenceFactoryProvider;

    private Provider contextProvider;

    private Provider editingPreferenceProvider;

    private Provider versionPreferenceFactoryProvider;

    private Provider shareServiceFactoryProvider;

    private Provider versionPreferenceProvider;

    private Provider shareServiceProvider;

    private Provider logConsentFactoryProvider;

    private Provider biometricAuthFactoryProvider;

    private Provider logConsentProvider;

    private Provider biometricAuthProvider;

    private Provider themeManagerFactoryProvider;

    private Provider biometricHelperProvider;

    private Provider themeManagerProvider;

    private Provider biometricPromptFactoryProvider;

    private Provider repositoryPreferenceFactoryProvider;

    private Provider biometricPromptProvider;

    private Provider repositoryPreferenceProvider;

    private Provider backupFactoryProvider;

    private Provider databaseContextFactoryProvider;

    private Provider backupProvider;

    private Provider databaseContextProvider;

    private Provider backupSettingsFactoryProvider;

    private Provider attachmentStorageFactoryProvider;

    private Provider backupSettingsProvider;

    private Provider attachmentStorageProvider;

    private Provider backupManagerFactoryProvider;

    private Provider attachmentDbFactoryProvider;

    private Provider backupManagerProvider;

    private Provider attachmentDbProvider;

    private Provider driveExporterFactoryProvider;

    private Provider reminderDaoFactoryProvider;

    private Provider driveExporterProvider;

    private Provider reminderDaoProvider;

    private Provider notifierFactoryProvider;

    private Provider notifierProvider;

    private Provider eventDaoFactoryProvider;

    private Provider eventDaoProvider;

    private Provider schedulerFactoryProvider;

    private Provider schedulerProvider;

    private Provider reminderWorkerFactoryProvider;

    private Provider reminderWorkerProvider;

    private Provider appPreferenceFactoryProvider;

    private Provider appPreferenceProvider;

    private Provider mainActivitySubcomponentFactoryProvider;

    private Provider biometricSupportProvider;

    private Provider editNoteActivitySubcomponentFactoryProvider;

    private Provider biometricPreferenceFactoryProvider;

    private Provider newNoteActivitySubcomponentFactoryProvider;

    private Provider biometricPreferenceProvider;

    private Provider newWidgetNoteActivitySubcomponentFactoryProvider;

    private Provider colorDaoFactoryProvider;

    private Provider newNoteWithTextActivitySubcomponentFactoryProvider;

    private Provider colorDaoProvider;

    private Provider newNoteWithImagesActivitySubcomponentFactoryProvider;

    private Provider tagDaoFactoryProvider;

    private Provider readNoteActivitySubcomponentFactoryProvider;

    private Provider tagDaoProvider;

    private Provider selectNoteActivitySubcomponentFactoryProvider;

    private Provider noteRepositoryFactoryProvider;

    private Provider openNoteActivitySubcomponentFactoryProvider;

    private Provider noteRepositoryProvider;

    private Provider imageActivitySubcomponentFactoryProvider;

    private Provider driveBackupFactoryProvider;

    private Provider notesWidgetConfigureActivitySubcomponentFactoryProvider;

    private Provider driveBackupProvider;

    private Provider allNotesWidgetConfigureActivitySubcomponentFactoryProvider;

    private Provider notePreferenceFactoryProvider;

    private Provider oneNoteWidgetConfigureActivitySubcomponentFactoryProvider;

    private Provider notePreferenceProvider;

    private Provider importGoogleDriveActivitySubcomponentFactoryProvider;

    /**
     * A second cache over versionPreferenceFactoryProvider, separate from
     * versionPreferenceProvider, used by the share helper, share target and billing injection.
     */
    private Provider versionPreferenceSharedProvider;

    private Provider acquireActivitySubcomponentFactoryProvider;

    private Provider shareHelperFactoryProvider;

    private Provider exportGoogleDriveActivitySubcomponentFactoryProvider;

    private Provider shareHelperProvider;

    private Provider filterFilePickerActivitySubcomponentFactoryProvider;

    private Provider shareTargetFactoryProvider;

    private Provider deferEventActivitySubcomponentFactoryProvider;

    private Provider shareTargetProvider;

    private Provider notesWidgetServiceSubcomponentFactoryProvider;

    private Provider securityPreferenceFactoryProvider;

    private Provider googleDriveBackupServiceSubcomponentFactoryProvider;

    private Provider securityPreferenceProvider;

    private Provider noteActionReceiverSubcomponentFactoryProvider;

    private Provider widgetManagerFactoryProvider;

    private Provider updateReceiverSubcomponentFactoryProvider;

    private Provider widgetManagerProvider;

    private Provider mainWidgetSubcomponentFactoryProvider;

    private Provider notifierSyncFactoryProvider;

    private Provider allWidgetSubcomponentFactoryProvider;

    private Provider notifierSyncProvider;

    /**
     * Passed to each subcomponent factory so it can read this component's providers.
     */
    private final DaggerAppComponent.AppComponentImpl self = this;

    /**
     * The context passed to the builder.
     */
    private final Context context;

    /**
     * initialize must finish before any inject or accessor call, because every provider field is
     * null until it runs.
     */
    private AppComponentImpl(Context contextParam) {
      context = contextParam;
      initialize(contextParam);
    }

    /**
     * Builds a new dispatching injector on each call; the class-keyed map holds the same provider
     * fields every time, so the per-class factories it hands out are tied to this component.
     */
    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      // The second, empty map means lookups use only the class-keyed map; an object whose class is
      // not one of its keys has no factory to inject it.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory(), ImmutableMap.of());
    }

    /**
     * Assigns all providers. The subcomponent factory providers come first, then the service
     * providers, in an order where each factory receives providers that have already been
     * assigned; moving a line above its dependency would capture a null provider.
     */
    private void initialize(Context contextParam) {
      // Each subcomponent factory provider builds a new factory on every get, bound to this
      // component; nothing is cached at this level.
      mainActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.MainActivityComponent.MainActivityComponentBuilder get() {
          return new MainActivitySubcomponentFactory(self);
        }
      };
      editNoteActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.EditNoteActivityComponent.EditNoteActivityComponentBuilder get() {
          return new EditNoteActivitySubcomponentFactory(self);
        }
      };
      newNoteActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.NewNoteActivityComponent.NewNoteActivityComponentBuilder get() {
          return new NewNoteActivitySubcomponentFactory(self);
        }
      };
      newWidgetNoteActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.NewWidgetNoteActivityComponent.NewWidgetNoteActivityComponentBuilder get() {
          return new NewWidgetNoteActivitySubcomponentFactory(self);
        }
      };
      newNoteWithTextActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.NewNoteWithTextActivityComponent.NewNoteWithTextActivityComponentBuilder get() {
          return new NewNoteWithTextActivitySubcomponentFactory(self);
        }
      };
      newNoteWithImagesActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.NewNoteWithImagesActivityComponent.NewNoteWithImagesActivityComponentBuilder get() {
          return new NewNoteWithImagesActivitySubcomponentFactory(self);
        }
      };
      readNoteActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.ReadNoteActivityComponent.ReadNoteActivityComponentBuilder get() {
          return new ReadNoteActivitySubcomponentFactory(self);
        }
      };
      selectNoteActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.SelectNoteActivityComponent.SelectNoteActivityComponentBuilder get() {
          return new SelectNoteActivitySubcomponentFactory(self);
        }
      };
      openNoteActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.OpenNoteActivityComponent.OpenNoteActivityComponentBuilder get() {
          return new OpenNoteActivitySubcomponentFactory(self);
        }
      };
      imageActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.ImageActivityComponent.ImageActivityComponentBuilder get() {
          return new ImageActivitySubcomponentFactory(self);
        }
      };
      notesWidgetConfigureActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.NotesWidgetConfigureActivityComponent.NotesWidgetConfigureActivityComponentBuilder get() {
          return new NotesWidgetConfigureActivitySubcomponentFactory(self);
        }
      };
      allNotesWidgetConfigureActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.AllNotesWidgetConfigureActivityComponent.AllNotesWidgetConfigureActivityComponentBuilder get() {
          return new AllNotesWidgetConfigureActivitySubcomponentFactory(self);
        }
      };
      oneNoteWidgetConfigureActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.OneNoteWidgetConfigureActivityComponent.OneNoteWidgetConfigureActivityComponentBuilder get() {
          return new OneNoteWidgetConfigureActivitySubcomponentFactory(self);
        }
      };
      importGoogleDriveActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.ImportGoogleDriveActivityComponent.ImportGoogleDriveActivityComponentBuilder get() {
          return new ImportGoogleDriveActivitySubcomponentFactory(self);
        }
      };
      acquireActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.AcquireActivityComponent.AcquireActivityComponentBuilder get() {
          // Acquire uses a builder class rather than a SubcomponentFactory, but it is registered
          // in the dispatch map the same way.
          return new AcquireActivityBuilder(self);
        }
      };
      exportGoogleDriveActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.ExportGoogleDriveActivityComponent.ExportGoogleDriveActivityComponentBuilder get() {
          return new ExportGoogleDriveActivitySubcomponentFactory(self);
        }
      };
      filterFilePickerActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.FilterFilePickerActivityComponent.FilterFilePickerActivityComponentBuilder get() {
          return new FilterFilePickerActivitySubcomponentFactory(self);
        }
      };
      deferEventActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.DeferEventActivityComponent.DeferEventActivityComponentBuilder get() {
          return new DeferEventActivitySubcomponentFactory(self);
        }
      };
      notesWidgetServiceSubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.NotesWidgetServiceComponent.NotesWidgetServiceComponentBuilder get() {
          return new NotesWidgetServiceSubcomponentFactory(self);
        }
      };
      googleDriveBackupServiceSubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.GoogleDriveBackupServiceComponent.GoogleDriveBackupServiceComponentBuilder get() {
          return new GoogleDriveBackupServiceSubcomponentFactory(self);
        }
      };
      noteActionReceiverSubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.NoteActionReceiverComponent.NoteActionReceiverComponentBuilder get() {
          return new NoteActionReceiverSubcomponentFactory(self);
        }
      };
      updateReceiverSubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.UpdateReceiverComponent.UpdateReceiverComponentBuilder get() {
          return new UpdateReceiverSubcomponentFactory(self);
        }
      };
      mainWidgetSubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.MainWidgetComponent.MainWidgetComponentBuilder get() {
          return new MainWidgetSubcomponentFactory(self);
        }
      };
      allWidgetSubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.AllWidgetComponent.AllWidgetComponentBuilder get() {
          // Qualified with the outer class name, but this creates the same kind of per-call
          // factory as its neighbours.
          return new DaggerAppComponent.AllWidgetSubcomponentFactory(self);
        }
      };
      oneNoteWidgetSubcomponentFactoryProvider = new Provider() {
        @Override
        public subcomponents.OneNoteWidgetComponent.OneNoteWidgetComponentBuilder get() {
          return new OneNoteWidgetSubcomponentFactory(self);
        }
      };
      // Wraps the builder's context as a provider that always returns that same object; every
      // context-dependent factory below reads it.
      contextProvider = InstanceFactory.create(contextParam);
      // Factory and cache pairs start here: the factory creates a new VersionPreference per get,
      // and DoubleCheck on the next line keeps the first result.
      versionPreferenceFactoryProvider = settings.VersionPreferenceFactory.create(contextProvider);
      // DoubleCheck uses double-checked locking, so concurrent first calls still produce a single
      // instance.
      versionPreferenceProvider = DoubleCheck.provider(versionPreferenceFactoryProvider);
      // LogConsent depends on the cached version preference, so it must be created after that
      // provider is assigned.
      logConsentFactoryProvider = settings.LogConsentFactory.create(versionPreferenceProvider);
      logConsentProvider = DoubleCheck.provider(logConsentFactoryProvider);
      themeManagerFactoryProvider = settings.ThemeManagerFactory.create(contextProvider);
      themeManagerProvider = DoubleCheck.provider(themeManagerFactoryProvider);
      repositoryPreferenceFactoryProvider = settings.RepositoryPreferenceFactory.create(contextProvider);
      repositoryPreferenceProvider = DoubleCheck.provider(repositoryPreferenceFactoryProvider);
      // The database context is cached, so every DAO below shares one database context object.
      databaseContextFactoryProvider = database.DatabaseContextFactory.create(contextProvider);
      databaseContextProvider = DoubleCheck.provider(databaseContextFactoryProvider);
      attachmentStorageFactoryProvider = data.AttachmentStorageFactory.create(contextProvider);
      attachmentStorageProvider = DoubleCheck.provider(attachmentStorageFactoryProvider);
      // AttachmentDb needs both the database context and attachment storage; the first get of
      // reminderDaoProvider builds context, database context, storage, attachment DB and then the
      // reminder DAO, so four objects are created on that call.
      attachmentDbFactoryProvider = data.AttachmentDbFactory.create(databaseContextProvider, attachmentStorageProvider);
      attachmentDbProvider = DoubleCheck.provider(attachmentDbFactoryProvider);
      reminderDaoFactoryProvider = data.ReminderDaoFactory.create(databaseContextProvider, attachmentDbProvider);
      reminderDaoProvider = DoubleCheck.provider(reminderDaoFactoryProvider);
      // Notifier needs the context, repository preference and reminder DAO, all assigned above.
      notifierFactoryProvider = app.notes.notifications.NotifierFactory.create(contextProvider, repositoryPreferenceProvider, reminderDaoProvider);
      notifierProvider = DoubleCheck.provider(notifierFactoryProvider);
      eventDaoFactoryProvider = data.EventDaoFactory.create(databaseContextProvider);
      eventDaoProvider = DoubleCheck.provider(eventDaoFactoryProvider);
      schedulerFactoryProvider = scheduling.SchedulerFactory.create(contextProvider);
      schedulerProvider = DoubleCheck.provider(schedulerFactoryProvider);
      // ReminderWorker takes four cached providers; its first get can trigger the construction of
      // the notifier, reminder DAO, event DAO and scheduler chains.
      reminderWorkerFactoryProvider = app.notes.notifications.ReminderWorkerFactory.create(notifierProvider, reminderDaoProvider, eventDaoProvider, schedulerProvider);
      reminderWorkerProvider = DoubleCheck.provider(reminderWorkerFactoryProvider);
      appPreferenceFactoryProvider = settings.AppPreferenceFactory.create(contextProvider);
      appPreferenceProvider = DoubleCheck.provider(appPreferenceFactoryProvider);
      // BiometricSupport has no inputs, and both the biometric preference and biometric auth share
      // this one cached instance.
      biometricSupportProvider = DoubleCheck.provider(biometrics.BiometricSupportFactory.create());
      biometricPreferenceFactoryProvider = settings.BiometricPreferenceFactory.create(contextProvider, biometricSupportProvider);
      biometricPreferenceProvider = DoubleCheck.provider(biometricPreferenceFactoryProvider);
      colorDaoFactoryProvider = data.ColorDaoFactory.create(databaseContextProvider);
      colorDaoProvider = DoubleCheck.provider(colorDaoFactoryProvider);
      tagDaoFactoryProvider = data.TagDaoFactory.create(databaseContextProvider, attachmentDbProvider);
      tagDaoProvider = DoubleCheck.provider(tagDaoFactoryProvider);
      // NoteRepository pulls five cached dependencies; tag DAO and attachment DB both resolve to
      // the same AttachmentDb instance.
      noteRepositoryFactoryProvider = repository.NoteRepositoryFactory.create(appPreferenceProvider, biometricPreferenceProvider, colorDaoProvider, tagDaoProvider, attachmentDbProvider);
      noteRepositoryProvider = DoubleCheck.provider(noteRepositoryFactoryProvider);
      // DriveBackup shares the repository, attachment storage and app preference with the local
      // backup built further down.
      driveBackupFactoryProvider = drive.DriveBackupFactory.create(noteRepositoryProvider, attachmentStorageProvider, appPreferenceProvider);
      driveBackupProvider = DoubleCheck.provider(driveBackupFactoryProvider);
      notePreferenceFactoryProvider = settings.NotePreferenceFactory.create(contextProvider, colorDaoProvider);
      notePreferenceProvider = DoubleCheck.provider(notePreferenceFactoryProvider);
      // Wraps the same version-preference factory a second time, which gives a second cached
      // instance independent of versionPreferenceProvider.
      versionPreferenceSharedProvider = DoubleCheck.provider(versionPreferenceFactoryProvider);
      shareHelperFactoryProvider = sharing.ShareHelperFactory.create(contextProvider, versionPreferenceSharedProvider);
      shareHelperProvider = DoubleCheck.provider(shareHelperFactoryProvider);
      shareTargetFactoryProvider = sharing.ShareTargetFactory.create(versionPreferenceSharedProvider);
      shareTargetProvider = DoubleCheck.provider(shareTargetFactoryProvider);
      securityPreferenceFactoryProvider = settings.SecurityPreferenceFactory.create(contextProvider);
      securityPreferenceProvider = DoubleCheck.provider(securityPreferenceFactoryProvider);
      // WidgetManager must come after securityPreferenceProvider, which is assigned just above.
      widgetManagerFactoryProvider = widgets.WidgetManagerFactory.create(contextProvider, securityPreferenceProvider, reminderDaoProvider);
      widgetManagerProvider = DoubleCheck.provider(widgetManagerFactoryProvider);
      // NotifierSync combines widget manager, reminder worker and notifier, so it is placed after
      // all three.
      notifierSyncFactoryProvider = sharing.NotifierSyncFactory.create(appPreferenceProvider, widgetManagerProvider, reminderWorkerProvider, notifierProvider);
      notifierSyncProvider = DoubleCheck.provider(notifierSyncFactoryProvider);
      editingPreferenceFactoryProvider = settings.EditingPreferenceFactory.create(contextProvider);
      editingPreferenceProvider = DoubleCheck.provider(editingPreferenceFactoryProvider);
      shareServiceFactoryProvider = sharing.ShareServiceFactory.create(reminderDaoProvider);
      shareServiceProvider = DoubleCheck.provider(shareServiceFactoryProvider);
      // BiometricAuth reuses the shared biometric support and preference caches.
      biometricAuthFactoryProvider = biometrics.BiometricAuthFactory.create(contextProvider, biometricSupportProvider, biometricPreferenceProvider);
      biometricAuthProvider = DoubleCheck.provider(biometricAuthFactoryProvider);
      biometricHelperProvider = DoubleCheck.provider(biometrics.BiometricHelperFactory.create());
      // The biometric prompt uses its own helper provider, which has no inputs.
      biometricPromptFactoryProvider = biometrics.BiometricPromptFactory.create(contextProvider, biometricHelperProvider, biometricPreferenceProvider);
      biometricPromptProvider = DoubleCheck.provider(biometricPromptFactoryProvider);
      backupFactoryProvider = backup.BackupFactory.create(noteRepositoryProvider, attachmentStorageProvider, appPreferenceProvider);
      backupProvider = DoubleCheck.provider(backupFactoryProvider);
      // BackupSettings collects the repository, preferences, color DAO and tag DAO that both
      // backup paths need.
      backupSettingsFactoryProvider = archive.BackupSettingsFactory.create(noteRepositoryProvider, appPreferenceProvider, biometricPreferenceProvider, colorDaoProvider, tagDaoProvider);
      backupSettingsProvider = DoubleCheck.provider(backupSettingsFactoryProvider);
      // BackupManager and DriveExporter take identical dependency lists but are cached separately,
      // so each is a distinct object.
      backupManagerFactoryProvider = backup.BackupManagerFactory.create(backupSettingsProvider, biometricAuthProvider, reminderDaoProvider, appPreferenceProvider, biometricSupportProvider, attachmentStorageProvider, attachmentDbProvider);
      backupManagerProvider = DoubleCheck.provider(backupManagerFactoryProvider);
      driveExporterFactoryProvider = drive.DriveExporterFactory.create(backupSettingsProvider, biometricAuthProvider, reminderDaoProvider, appPreferenceProvider, biometricSupportProvider, attachmentStorageProvider, attachmentDbProvider);
      driveExporterProvider = DoubleCheck.provider(driveExporterFactoryProvider);
    }

    /**
     * Fills the application object in a fixed sequence: dispatching injector, log consent, this
     * component, then theme manager.
     */
    private MyApp injectApp(MyApp instance) {
      // Builds a new dispatching injector per call; injecting the app twice therefore replaces
      // this field with a different injector object.
      application.MyAppInjection.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      application.MyAppInjection.injectLogConsent(instance, (app.settings.LogConsent) logConsentProvider.get());
      // Stores the component itself so the application can later call driveBackup, appPreference
      // and reminderWorker.
      application.MyAppInjection.injectAppComponent(instance, this);
      application.MyAppInjection.injectThemeManager(instance, (app.settings.ThemeManager) themeManagerProvider.get());
      return instance;
    }

    /**
     * Maps each Android class to the provider of its subcomponent factory; the dispatching
     * injector looks up objects' classes in this map.
     */
    private Map injectorMapOfClassOfAndProviderOfAndroidInjector_AndroidInjectorFactory() {
      // The expected size matches the 25 entries and only presizes the builder; build throws
      // IllegalArgumentException if the same class is put twice.
      return ImmutableMap.builderWithExpectedSize(25).put(MainActivity.class, mainActivitySubcomponentFactoryProvider).put(EditNoteActivity.class, editNoteActivitySubcomponentFactoryProvider).put(NewNoteActivity.class, newNoteActivitySubcomponentFactoryProvider)
          .put(NewWidgetNoteActivity.class, newWidgetNoteActivitySubcomponentFactoryProvider).put(NewNoteWithTextActivity.class, newNoteWithTextActivitySubcomponentFactoryProvider)
          .put(NewNoteWithImagesActivity.class, newNoteWithImagesActivitySubcomponentFactoryProvider).put(ReadNoteActivity.class, readNoteActivitySubcomponentFactoryProvider).put(SelectNoteActivity.class, selectNoteActivitySubcomponentFactoryProvider)
          .put(OpenNoteActivity.class, openNoteActivitySubcomponentFactoryProvider).put(ImageActivity.class, imageActivitySubcomponentFactoryProvider).put(NotesWidgetConfigureActivity.class, notesWidgetConfigureActivitySubcomponentFactoryProvider)
          .put(AllNotesWidgetConfigureActivity.class, allNotesWidgetConfigureActivitySubcomponentFactoryProvider).put(OneNoteWidgetConfigureActivity.class, oneNoteWidgetConfigureActivitySubcomponentFactoryProvider)
          .put(ImportGoogleDriveActivity.class, importGoogleDriveActivitySubcomponentFactoryProvider).put(AcquireActivity.class, acquireActivitySubcomponentFactoryProvider)
          .put(ExportGoogleDriveActivity.class, exportGoogleDriveActivitySubcomponentFactoryProvider).put(FilterFilePickerActivity.class, filterFilePickerActivitySubcomponentFactoryProvider)
          .put(DeferEventActivity.class, deferEventActivitySubcomponentFactoryProvider).put(NotesWidgetService.class, notesWidgetServiceSubcomponentFactoryProvider).put(GoogleDriveBackupService.class, googleDriveBackupServiceSubcomponentFactoryProvider)
          .put(NoteActionReceiver.class, noteActionReceiverSubcomponentFactoryProvider).put(UpdateReceiver.class, updateReceiverSubcomponentFactoryProvider).put(MainWidget.class, mainWidgetSubcomponentFactoryProvider)
          .put(AllWidget.class, allWidgetSubcomponentFactoryProvider).put(OneNoteWidget.class, oneNoteWidgetSubcomponentFactoryProvider).build();
    }

    /**
     * Returns the cached DriveBackup; the first call builds the repository chain (app preference,
     * biometric preference and support, color and tag DAOs, attachment DB and storage).
     */
    @Override
    public drive.DriveBackup driveBackup() {
      // The cast is needed because the provider field is raw.
      return (drive.DriveBackup) driveBackupProvider.get();
    }

    @Override
    public void injectMembers(Object object) {
      // Casts to MyApp, so any other object throws ClassCastException.
      inject((MyApp) object);
    }

    /**
     * Returns the same AppPreference instance that the repository, backups and NotifierSync
     * received.
     */
    @Override
    public preferences.AppPreference appPreference() {
      return (preferences.AppPreference) appPreferenceProvider.get();
    }

    /**
     * Returns the cached ReminderWorker, shared with NotifierSync.
     */
    @Override
    public reminders.ReminderWorker reminderWorker() {
      return (reminders.ReminderWorker) reminderWorkerProvider.get();
    }

    /**
     * Typed entry point used with the application object; it delegates to injectApp.
     */
    @Override
    public void inject(MyApp app) {
      injectApp(app);
    }
  }
}
