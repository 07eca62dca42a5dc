/*
 * Wires the notes app's objects to their dependencies using Dagger's Android support. A builder
 * takes the Context and builds the application component. Per-type injectors copy shared objects
 * out of that component's providers into widgets, activities, fragments and dialogs, and a factory
 * creates one injector per widget. The edit-note subcomponent keeps memoized providers for its
 * activity, an attachment selector, two presenters and a reminder notifier, and passes those same
 * instances to the fragments and dialogs it injects through child injectors that hold it as their
 * parent. In each injector, the typed inject call forwards to a private method that sets every
 * member through static helper classes. The untyped inject(Object) and create(Object) entry points
 * cast their argument first, so a wrong type fails with ClassCastException before any member is
 * set.
 */
package app.di;

import app.notes.notifications.NoteActionListener;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import base.BaseActivityInjector;
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;
import colors.ColorPickerInjectionHelper;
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
import com.torvero.tonote.services.Notifier;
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
import component.AcquireActivityComponent;
import component.AllWidgetComponent;
import component.AudioAttachmentSheetComponent;
import component.ChecklistFragmentComponent;
import component.ColorPickerDialogComponent;
import component.EditNoteActivityComponent;
import component.EditorTargetComponent;
import component.EventEditDialogComponent;
import component.NoteEditorFragmentComponent;
import component.PlainTextFragmentComponent;
import component.SoundRecordDialogComponent;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import app.data.AttachmentDatabase;
import app.data.AttachmentStorage;
import app.data.ColorDao;
import app.data.NoteDao;
import editing.EditNoteActivityMembers;
import app.ui.audio.AttachmentSelector;
import editor.AttachmentSelector_Factory;
import app.ui.audio.AudioAttachmentSheet;
import app.ui.audio.EditorInjectionHelper;
import app.ui.audio.EditorTarget;
import app.ui.audio.PickerInjectionHelper;
import app.ui.audio.SoundRecordDialog;
import editor.SoundRecordInjectionHelper;
import app.ui.audio.SoundRecorder;
import editor.SoundSelectionCallback;
import app.encryption.EncryptionProvider;
import encryption.NoteEncryption;
import app.util.FileNamer;
import java.util.Map;
import javax.inject.Provider;
import app.checklist.ChecklistFragment;
import notes.ChecklistInjectionHelper;
import app.checklist.ConfigInjectionHelper;
import app.checklist.NoteEditorFragment;
import notes.NoteEditorInjectionHelper;
import app.checklist.PlainTextFragment;
import app.settings.EditingPreference;
import app.settings.HintPreference;
import app.settings.RingtoneSettings;
import app.settings.SecurityPreference;
import app.settings.ThemeManager;
import app.settings.VersionPreference;
import app.details.AttachmentOpener;
import app.details.DetailsPresenter;
import presentation.DetailsPresenter_Factory;
import app.details.FontOptionsPresenter;
import presentation.FontOptionsPresenter_Factory;
import purchases.AcquireMembersInjector;
import app.event.editor.EventEditDialog;
import reminders.EventEditListener;
import app.event.editor.ListenerBinder;
import app.event.editor.ReminderNotifier;
import reminders.ReminderNotifier_Factory;
import app.share.ShareService;
import widgets.WidgetInjectionHelper;
import widgets.WidgetPreference;

// Component implementation: the builder and the subcomponents that inject widgets, activities,
// fragments and dialogs with the providers held by the application component.
public abstract class DaggerAppComponent {
  /**
   * Collects the single required Context and builds the application component from it, so
   * setContext has to be called before build.
   */
  private static final class ContextBuilder implements AppComponent.AppComponentBuilder {
    /**
     * Stays null until setContext runs, and build checks it.
     */
    private Context context;

    @Override
    public ContextBuilder setContext(Context context) {
      // Preconditions.checkNotNull throws NullPointerException on a null Context, so a null value
      // never reaches the field.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when setContext was never called. Otherwise each build call
      // creates a new AppComponentImpl for the stored Context, so calling build twice gives two
      // separate component graphs.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponentImpl(context);
    }
  }

  /**
   * Injects AllWidget instances with the widget preference and the security preference, both taken
   * from the application component.
   */
  private static final class AllWidgetInjector implements AllWidgetComponent {
    private final AllWidgetInjector self = this;

    private final AppComponentImpl component;

    private AllWidgetInjector(AppComponentImpl component, AllWidget widget) {
      this.component = component;
    }

    private AllWidget injectAllWidget(AllWidget instance) {
      // Each injection asks the application component's providers again, so whether two widgets
      // receive the same preference objects depends on how those providers are scoped.
      WidgetInjectionHelper.injectWidgetPreference(instance, (WidgetPreference) AppComponentImpl.widgetPreferenceProvider(component).get());
      WidgetInjectionHelper.injectSecurityPreference(instance, (SecurityPreference) AppComponentImpl.securityPreferenceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((AllWidget) arg0);
    }

    public void inject(AllWidget widget) {
      injectAllWidget(widget);
    }
  }

  /**
   * Injects the purchase activity: first the theme manager through the shared base-activity
   * helper, then the version preference through the purchase helper.
   */
  private static final class AcquireActivityInjector implements AcquireActivityComponent {
    private final AcquireActivityInjector self = this;

    private final AppComponentImpl component;

    private AcquireActivityInjector(AppComponentImpl component, AcquireActivity activity) {
      this.component = component;
    }

    private AcquireActivity injectAcquireActivity(AcquireActivity instance) {
      // As in the edit-note injector, the theme manager is set first through BaseActivityInjector,
      // before the activity-specific members.
      BaseActivityInjector.injectThemeManager(instance, (ThemeManager) AppComponentImpl.themeManagerProvider(component).get());
      AcquireMembersInjector.injectVersionPreference(instance, (VersionPreference) AppComponentImpl.versionPreferenceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((AcquireActivity) arg0);
    }

    public void inject(AcquireActivity activity) {
      injectAcquireActivity(activity);
    }
  }

  /**
   * Injects plain-text fragments that belong to the read-note component. Only the editing
   * preference is set, and it comes from the application component rather than from that parent.
   */
  private static final class PlainTextFragmentInjector implements PlainTextFragmentComponent {
    private final PlainTextFragmentInjector self = this;

    private final AppComponentImpl component;

    private final ReadNoteComponent parent;

    private PlainTextFragmentInjector(AppComponentImpl component, ReadNoteComponent parent, PlainTextFragment fragment) {
      this.component = component;
      this.parent = parent;
    }

    private PlainTextFragment injectPlainTextFragment(PlainTextFragment instance) {
      ConfigInjectionHelper.injectEditingPreference(instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((PlainTextFragment) arg0);
    }

    public void inject(PlainTextFragment fragment) {
      injectPlainTextFragment(fragment);
    }
  }

  /**
   * Injects EditorTarget instances created under the new-note-with-images subcomponent with
   * attachment storage and the share service. The text, widget-note, plain new-note and edit-note
   * variants below set the same two members and differ only in the parent type they hold.
   */
  private static final class NewNoteWithImagesEditorTargetInjector implements EditorTargetComponent {
    private final NewNoteWithImagesEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteWithImagesSubcomponentImpl parent;

    private NewNoteWithImagesEditorTargetInjector(AppComponentImpl component, NewNoteWithImagesSubcomponentImpl parent, EditorTarget target) {
      this.component = component;
      this.parent = parent;
    }

    private EditorTarget injectEditorTarget(EditorTarget instance) {
      // Both members come straight from the application component, so the injected values do not
      // depend on which parent created this injector.
      EditorInjectionHelper.injectAttachmentStorage(instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.injectShareService(instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((EditorTarget) arg0);
    }

    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Performs the same EditorTarget injection as the images variant, for targets created under the
   * new-note-with-text subcomponent.
   */
  private static final class NewNoteWithTextEditorTargetInjector implements EditorTargetComponent {
    private final NewNoteWithTextEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteWithTextSubcomponentImpl parent;

    private NewNoteWithTextEditorTargetInjector(AppComponentImpl component, NewNoteWithTextSubcomponentImpl parent, EditorTarget target) {
      this.component = component;
      this.parent = parent;
    }

    private EditorTarget injectEditorTarget(EditorTarget instance) {
      EditorInjectionHelper.injectAttachmentStorage(instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.injectShareService(instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((EditorTarget) arg0);
    }

    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Performs the same EditorTarget injection as the images variant, for targets created under the
   * widget-note subcomponent.
   */
  private static final class NewWidgetNoteEditorTargetInjector implements EditorTargetComponent {
    private final NewWidgetNoteEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewWidgetNoteSubcomponent parent;

    private NewWidgetNoteEditorTargetInjector(AppComponentImpl component, NewWidgetNoteSubcomponent parent, EditorTarget target) {
      this.component = component;
      this.parent = parent;
    }

    private EditorTarget injectEditorTarget(EditorTarget instance) {
      EditorInjectionHelper.injectAttachmentStorage(instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.injectShareService(instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((EditorTarget) arg0);
    }

    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Performs the same EditorTarget injection as the images variant, for targets created under the
   * plain new-note subcomponent.
   */
  private static final class NewNoteEditorTargetInjector implements EditorTargetComponent {
    private final NewNoteEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent parent;

    private NewNoteEditorTargetInjector(AppComponentImpl component, NewNoteActivitySubcomponent parent, EditorTarget target) {
      this.component = component;
      this.parent = parent;
    }

    private EditorTarget injectEditorTarget(EditorTarget instance) {
      EditorInjectionHelper.injectAttachmentStorage(instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.injectShareService(instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((EditorTarget) arg0);
    }

    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Creates an injector for each AllWidget instance, binding it to the application component given
   * at construction.
   */
  private static final class AllWidgetSubcomponentFactory implements AllWidgetComponent.Factory {
    private final AppComponentImpl component;

    private AllWidgetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg0) {
      return create((AllWidget) arg0);
    }

    public AllWidgetComponent create(AllWidget widget) {
      // Rejects a null widget with NullPointerException before an injector is built.
      Preconditions.checkNotNull(widget);
      return new AllWidgetInjector(component, widget);
    }
  }

  /**
   * Subcomponent for one EditNoteActivity. The constructor runs initialize once to fill every
   * provider field. The static accessors below let child injectors for fragments and dialogs read
   * this subcomponent's application component, activity, attachment selector and font presenter.
   */
  private static final class EditNoteSubcomponent implements EditNoteActivityComponent {
    private Provider noteEditorFragmentInjectorFactoryProvider;

    private Provider checklistFragmentInjectorFactoryProvider;

    private Provider colorPickerDialogInjectorFactoryProvider;

    private Provider soundRecordDialogInjectorFactoryProvider;

    private Provider audioAttachmentSheetInjectorFactoryProvider;

    private Provider editorTargetInjectorFactoryProvider;

    private Provider eventEditDialogInjectorFactoryProvider;

    /**
     * Wraps the exact activity passed to the constructor and returns that instance on every call.
     */
    private Provider activityInstanceProvider;

    /**
     * Memoized view of the activity. Child injectors also read it and cast the result to listener
     * and callback types.
     */
    private Provider activityProvider;

    private Provider attachmentSelectorFactory;

    private Provider attachmentSelectorProvider;

    /**
     * A second memoized wrapper over the same instance provider, so it returns the same activity
     * object as activityProvider. It feeds only the details presenter.
     */
    private Provider detailsActivityProvider;

    private Provider detailsPresenterFactory;

    private Provider detailsPresenterProvider;

    private Provider fontOptionsPresenterFactory;

    private Provider fontOptionsPresenterProvider;

    private Provider reminderNotifierFactory;

    private Provider reminderNotifierProvider;

    private final EditNoteSubcomponent self = this;

    private final AppComponentImpl component;

    /**
     * initialize passes component to the application-component accessors, so component is assigned
     * before initialize is called.
     */
    private EditNoteSubcomponent(AppComponentImpl component, EditNoteActivity activity) {
      this.component = component;
      initialize(activity);
    }

    /**
     * Read by the anonymous factory providers and the child injectors to reach this subcomponent's
     * state for a given instance.
     */
    static AppComponentImpl getComponent(final EditNoteSubcomponent instance) {
      return instance.component;
    }

    static Provider getActivityProvider(final EditNoteSubcomponent instance) {
      return instance.activityProvider;
    }

    static Provider getFontOptionsPresenterProvider(final EditNoteSubcomponent instance) {
      return instance.fontOptionsPresenterProvider;
    }

    static Provider getAttachmentSelectorProvider(final EditNoteSubcomponent instance) {
      return instance.attachmentSelectorProvider;
    }

    /**
     * Returns this same subcomponent. The child factories receive it as their parent.
     */
    static EditNoteSubcomponent getSelf(final EditNoteSubcomponent instance) {
      return instance.self;
    }

    /**
     * Built new on every injection from the memoized activity. The selector and presenters, by
     * contrast, are created once per subcomponent.
     */
    private AttachmentOpener attachmentOpener() {
      return new AttachmentOpener((AppCompatActivity) activityProvider.get());
    }

    /**
     * Each call builds a new dispatching injector over a newly built injectorMap. The empty second
     * map registers no factories under class-name string keys, so lookups go only through the
     * class-keyed map.
     */
    private DispatchingAndroidInjector androidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    /**
     * The order of these assignments matters. Each factory call reads the provider fields as they
     * stand at that moment, so activityInstanceProvider and activityProvider must be set before
     * the factories that take them.
     */
    private void initialize(final EditNoteActivity activity) {
      // Each get() creates a new factory, so factories are not cached. Each factory is bound to
      // the application component and to this subcomponent, which is how the fragments and dialogs
      // it serves reach this activity's memoized objects.
      this.noteEditorFragmentInjectorFactoryProvider = new Provider() {
        @Override
        public NoteEditorFragmentComponent.Factory get() {
          return new NoteEditorFragmentInjectorFactory(EditNoteSubcomponent.getComponent(EditNoteSubcomponent.this), EditNoteSubcomponent.getSelf(EditNoteSubcomponent.this));
        }
      };
      this.checklistFragmentInjectorFactoryProvider = new Provider() {
        @Override
        public ChecklistFragmentComponent.Factory get() {
          return new ChecklistFragmentInjectorFactory(EditNoteSubcomponent.getComponent(EditNoteSubcomponent.this), EditNoteSubcomponent.getSelf(EditNoteSubcomponent.this));
        }
      };
      this.colorPickerDialogInjectorFactoryProvider = new Provider() {
        @Override
        public ColorPickerDialogComponent.Factory get() {
          return new ColorPickerDialogInjectorFactory(EditNoteSubcomponent.getComponent(EditNoteSubcomponent.this), EditNoteSubcomponent.getSelf(EditNoteSubcomponent.this));
        }
      };
      this.soundRecordDialogInjectorFactoryProvider = new Provider() {
        @Override
        public SoundRecordDialogComponent.Factory get() {
          return new SoundRecordDialogInjectorFactory(EditNoteSubcomponent.getComponent(EditNoteSubcomponent.this), EditNoteSubcomponent.getSelf(EditNoteSubcomponent.this));
        }
      };
      this.audioAttachmentSheetInjectorFactoryProvider = new Provider() {
        @Override
        public AudioAttachmentSheetComponent.Factory get() {
          return new AudioAttachmentSheetInjectorFactory(EditNoteSubcomponent.getComponent(EditNoteSubcomponent.this), EditNoteSubcomponent.getSelf(EditNoteSubcomponent.this));
        }
      };
      this.editorTargetInjectorFactoryProvider = new Provider() {
        @Override
        public EditorTargetComponent.Factory get() {
          return new EditNoteEditorTargetInjectorFactory(EditNoteSubcomponent.getComponent(EditNoteSubcomponent.this), EditNoteSubcomponent.getSelf(EditNoteSubcomponent.this));
        }
      };
      this.eventEditDialogInjectorFactoryProvider = new Provider() {
        @Override
        public EventEditDialogComponent.Factory get() {
          return new EventEditDialogInjectorFactory(EditNoteSubcomponent.getComponent(EditNoteSubcomponent.this), EditNoteSubcomponent.getSelf(EditNoteSubcomponent.this));
        }
      };
      // Dagger's InstanceFactory.create rejects a null activity with NullPointerException, so a
      // subcomponent cannot be built without its activity.
      this.activityInstanceProvider = InstanceFactory.create(activity);
      // DoubleCheck.provider caches the first value it obtains and returns it on every later call,
      // so every consumer of activityProvider gets one and the same object.
      this.activityProvider = DoubleCheck.provider(activityInstanceProvider);
      // activityProvider is assigned just above. If the two lines were swapped, the field would
      // still be null when read here and null would be passed into the factory.
      this.attachmentSelectorFactory = AttachmentSelector_Factory.create(activityProvider);
      // Memoized, so the activity and the sound-record dialog share one AttachmentSelector for the
      // life of this subcomponent.
      this.attachmentSelectorProvider = DoubleCheck.provider(attachmentSelectorFactory);
      this.detailsActivityProvider = DoubleCheck.provider(activityInstanceProvider);
      // The details presenter is built from the second activity wrapper plus the application's
      // security preference provider, and is memoized on the next line, so repeated reads return
      // one presenter.
      this.detailsPresenterFactory = DetailsPresenter_Factory.create(detailsActivityProvider, AppComponentImpl.securityPreferenceProvider(component));
      this.detailsPresenterProvider = DoubleCheck.provider(detailsPresenterFactory);
      // The font presenter depends only on application-level providers, but memoizing it here
      // gives the activity and NoteEditorFragment one shared instance per subcomponent.
      this.fontOptionsPresenterFactory = FontOptionsPresenter_Factory.create(AppComponentImpl.versionPreferenceProvider(component), AppComponentImpl.fontSettingsProvider(component));
      this.fontOptionsPresenterProvider = DoubleCheck.provider(fontOptionsPresenterFactory);
      // Combines the activity with the editing preference, and is memoized next so the activity
      // holds one ReminderNotifier per subcomponent.
      this.reminderNotifierFactory = ReminderNotifier_Factory.create(activityProvider, AppComponentImpl.editingPreferenceProvider(component));
      this.reminderNotifierProvider = DoubleCheck.provider(reminderNotifierFactory);
    }

    /**
     * Members that are shared app-wide come from component's providers. The selector, both
     * presenters and the reminder notifier come from this subcomponent's memoized providers. The
     * android injector and the attachment opener are built anew on every call.
     */
    private EditNoteActivity injectEditNote(EditNoteActivity instance) {
      BaseActivityInjector.injectThemeManager(instance, (ThemeManager) AppComponentImpl.themeManagerProvider(component).get());
      // The installed dispatching injector holds the whole injectorMap, including the seven
      // fragment and dialog entries bound to this subcomponent.
      EditNoteActivityMembers.injectAndroidInjector(instance, androidInjector());
      EditNoteActivityMembers.injectEditingPreference(instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      EditNoteActivityMembers.injectHintPreference(instance, (HintPreference) AppComponentImpl.hintPreferenceProvider(component).get());
      EditNoteActivityMembers.injectRingtoneSettings(instance, (RingtoneSettings) AppComponentImpl.ringtoneSettingsProvider(component).get());
      EditNoteActivityMembers.injectNoteActionListener(instance, (NoteActionListener) AppComponentImpl.noteActionListenerProvider(component).get());
      EditNoteActivityMembers.injectSecurityPreference(instance, (SecurityPreference) AppComponentImpl.securityPreferenceProvider(component).get());
      EditNoteActivityMembers.injectNoteEncryption(instance, (NoteEncryption) AppComponentImpl.noteEncryptionProvider(component).get());
      EditNoteActivityMembers.injectEncryptionProvider(instance, (EncryptionProvider) AppComponentImpl.encryptionProvider(component).get());
      EditNoteActivityMembers.injectNotifier(instance, (Notifier) AppComponentImpl.notifierProvider(component).get());
      EditNoteActivityMembers.injectColorDao(instance, (ColorDao) AppComponentImpl.colorDaoProvider(component).get());
      EditNoteActivityMembers.injectNoteDao(instance, (NoteDao) AppComponentImpl.noteDaoProvider(component).get());
      EditNoteActivityMembers.injectAttachmentDatabase(instance, (AttachmentDatabase) AppComponentImpl.attachmentDatabaseProvider(component).get());
      // Taken from this subcomponent's memoized provider, so the same selector later reaches
      // SoundRecordDialog.
      EditNoteActivityMembers.injectAttachmentSelector(instance, (AttachmentSelector) attachmentSelectorProvider.get());
      EditNoteActivityMembers.injectDetailsPresenter(instance, (DetailsPresenter) detailsPresenterProvider.get());
      // The same presenter instance is later handed to NoteEditorFragment by its injector.
      EditNoteActivityMembers.injectFontOptionsPresenter(instance, (FontOptionsPresenter) fontOptionsPresenterProvider.get());
      EditNoteActivityMembers.injectShareService(instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      EditNoteActivityMembers.injectAttachmentOpener(instance, attachmentOpener());
      EditNoteActivityMembers.injectReminderNotifier(instance, (ReminderNotifier) reminderNotifierProvider.get());
      return instance;
    }

    // Maps each injectable type to the provider of its injector factory.
    private Map injectorMap() {
      // The first 25 entries take injector providers from the application component. The last 7
      // are this subcomponent's factory providers for fragments and dialogs, giving 32 entries,
      // which matches the size hint. The hint only sizes the builder, but a new entry should keep
      // it in step. Guava's builder throws IllegalArgumentException at build if the same class is
      // put twice.
      return ImmutableMap.builderWithExpectedSize(32).put(MainActivity.class, AppComponentImpl.mainActivityInjectorProvider(component)).put(EditNoteActivity.class, AppComponentImpl.editNoteActivityInjectorProvider(component)).put(NewNoteActivity.class, AppComponentImpl.newNoteActivityInjectorProvider(component)).put(NewWidgetNoteActivity.class, AppComponentImpl.newWidgetNoteActivityInjectorProvider(component)).put(NewNoteWithTextActivity.class, AppComponentImpl.newNoteWithTextActivityInjectorProvider(component)).put(NewNoteWithImagesActivity.class, AppComponentImpl.newNoteWithImagesActivityInjectorProvider(component)).put(ReadNoteActivity.class, AppComponentImpl.readNoteActivityInjectorProvider(component)).put(SelectNoteActivity.class, AppComponentImpl.selectNoteActivityInjectorProvider(component)).put(OpenNoteActivity.class, AppComponentImpl.openNoteActivityInjectorProvider(component)).put(ImageActivity.class, AppComponentImpl.imageActivityInjectorProvider(component)).put(NotesWidgetConfigureActivity.class, AppComponentImpl.notesWidgetConfigureActivityInjectorProvider(component)).put(AllNotesWidgetConfigureActivity.class, AppComponentImpl.allNotesWidgetConfigureActivityInjectorProvider(component)).put(OneNoteWidgetConfigureActivity.class, AppComponentImpl.oneNoteWidgetConfigureActivityInjectorProvider(component)).put(ImportGoogleDriveActivity.class, AppComponentImpl.importGoogleDriveActivityInjectorProvider(component)).put(AcquireActivity.class, AppComponentImpl.acquireActivityInjectorProvider(component)).put(ExportGoogleDriveActivity.class, AppComponentImpl.exportGoogleDriveActivityInjectorProvider(component)).put(FilterFilePickerActivity.class, AppComponentImpl.filterFilePickerActivityInjectorProvider(component)).put(DeferEventActivity.class, AppComponentImpl.deferEventActivityInjectorProvider(component)).put(NotesWidgetService.class, AppComponentImpl.notesWidgetServiceInjectorProvider(component)).put(GoogleDriveBackupService.class, AppComponentImpl.googleDriveBackupServiceInjectorProvider(component)).put(NoteActionReceiver.class, AppComponentImpl.noteActionReceiverInjectorProvider(component)).put(UpdateReceiver.class, AppComponentImpl.updateReceiverInjectorProvider(component)).put(MainWidget.class, AppComponentImpl.mainWidgetInjectorProvider(component)).put(AllWidget.class, AppComponentImpl.allWidgetInjectorProvider(component)).put(OneNoteWidget.class, AppComponentImpl.oneNoteWidgetInjectorProvider(component)).put(NoteEditorFragment.class, noteEditorFragmentInjectorFactoryProvider).put(ChecklistFragment.class, checklistFragmentInjectorFactoryProvider).put(ColorPickerDialog.class, colorPickerDialogInjectorFactoryProvider).put(SoundRecordDialog.class, soundRecordDialogInjectorFactoryProvider).put(AudioAttachmentSheet.class, audioAttachmentSheetInjectorFactoryProvider).put(EditorTarget.class, editorTargetInjectorFactoryProvider).put(EventEditDialog.class, eventEditDialogInjectorFactoryProvider).build();
    }

    @Override
    public void inject(Object arg0) {
      inject((EditNoteActivity) arg0);
    }

    public void inject(EditNoteActivity activity) {
      injectEditNote(activity);
    }
  }

  /**
   * Injects the event editing dialog with the editing preference and with the hosting edit
   * activity as its listener.
   */
  private static final class EventEditDialogInjector implements EventEditDialogComponent {
    private final EventEditDialogInjector self = this;

    private final AppComponentImpl component;

    private final EditNoteSubcomponent parent;

    private EventEditDialogInjector(AppComponentImpl component, EditNoteSubcomponent parent, EventEditDialog dialog) {
      this.component = component;
      this.parent = parent;
    }

    private EventEditDialog injectEventEditDialog(EventEditDialog instance) {
      ListenerBinder.bindEditingPreference(instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      // The activity from the parent's memoized provider is cast to EventEditListener at run time,
      // so EditNoteActivity must implement that interface or injection fails with
      // ClassCastException.
      ListenerBinder.bindListener(instance, (EventEditListener) EditNoteSubcomponent.getActivityProvider(parent).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((EventEditDialog) arg0);
    }

    public void inject(EventEditDialog dialog) {
      injectEventEditDialog(dialog);
    }
  }

  /**
   * EditorTarget injector for targets created under the edit-note subcomponent. Both of its
   * members come from the application component.
   */
  private static final class EditNoteEditorTargetInjector implements EditorTargetComponent {
    private final EditNoteEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final EditNoteSubcomponent parent;

    private EditNoteEditorTargetInjector(AppComponentImpl component, EditNoteSubcomponent parent, EditorTarget target) {
      this.component = component;
      this.parent = parent;
    }

    private EditorTarget injectEditorTarget(EditorTarget instance) {
      EditorInjectionHelper.injectAttachmentStorage(instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.injectShareService(instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((EditorTarget) arg0);
    }

    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Injects the audio attachment sheet with attachment storage and the share service, using the
   * picker helper rather than the editor helper.
   */
  private static final class AudioAttachmentSheetInjector implements AudioAttachmentSheetComponent {
    private final AudioAttachmentSheetInjector self = this;

    private final AppComponentImpl component;

    private final EditNoteSubcomponent parent;

    private AudioAttachmentSheetInjector(AppComponentImpl component, EditNoteSubcomponent parent, AudioAttachmentSheet sheet) {
      this.component = component;
      this.parent = parent;
    }

    private AudioAttachmentSheet injectSheet(AudioAttachmentSheet instance) {
      PickerInjectionHelper.injectAttachmentStorage(instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      PickerInjectionHelper.injectShareService(instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((AudioAttachmentSheet) arg0);
    }

    public void inject(AudioAttachmentSheet sheet) {
      injectSheet(sheet);
    }
  }

  /**
   * Injects the sound record dialog with the activity as its selection callback, the parent's
   * shared attachment selector, and a newly built recorder.
   */
  private static final class SoundRecordDialogInjector implements SoundRecordDialogComponent {
    private final SoundRecordDialogInjector self = this;

    private final AppComponentImpl component;

    private final EditNoteSubcomponent parent;

    private SoundRecordDialogInjector(AppComponentImpl component, EditNoteSubcomponent parent, SoundRecordDialog dialog) {
      this.component = component;
      this.parent = parent;
    }

    /**
     * Creates a new FileNamer on each call and passes it the application component's context
     * provider itself rather than a resolved Context.
     */
    private FileNamer fileNamer() {
      return new FileNamer(AppComponentImpl.contextProvider(component));
    }

    private SoundRecordDialog injectSoundRecordDialog(SoundRecordDialog instance) {
      // The same run-time cast rule applies here: the activity must implement
      // SoundSelectionCallback or injection throws.
      SoundRecordInjectionHelper.injectSoundSelectionCallback(instance, (SoundSelectionCallback) EditNoteSubcomponent.getActivityProvider(parent).get());
      // Comes from the parent's memoized provider, so the dialog works with the same selector the
      // activity holds.
      SoundRecordInjectionHelper.injectAttachmentSelector(instance, (AttachmentSelector) EditNoteSubcomponent.getAttachmentSelectorProvider(parent).get());
      // Each injection gets its own SoundRecorder and FileNamer, because nothing in this injector
      // is memoized.
      SoundRecordInjectionHelper.injectSoundRecorder(instance, soundRecorder());
      return instance;
    }

    private SoundRecorder soundRecorder() {
      return new SoundRecorder(fileNamer());
    }

    @Override
    public void inject(Object arg0) {
      inject((SoundRecordDialog) arg0);
    }

    public void inject(SoundRecordDialog dialog) {
      injectSoundRecordDialog(dialog);
    }
  }

  /**
   * Injects the color picker with the notifier and color DAO from the application component, and
   * with the activity as its pick listener.
   */
  private static final class ColorPickerDialogInjector implements ColorPickerDialogComponent {
    private final ColorPickerDialogInjector self = this;

    private final AppComponentImpl component;

    private final EditNoteSubcomponent parent;

    private ColorPickerDialogInjector(AppComponentImpl component, EditNoteSubcomponent parent, ColorPickerDialog dialog) {
      this.component = component;
      this.parent = parent;
    }

    private ColorPickerDialog injectColorPickerDialog(ColorPickerDialog instance) {
      ColorPickerInjectionHelper.injectNotifier(instance, (Notifier) AppComponentImpl.notifierProvider(component).get());
      ColorPickerInjectionHelper.injectColorDao(instance, (ColorDao) AppComponentImpl.colorDaoProvider(component).get());
      // The activity must implement ColorPickListener; otherwise this cast throws
      // ClassCastException during injection.
      ColorPickerInjectionHelper.injectColorPickListener(instance, (ColorPickListener) EditNoteSubcomponent.getActivityProvider(parent).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((ColorPickerDialog) arg0);
    }

    public void inject(ColorPickerDialog dialog) {
      injectColorPickerDialog(dialog);
    }
  }

  /**
   * Injects the checklist fragment with the editing and hint preferences, both taken from the
   * application component.
   */
  private static final class ChecklistFragmentInjector implements ChecklistFragmentComponent {
    private final ChecklistFragmentInjector self = this;

    private final AppComponentImpl component;

    private final EditNoteSubcomponent parent;

    private ChecklistFragmentInjector(AppComponentImpl component, EditNoteSubcomponent parent, ChecklistFragment fragment) {
      this.component = component;
      this.parent = parent;
    }

    private ChecklistFragment injectChecklistFragment(ChecklistFragment instance) {
      ChecklistInjectionHelper.injectEditingPreference(instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      ChecklistInjectionHelper.injectHintPreference(instance, (HintPreference) AppComponentImpl.hintPreferenceProvider(component).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((ChecklistFragment) arg0);
    }

    public void inject(ChecklistFragment fragment) {
      injectChecklistFragment(fragment);
    }
  }

  /**
   * Injects the note editor fragment with the editing preference and a font presenter.
   */
  private static final class NoteEditorFragmentInjector implements NoteEditorFragmentComponent {
    private final NoteEditorFragmentInjector self = this;

    private final AppComponentImpl component;

    private final EditNoteSubcomponent parent;

    private NoteEditorFragmentInjector(AppComponentImpl component, EditNoteSubcomponent parent, NoteEditorFragment fragment) {
      this.component = component;
      this.parent = parent;
    }

    private NoteEditorFragment injectNoteEditorFragment(NoteEditorFragment instance) {
      NoteEditorInjectionHelper.injectEditingPreference(instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      // Read through the parent's memoized provider, so the fragment and EditNoteActivity share
      // one FontOptionsPresenter.
      NoteEditorInjectionHelper.injectFontPresenter(instance, (FontOptionsPresenter) EditNoteSubcomponent.getFontOptionsPresenterProvider(parent).get());
      return instance;
    }

    @Override
    public void inject(Object arg0) {
      inject((NoteEditorFragment) arg0);
    }

    public void inject(NoteEditorFragment fragment) {
      injectNoteEditorFragment(fragment);
    }
  }
}
