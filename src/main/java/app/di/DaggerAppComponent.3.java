/*
 * Wires app dependencies into Android activities, fragments, widgets, services and receivers.
 * Every nested class holds the AppComponentImpl it was built with. Each injector's b(Object) casts
 * its argument and calls inject, which reads values from providers and passes them to static
 * helper injectors; each factory's a(Object) likewise casts and calls create.
 * DeferEventSubcomponent and OpenNoteSubcomponent also keep their own providers, seeded with their
 * activity, and build a class-to-factory map that lets that activity inject a child object
 * (EventEditDialog or PinFragment). The child's factory passes the parent subcomponent on, so the
 * child injector reads activity-scoped values from the parent and app-wide values from the
 * component.
 */
package app.di;

import app.backup.drive.BackupExporter;
import app.backup.drive.DriveImporter;
import app.base.BaseActivityInjector;
import app.calendar.events.DeferEventMembersInjector;
import app.component.AcquireActivityComponent;
import app.component.AllNotesWidgetConfigureComponent;
import app.component.AllWidgetComponent;
import app.component.DeferEventComponent;
import app.component.EventEditDialogSubcomponent;
import app.component.ExportGoogleDriveComponent;
import app.component.FilterFilePickerComponent;
import app.component.GoogleDriveBackupServiceComponent;
import app.component.ImageComponent;
import app.component.ImportGoogleDriveComponent;
import app.component.MainWidgetComponent;
import app.component.NoteActionReceiverComponent;
import app.component.NotesWidgetConfigureComponent;
import app.component.NotesWidgetServiceComponent;
import app.component.OneNoteWidgetComponent;
import app.component.OneNoteWidgetConfigureComponent;
import app.component.OpenNoteActivityComponent;
import app.component.PinFragmentSubcomponent;
import app.component.UpdateReceiverComponent;
import app.data.AttachmentStorage;
import app.data.EventDao;
import app.data.NoteDao;
import app.destination.Presenter;
import app.destination.PresenterFactory;
import app.dialog.OpenNoteMembersInjector;
import app.encryption.FingerprintAuthenticator;
import app.event.editor.EventEditDialog;
import app.event.editor.ListenerBinder;
import app.event.editor.NoteActionsFactory;
import app.event.editor.NoteEventListener;
import app.event.editor.ReminderNotifier;
import app.injector.InjectorMapBuilder;
import app.notes.notifications.NotificationCanceller;
import app.pin.FragmentInjectionHelper;
import app.pin.PinFragment;
import app.product.ui.AcquireActivityMembersInjector;
import app.provider.SimpleProvider;
import app.settings.CryptoPreference;
import app.settings.EditingPreference;
import app.settings.NotesSettings;
import app.settings.SecurityPreference;
import app.settings.ThemeManager;
import app.settings.VersionPreference;
import app.share.NoteActionReceiverMembers;
import app.share.ShareService;
import app.share.UpdateReceiverMembers;
import app.support.DoubleCheck;
import app.support.InstanceFactory;
import app.support.Preconditions;
import app.sync.DriveActivityMembersInjector;
import app.sync.DriveImportMembersInjector;
import app.sync.DriveServiceMembersInjector;
import app.widget.AllWidgetMembersInjector;
import app.widget.MainWidgetMembersInjector;
import app.widget.NotesWidgetServiceMembersInjector;
import app.widget.OneNoteConfigureMembersInjector;
import app.widget.OneNoteWidgetHelper;
import app.widget.WidgetConfigureMembersInjector;
import app.widget.WidgetManager;
import app.ui.gallery.ImageActivityMembersInjector;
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
import com.torvero.tonote.services.Notifier;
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

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

// Generated Dagger component: nested factories and injectors that wire Android components
// (activities, fragments, widgets, services, receivers) to their dependencies.
public abstract class DaggerAppComponent {

  /**
   * Factory for EventEditDialog injectors, returned by DeferEventSubcomponent's
   * injectorFactoryProvider; it keeps that parent subcomponent so every EventInjector it creates
   * can reach the activity's listener provider.
   */
  private static final class ItemInjectorFactory implements EventEditDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final DeferEventSubcomponent deferEventSubcomponent;

    private ItemInjectorFactory(AppComponentImpl appComponentImpl,
        DeferEventSubcomponent deferEventSubcomponent) {
      this.appComponentImpl = appComponentImpl;
      this.deferEventSubcomponent = deferEventSubcomponent;
    }

    /**
     * Untyped entry point: the cast means any seed that is not an EventEditDialog throws
     * ClassCastException before create runs.
     */
    @Override
    public dagger.android.a_2 a(Object seedInstance) {
      return create((EventEditDialog) seedInstance);
    }

    public EventEditDialogSubcomponent create(EventEditDialog seedInstance) {
      // The null check runs before the injector is constructed, so a null dialog fails here rather
      // than later inside inject.
      Preconditions.checkNotNull(seedInstance);
      return new EventInjector(appComponentImpl, deferEventSubcomponent, seedInstance);
    }
  }
  
  /**
   * Injects the all-notes widget configuration screen through the shared
   * WidgetConfigureMembersInjector helpers, the same two values NotesWidgetConfigureInjector sets.
   */
  private static final class AllNotesWidgetConfigureInjector implements AllNotesWidgetConfigureComponent {
    private final AllNotesWidgetConfigureInjector self = this;

    private final AppComponentImpl component;

    private AllNotesWidgetConfigureInjector(AppComponentImpl component_,
        AllNotesWidgetConfigureActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((AllNotesWidgetConfigureActivity) instance);
    }

    /**
     * Both get() calls happen at injection time, so the activity receives whatever the component's
     * providers yield at that moment; SecurityPreference is set before WidgetManager.
     */
    private AllNotesWidgetConfigureActivity injectFields(AllNotesWidgetConfigureActivity instance) {
      WidgetConfigureMembersInjector
          .injectSecurityPreference(instance, (SecurityPreference) component.securityPreferenceProvider.get());
      
      WidgetConfigureMembersInjector
          .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      return instance;
    }

    public void inject(AllNotesWidgetConfigureActivity instance) {
      injectFields(instance);
    }
  }
  
  /**
   * Factory for AllWidget injectors; unlike the event and pin factories it keeps only the app
   * component, because the widget's values all come from app-wide providers.
   */
  private static final class AllWidgetInjectorFactory implements AllWidgetComponent.Factory {
    private final AppComponentImpl component;

    private AllWidgetInjectorFactory(AppComponentImpl component_) {
      this.component = component_;
    }

    @Override
    public dagger.android.a_2 a(Object seedInstance) {
      return create((AllWidget) seedInstance);
    }

    /**
     * The seed is null-checked first; a new AllWidgetInjector is returned on every call.
     */
    public AllWidgetComponent create(AllWidget seedInstance) {
      Preconditions.checkNotNull(seedInstance);
      return new AllWidgetInjector(component, seedInstance);
    }
  }
  
  /**
   * Injects AllWidget with WidgetManager then SecurityPreference, the reverse of the order used by
   * the widget-configure injectors; both come from the app component.
   */
  private static final class AllWidgetInjector implements AllWidgetComponent {
    private final AllWidgetInjector self = this;

    private final AppComponentImpl component;

    private AllWidgetInjector(AppComponentImpl component_, AllWidget seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((AllWidget) instance);
    }

    private AllWidget injectAllWidget(AllWidget instance) {
      AllWidgetMembersInjector
          .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      
      AllWidgetMembersInjector.injectSecurityPreference(instance, (SecurityPreference) component.securityPreferenceProvider.get());
      return instance;
    }

    public void inject(AllWidget instance) {
      injectAllWidget(instance);
    }
  }
  
  /**
   * Gives the backup service its BackupExporter from backupExporterProvider, the same provider
   * ExportGoogleDriveInjector reads for the export screen.
   */
  private static final class GoogleDriveBackupServiceInjector implements GoogleDriveBackupServiceComponent {
    private final GoogleDriveBackupServiceInjector self = this;

    private final AppComponentImpl component;

    private GoogleDriveBackupServiceInjector(AppComponentImpl component_,
        GoogleDriveBackupService seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((GoogleDriveBackupService) instance);
    }

    private GoogleDriveBackupService injectGoogleDriveBackupService(GoogleDriveBackupService instance) {
      DriveServiceMembersInjector.injectExporter(instance, (BackupExporter) component.backupExporterProvider.get());
      return instance;
    }

    public void inject(GoogleDriveBackupService instance) {
      injectGoogleDriveBackupService(instance);
    }
  }
  
  /**
   * The notes widget service receives SecurityPreference, NotesSettings and NoteDao, all from
   * app-wide providers; no activity subcomponent is involved.
   */
  private static final class NotesWidgetServiceInjector implements NotesWidgetServiceComponent {
    private final NotesWidgetServiceInjector self = this;

    private final AppComponentImpl component;

    private NotesWidgetServiceInjector(AppComponentImpl component_, NotesWidgetService seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((NotesWidgetService) instance);
    }

    private NotesWidgetService injectNotesWidgetService(NotesWidgetService instance) {
      NotesWidgetServiceMembersInjector
          .injectSecurityPreference(instance, (SecurityPreference) component.securityPreferenceProvider.get());
      
      NotesWidgetServiceMembersInjector
          .injectNotesSettings(instance, (NotesSettings) component.notesSettingsProvider.get());
      
      NotesWidgetServiceMembersInjector.injectNoteDao(instance, (NoteDao) component.noteDaoProvider.get());
      return instance;
    }

    public void inject(NotesWidgetService instance) {
      injectNotesWidgetService(instance);
    }
  }
  
  /**
   * NoteActionReceiver gets NoteDao, Notifier and WidgetManager; its Notifier comes from the
   * notifierProvider that UpdateReceiverInjector and ImportGoogleDriveInjector also read.
   */
  private static final class NoteActionReceiverInjector implements NoteActionReceiverComponent {
    private final NoteActionReceiverInjector self = this;

    private final AppComponentImpl component;

    private NoteActionReceiverInjector(AppComponentImpl component_, NoteActionReceiver seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((NoteActionReceiver) instance);
    }

    private NoteActionReceiver injectNoteActionReceiver(NoteActionReceiver instance) {
      NoteActionReceiverMembers
          .injectNoteDao(instance, (NoteDao) component.noteDaoProvider.get());
      
      NoteActionReceiverMembers
          .injectNotifier(instance, (Notifier) component.notifierProvider.get());
      
      NoteActionReceiverMembers
          .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      return instance;
    }

    public void inject(NoteActionReceiver instance) {
      injectNoteActionReceiver(instance);
    }
  }
  
  /**
   * Same shape as AllNotesWidgetConfigureInjector: SecurityPreference then WidgetManager through
   * WidgetConfigureMembersInjector.
   */
  private static final class NotesWidgetConfigureInjector implements NotesWidgetConfigureComponent {
    private final NotesWidgetConfigureInjector self = this;

    private final AppComponentImpl component;

    private NotesWidgetConfigureInjector(AppComponentImpl component_,
        NotesWidgetConfigureActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((NotesWidgetConfigureActivity) instance);
    }

    private NotesWidgetConfigureActivity injectFields(NotesWidgetConfigureActivity instance) {
      WidgetConfigureMembersInjector
          .injectSecurityPreference(instance, (SecurityPreference) component.securityPreferenceProvider.get());
      
      WidgetConfigureMembersInjector
          .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      return instance;
    }

    public void inject(NotesWidgetConfigureActivity instance) {
      injectFields(instance);
    }
  }
  
  /**
   * Injector for an EventEditDialog shown inside DeferEventActivity; it combines one app-wide
   * value with one value scoped to the owning DeferEventSubcomponent.
   */
  private static final class EventInjector implements EventEditDialogSubcomponent {
    private final EventInjector self = this;

    private final AppComponentImpl component;
    private final DeferEventSubcomponent deferEventSubcomponent;

    private EventInjector(AppComponentImpl component_,
        DeferEventSubcomponent deferEventSubcomponent_, EventEditDialog seedInstance) {
      this.component = component_;
      this.deferEventSubcomponent = deferEventSubcomponent_;
    }

    @Override
    public void b(Object instance) {
      inject((EventEditDialog) instance);
    }

    private EventEditDialog injectFields(EventEditDialog instance) {
      // EditingPreference comes from the app component's editingPreferenceProvider, the same
      // provider DeferEventSubcomponent feeds into NoteActionsFactory.
      ListenerBinder.bindCallback(instance, (EditingPreference) component.editingPreferenceProvider.get());
      // noteEventListenerProvider wraps the DeferEventActivity seed itself, so this cast requires
      // that activity to be a NoteEventListener, and the dialog's listener is its own host
      // activity.
      ListenerBinder.bindListener(instance, (NoteEventListener) deferEventSubcomponent.noteEventListenerProvider.get());
      return instance;
    }

    public void inject(EventEditDialog instance) {
      injectFields(instance);
    }
  }
  
  /**
   * Factory for PinFragment injectors, registered under PinFragment.class in
   * OpenNoteSubcomponent's injector map; it carries that subcomponent so the fragment can share
   * the activity's presenter provider.
   */
  private static final class NoteSubcomponentBuilder implements PinFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    private final OpenNoteSubcomponent openNoteActivitySubcomponent;

    private NoteSubcomponentBuilder(AppComponentImpl component_,
        OpenNoteSubcomponent openNoteActivitySubcomponent_) {
      this.component = component_;
      this.openNoteActivitySubcomponent = openNoteActivitySubcomponent_;
    }

    @Override
    public dagger.android.a_2 a(Object seedInstance) {
      return create((PinFragment) seedInstance);
    }

    /**
     * The seed is null-checked before building the injector; a cast in a(Object) has already
     * rejected non-PinFragment seeds.
     */
    public PinFragmentSubcomponent create(PinFragment seedInstance) {
      Preconditions.checkNotNull(seedInstance);
      return new OpenNoteEventInjector(component, openNoteActivitySubcomponent, seedInstance);
    }
  }
  
  /**
   * Injects a PinFragment hosted by OpenNoteActivity with a presenter from the parent subcomponent
   * and two app-wide security values.
   */
  private static final class OpenNoteEventInjector implements PinFragmentSubcomponent {
    private final OpenNoteEventInjector self = this;

    private final AppComponentImpl component;
    private final OpenNoteSubcomponent openNoteActivitySubcomponent;

    private OpenNoteEventInjector(AppComponentImpl component_,
        OpenNoteSubcomponent openNoteActivitySubcomponent_, PinFragment seedInstance) {
      this.component = component_;
      this.openNoteActivitySubcomponent = openNoteActivitySubcomponent_;
    }

    @Override
    public void b(Object instance) {
      inject((PinFragment) instance);
    }

    private PinFragment injectFields(PinFragment instance) {
      // Reads the same injectorProvider that OpenNoteSubcomponent.injectActivity uses for the
      // activity's presenter, so fragment and activity draw their Presenter from one provider.
      FragmentInjectionHelper
          .injectPresenter(instance, (Presenter) openNoteActivitySubcomponent.injectorProvider.get());
      
      // cryptoPreferenceProvider is also an input to the PresenterFactory behind that presenter,
      // so the fragment and its presenter read the same preference provider.
      FragmentInjectionHelper
          .injectCryptoPreference(instance, (CryptoPreference) component.cryptoPreferenceProvider.get());
      
      FragmentInjectionHelper
          .injectFingerprintAuthenticator(instance, (FingerprintAuthenticator) component.fingerprintAuthenticatorProvider.get());
      return instance;
    }

    public void inject(PinFragment instance) {
      injectFields(instance);
    }
  }
  
  /**
   * Activity-scoped graph for DeferEventActivity: it builds providers seeded with that activity,
   * injects the activity, and supplies the injector map through which EventEditDialog instances
   * are injected against this same graph.
   */
  private static final class DeferEventSubcomponent implements DeferEventComponent {
    /**
     * The provider fields are assigned once in initialize, which the constructor calls after
     * storing component; injectorMap and child injectors read them, so they are only usable after
     * construction finishes.
     */
    private SimpleProvider injectorFactoryProvider;

    private SimpleProvider seedInstanceProvider;

    private SimpleProvider activityProvider;

    private SimpleProvider noteActionsProvider;

    private SimpleProvider factoryProvider;

    /**
     * Read by EventInjector, which casts its value to NoteEventListener.
     */
    private SimpleProvider noteEventListenerProvider;

    private final DeferEventSubcomponent self = this;

    private final AppComponentImpl component;

    /**
     * component must be stored before initialize runs, because the providers built there read
     * component.editingPreferenceProvider and the anonymous factory captures component.
     */
    private DeferEventSubcomponent(AppComponentImpl component_,
        DeferEventActivity seedInstance) {
      this.component = component_;
      initialize(seedInstance);
    }

    /**
     * Builds a fresh map on every call and passes it, with the result of
     * InjectorMapBuilder.empty(), to dagger.android.b_2.a; injectActivity calls this once per
     * inject.
     */
    private DispatchingAndroidInjector androidInjector() {
      return dagger.android.b_2.a(
          injectorMap(), InjectorMapBuilder.empty());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeferEventActivity seedInstance) {
      // Not cached: every get() returns a new ItemInjectorFactory bound to this subcomponent
      // through self, so each dialog injection goes through a fresh factory.
      this.injectorFactoryProvider = new SimpleProvider() {
          @Override
          public EventEditDialogSubcomponent.Factory get() {
            return new ItemInjectorFactory(component, self);
          }
        };
      // The seed is wrapped first because the later providers build on it: activityProvider feeds
      // NoteActionsFactory, and noteEventListenerProvider wraps seedInstanceProvider directly.
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      this.activityProvider = DoubleCheck.provider(seedInstanceProvider);
      // Note actions are built from the activity plus the app-wide EditingPreference;
      // factoryProvider wraps this, and injectActivity reads factoryProvider rather than
      // noteActionsProvider.
      this.noteActionsProvider = NoteActionsFactory.create(activityProvider, component.editingPreferenceProvider);
      this.factoryProvider = DoubleCheck.provider(noteActionsProvider);
      this.noteEventListenerProvider = DoubleCheck.provider(seedInstanceProvider);
    }

    /**
     * Only the ReminderNotifier comes from this subcomponent's own providers; the event DAO,
     * canceller and theme come from the app component, and the dispatching injector is rebuilt on
     * each call.
     */
    private DeferEventActivity injectActivity(DeferEventActivity instance) {
      DeferEventMembersInjector.injectAndroidInjector(instance, androidInjector());
      DeferEventMembersInjector
          .injectEventsRepository(instance, (EventDao) component.eventDaoProvider.get());
      
      DeferEventMembersInjector
          .injectNotificationCanceller(instance, (NotificationCanceller) component.notificationCancellerProvider.get());
      
      // factoryProvider wraps the NoteActionsFactory output, so this cast requires that output to
      // be a ReminderNotifier.
      DeferEventMembersInjector
          .injectReminderNotifier(instance, (ReminderNotifier) factoryProvider.get());
      
      DeferEventMembersInjector.injectThemeManager(instance, (ThemeManager) component.themeManagerProvider.get());
      return instance;
    }

    /**
     * Capacity 26 matches the 26 puts: 25 entries taken from the app component's factory providers
     * and one, EventEditDialog, bound to this subcomponent's injectorFactoryProvider; keep the
     * count and the entries in step.
     */
    private Map injectorMap() {
      return InjectorMapBuilder.newBuilder(26)
          .put(MainActivity.class, component.mainActivityInjectorFactoryProvider)
          .put(EditNoteActivity.class, component.editNoteActivityInjectorFactoryProvider)
          .put(NewNoteActivity.class, component.newNoteActivityInjectorFactoryProvider)
          .put(NewWidgetNoteActivity.class, component.newWidgetNoteActivityInjectorFactoryProvider)
          .put(NewNoteWithTextActivity.class, component.newNoteWithTextActivityInjectorFactoryProvider)
          .put(NewNoteWithImagesActivity.class, component.newNoteWithImagesActivityInjectorFactoryProvider)
          .put(ReadNoteActivity.class, component.readNoteActivityInjectorFactoryProvider)
          .put(SelectNoteActivity.class, component.selectNoteActivityInjectorFactoryProvider)
          .put(OpenNoteActivity.class, component.openNoteActivityInjectorFactoryProvider)
          .put(ImageActivity.class, component.imageActivityInjectorFactoryProvider)
          .put(NotesWidgetConfigureActivity.class, component.notesWidgetConfigureActivityInjectorFactoryProvider)
          .put(AllNotesWidgetConfigureActivity.class, component.allNotesWidgetConfigureActivityInjectorFactoryProvider)
          .put(OneNoteWidgetConfigureActivity.class, component.oneNoteWidgetConfigureActivityInjectorFactoryProvider)
          .put(ImportGoogleDriveActivity.class, component.importGoogleDriveActivityInjectorFactoryProvider)
          .put(AcquireActivity.class, component.acquireActivityInjectorFactoryProvider)
          .put(ExportGoogleDriveActivity.class, component.exportGoogleDriveActivityInjectorFactoryProvider)
          .put(FilterFilePickerActivity.class, component.filterFilePickerActivityInjectorFactoryProvider)
          .put(DeferEventActivity.class, component.deferEventActivityInjectorFactoryProvider)
          .put(NotesWidgetService.class, component.notesWidgetServiceInjectorFactoryProvider)
          .put(GoogleDriveBackupService.class, component.googleDriveBackupServiceInjectorFactoryProvider)
          .put(NoteActionReceiver.class, component.noteActionReceiverInjectorFactoryProvider)
          .put(UpdateReceiver.class, component.updateReceiverInjectorFactoryProvider)
          .put(MainWidget.class, component.mainWidgetInjectorFactoryProvider)
          .put(AllWidget.class, component.allWidgetInjectorFactoryProvider)
          .put(OneNoteWidget.class, component.oneNoteWidgetInjectorFactoryProvider)
          .put(EventEditDialog.class, injectorFactoryProvider)
          .build();
    }

    /**
     * The cast makes a non-DeferEventActivity argument throw ClassCastException before any field
     * is set.
     */
    @Override
    public void b(Object instance) {
      inject((DeferEventActivity) instance);
    }

    public void inject(DeferEventActivity instance) {
      injectActivity(instance);
    }
  }
  
  /**
   * Export screen: ThemeManager through the base activity helper, then the BackupExporter shared
   * through backupExporterProvider with GoogleDriveBackupServiceInjector.
   */
  private static final class ExportGoogleDriveInjector implements ExportGoogleDriveComponent {
    private final ExportGoogleDriveInjector self = this;

    private final AppComponentImpl component;

    private ExportGoogleDriveInjector(AppComponentImpl component_,
        ExportGoogleDriveActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((ExportGoogleDriveActivity) instance);
    }

    private ExportGoogleDriveActivity injectFields(ExportGoogleDriveActivity instance) {
      BaseActivityInjector
          .injectThemeManager(instance, (ThemeManager) component.themeManagerProvider.get());
      DriveActivityMembersInjector
          .injectExporter(instance, (BackupExporter) component.backupExporterProvider.get());
      return instance;
    }

    public void inject(ExportGoogleDriveActivity instance) {
      injectFields(instance);
    }
  }
  
  /**
   * MainWidget receives WidgetManager then SecurityPreference, matching AllWidgetInjector but
   * through MainWidgetMembersInjector.
   */
  private static final class MainWidgetInjector implements MainWidgetComponent {
    private final MainWidgetInjector self = this;

    private final AppComponentImpl component;

    private MainWidgetInjector(AppComponentImpl component_, MainWidget seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((MainWidget) instance);
    }

    private MainWidget injectFields(MainWidget instance) {
      MainWidgetMembersInjector
          .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      
      MainWidgetMembersInjector
          .injectSecurityPreference(instance, (SecurityPreference) component.securityPreferenceProvider.get());
      return instance;
    }

    public void inject(MainWidget instance) {
      injectFields(instance);
    }
  }
  
  /**
   * AcquireActivity gets ThemeManager through the shared base helper and VersionPreference through
   * its own helper.
   */
  private static final class AcquireActivityInjector implements AcquireActivityComponent {
    private final AcquireActivityInjector self = this;

    private final AppComponentImpl component;

    private AcquireActivityInjector(AppComponentImpl component_, AcquireActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((AcquireActivity) instance);
    }

    private AcquireActivity injectAcquireActivity(AcquireActivity instance) {
      BaseActivityInjector
          .injectThemeManager(instance, (ThemeManager) component.themeManagerProvider.get());
      
      AcquireActivityMembersInjector
          .injectVersionPreference(instance, (VersionPreference) component.versionPreferenceProvider.get());
      return instance;
    }

    public void inject(AcquireActivity instance) {
      injectAcquireActivity(instance);
    }
  }
  
  /**
   * Import screen: theme first, then Notifier and DriveImporter, each from an app-wide provider.
   */
  private static final class ImportGoogleDriveInjector implements ImportGoogleDriveComponent {
    private final ImportGoogleDriveInjector self = this;

    private final AppComponentImpl component;

    private ImportGoogleDriveInjector(AppComponentImpl component_,
        ImportGoogleDriveActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((ImportGoogleDriveActivity) instance);
    }

    private ImportGoogleDriveActivity injectFields(ImportGoogleDriveActivity instance) {
      BaseActivityInjector
          .injectThemeManager(instance, (ThemeManager) component.themeManagerProvider.get());
      DriveImportMembersInjector
          .injectNotifier(instance, (Notifier) component.notifierProvider.get());
      DriveImportMembersInjector
          .injectImporter(instance, (DriveImporter) component.driveImporterProvider.get());
      return instance;
    }

    public void inject(ImportGoogleDriveActivity instance) {
      injectFields(instance);
    }
  }
  
  /**
   * Activity-scoped graph for OpenNoteActivity, parallel to DeferEventSubcomponent: it seeds
   * providers with the activity, builds one Presenter source shared with the PinFragment child,
   * and registers PinFragment in its injector map.
   */
  private static final class OpenNoteSubcomponent implements OpenNoteActivityComponent {
    private SimpleProvider injectorFactoryProvider;

    private SimpleProvider seedInstanceProvider;

    private SimpleProvider activityProvider;

    private SimpleProvider presenterFactoryProvider;

    private SimpleProvider injectorProvider;

    private final OpenNoteSubcomponent self = this;

    private final AppComponentImpl component;

    /**
     * component is stored before initialize, since the providers built there read
     * cryptoPreferenceProvider and notesGatewayProvider from it.
     */
    private OpenNoteSubcomponent(AppComponentImpl component_, OpenNoteActivity seedInstance) {
      this.component = component_;
      initialize(seedInstance);
    }

    private DispatchingAndroidInjector androidInjector() {
      return dagger.android.b_2.a(
          injectorMap(), InjectorMapBuilder.empty());
    }

    private void initialize(final OpenNoteActivity seedInstance) {
      // Not cached: every get() returns a new NoteSubcomponentBuilder tied to this subcomponent
      // through self.
      this.injectorFactoryProvider = new SimpleProvider() {
          @Override
          public PinFragmentSubcomponent.Factory get() {
            return new NoteSubcomponentBuilder(component, self);
          }
        };
      this.seedInstanceProvider = InstanceFactory.create(seedInstance);
      this.activityProvider = DoubleCheck.provider(seedInstanceProvider);
      // Presenter inputs are the activity and the app-wide CryptoPreference and
      // notesGatewayProvider; injectorProvider wraps this, and both injectActivity and
      // OpenNoteEventInjector read injectorProvider, not presenterFactoryProvider.
      this.presenterFactoryProvider = PresenterFactory.create(activityProvider, component.cryptoPreferenceProvider, component.notesGatewayProvider);
      this.injectorProvider = DoubleCheck.provider(presenterFactoryProvider);
    }

    /**
     * Theme is set first, then the dispatching injector (a new map per call), EditingPreference,
     * and the presenter from the wrapped injectorProvider.
     */
    private OpenNoteActivity injectActivity(OpenNoteActivity instance) {
      BaseActivityInjector
          .injectThemeManager(instance, (ThemeManager) component.themeManagerProvider.get());
      OpenNoteMembersInjector.injectAndroidInjector(instance, androidInjector());
      OpenNoteMembersInjector
          .injectEditingPreference(instance, (EditingPreference) component.editingPreferenceProvider.get());
      
      OpenNoteMembersInjector.injectPresenter(instance, (Presenter) injectorProvider.get());
      return instance;
    }

    /**
     * The same 25 shared entries as DeferEventSubcomponent's map; the 26th is PinFragment, bound
     * to this subcomponent's factory, so this map has no EventEditDialog entry and the other has
     * no PinFragment entry.
     */
    private Map injectorMap() {
      return InjectorMapBuilder.newBuilder(26)
          .put(MainActivity.class, component.mainActivityInjectorFactoryProvider)
          .put(EditNoteActivity.class, component.editNoteActivityInjectorFactoryProvider)
          .put(NewNoteActivity.class, component.newNoteActivityInjectorFactoryProvider)
          .put(NewWidgetNoteActivity.class, component.newWidgetNoteActivityInjectorFactoryProvider)
          .put(NewNoteWithTextActivity.class, component.newNoteWithTextActivityInjectorFactoryProvider)
          .put(NewNoteWithImagesActivity.class, component.newNoteWithImagesActivityInjectorFactoryProvider)
          .put(ReadNoteActivity.class, component.readNoteActivityInjectorFactoryProvider)
          .put(SelectNoteActivity.class, component.selectNoteActivityInjectorFactoryProvider)
          .put(OpenNoteActivity.class, component.openNoteActivityInjectorFactoryProvider)
          .put(ImageActivity.class, component.imageActivityInjectorFactoryProvider)
          .put(NotesWidgetConfigureActivity.class, component.notesWidgetConfigureActivityInjectorFactoryProvider)
          .put(AllNotesWidgetConfigureActivity.class, component.allNotesWidgetConfigureActivityInjectorFactoryProvider)
          .put(OneNoteWidgetConfigureActivity.class, component.oneNoteWidgetConfigureActivityInjectorFactoryProvider)
          .put(ImportGoogleDriveActivity.class, component.importGoogleDriveActivityInjectorFactoryProvider)
          .put(AcquireActivity.class, component.acquireActivityInjectorFactoryProvider)
          .put(ExportGoogleDriveActivity.class, component.exportGoogleDriveActivityInjectorFactoryProvider)
          .put(FilterFilePickerActivity.class, component.filterFilePickerActivityInjectorFactoryProvider)
          .put(DeferEventActivity.class, component.deferEventActivityInjectorFactoryProvider)
          .put(NotesWidgetService.class, component.notesWidgetServiceInjectorFactoryProvider)
          .put(GoogleDriveBackupService.class, component.googleDriveBackupServiceInjectorFactoryProvider)
          .put(NoteActionReceiver.class, component.noteActionReceiverInjectorFactoryProvider)
          .put(UpdateReceiver.class, component.updateReceiverInjectorFactoryProvider)
          .put(MainWidget.class, component.mainWidgetInjectorFactoryProvider)
          .put(AllWidget.class, component.allWidgetInjectorFactoryProvider)
          .put(OneNoteWidget.class, component.oneNoteWidgetInjectorFactoryProvider)
          .put(PinFragment.class, injectorFactoryProvider)
          .build();
    }

    /**
     * The cast makes a non-OpenNoteActivity argument throw ClassCastException before injection
     * starts.
     */
    @Override
    public void b(Object instance) {
      inject((OpenNoteActivity) instance);
    }

    public void inject(OpenNoteActivity instance) {
      injectActivity(instance);
    }
  }
  
  /**
   * The file picker receives only ThemeManager, through the base activity helper.
   */
  private static final class FilterFilePickerInjector implements FilterFilePickerComponent {
    private final FilterFilePickerInjector self = this;

    private final AppComponentImpl component;

    private FilterFilePickerInjector(AppComponentImpl component_,
        FilterFilePickerActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((FilterFilePickerActivity) instance);
    }

    private FilterFilePickerActivity injectFields(FilterFilePickerActivity instance) {
      BaseActivityInjector
          .injectThemeManager(instance, (ThemeManager) component.themeManagerProvider.get());
      return instance;
    }

    public void inject(FilterFilePickerActivity instance) {
      injectFields(instance);
    }
  }
  
  /**
   * OneNoteWidget gets WidgetManager and NoteDao through OneNoteWidgetHelper, both from app-wide
   * providers.
   */
  private static final class OneNoteWidgetInjector implements OneNoteWidgetComponent {
    private final OneNoteWidgetInjector self = this;

    private final AppComponentImpl component;

    private OneNoteWidgetInjector(AppComponentImpl component_, OneNoteWidget seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((OneNoteWidget) instance);
    }

    private OneNoteWidget injectFields(OneNoteWidget instance) {
      OneNoteWidgetHelper
          .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      
      OneNoteWidgetHelper.injectNoteDao(instance, (NoteDao) component.noteDaoProvider.get());
      return instance;
    }

    public void inject(OneNoteWidget instance) {
      injectFields(instance);
    }
  }
  
  /**
   * UpdateReceiver gets Notifier, WidgetManager and NotificationCanceller; the canceller comes
   * from the provider DeferEventSubcomponent also reads.
   */
  private static final class UpdateReceiverInjector implements UpdateReceiverComponent {
    private final UpdateReceiverInjector self = this;

    private final AppComponentImpl component;

    private UpdateReceiverInjector(AppComponentImpl component_, UpdateReceiver seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((UpdateReceiver) instance);
    }

    private UpdateReceiver injectUpdateReceiver(UpdateReceiver instance) {
      UpdateReceiverMembers
          .injectNotifier(instance, (Notifier) component.notifierProvider.get());
      
      UpdateReceiverMembers
          .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      
      UpdateReceiverMembers
          .injectNotificationCanceller(instance, (NotificationCanceller) component.notificationCancellerProvider.get());
      return instance;
    }

    public void inject(UpdateReceiver instance) {
      injectUpdateReceiver(instance);
    }
  }
  
  /**
   * Single-note widget configuration: the two values shared by the other configure screens plus a
   * NoteDao.
   */
  private static final class OneNoteWidgetConfigureInjector implements OneNoteWidgetConfigureComponent {
    private final OneNoteWidgetConfigureInjector self = this;

    private final AppComponentImpl component;

    private OneNoteWidgetConfigureInjector(AppComponentImpl component_,
        OneNoteWidgetConfigureActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((OneNoteWidgetConfigureActivity) instance);
    }

    private OneNoteWidgetConfigureActivity injectFields(OneNoteWidgetConfigureActivity instance) {
      WidgetConfigureMembersInjector
          .injectSecurityPreference(instance, (SecurityPreference) component.securityPreferenceProvider.get());
     
      WidgetConfigureMembersInjector
         .injectWidgetManager(instance, (WidgetManager) component.provideWidgetManagerProvider.get());
      
     // Set after the two common values, through its own helper rather than
     // WidgetConfigureMembersInjector.
     OneNoteConfigureMembersInjector.injectNoteDao(instance, (NoteDao) component.noteDaoProvider.get());
     return instance;
    }

    public void inject(OneNoteWidgetConfigureActivity instance) {
      injectFields(instance);
    }
  }
  
  /**
   * ImageActivity receives ThemeManager through the base helper, then ShareService and
   * AttachmentStorage from app-wide providers.
   */
  private static final class ImageInjector implements ImageComponent {
    private final ImageInjector self = this;

    private final AppComponentImpl component;

    private ImageInjector(AppComponentImpl component_, ImageActivity seedInstance) {
      this.component = component_;
    }

    @Override
    public void b(Object instance) {
      inject((ImageActivity) instance);
    }

    private ImageActivity injectFields(ImageActivity instance) {
      BaseActivityInjector
          .injectThemeManager(instance, (ThemeManager) component.themeManagerProvider.get());
      
      ImageActivityMembersInjector.injectShareService(instance, (ShareService) component.shareServiceProvider.get());
      ImageActivityMembersInjector.injectAttachmentStorage(instance, (AttachmentStorage) component.attachmentStorageProvider.get());
      return instance;
    }

    public void inject(ImageActivity instance) {
      injectFields(instance);
    }
  }
  
}
