/*
 * Wires the app's dependencies with Dagger. A builder takes the application Context and builds the
 * root component. Per-screen subcomponents and per-object injectors then fetch values from the
 * root's providers and set them on activities, fragments, dialogs and widgets through static
 * setter helpers. The new-note activity subcomponent is the hub. It wraps its own activity in
 * memoized providers and builds activity-scoped selectors, presenters and notifiers once. It then
 * passes itself to child factories, so fragments and dialogs receive those same objects. Its
 * dispatching injector maps each injectable class to a factory provider, which dagger.android
 * looks up by class when an object asks to be injected.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.audio.AttachmentListener;
import app.ui.audio.AttachmentSelector;
import audio.AttachmentSelectorFactory;
import app.ui.audio.AudioAttachmentSheet;
import app.ui.audio.EditorInjectionHelper;
import app.ui.audio.EditorTarget;
import app.ui.audio.PickerInjectionHelper;
import app.ui.audio.SoundRecordDialog;
import audio.SoundRecordInjectionHelper;
import app.ui.audio.SoundRecorder;
import base.BaseActivityInjector;
import bindings.AcquireActivityComponent;
import bindings.AllWidgetComponent;
import bindings.AudioAttachmentSheetComponent;
import bindings.ChecklistFragmentComponent;
import bindings.ColorPickerDialogComponent;
import bindings.EditorTargetComponent;
import bindings.EventEditDialogComponent;
import bindings.NewNoteActivityComponent;
import bindings.NoteEditorFragmentComponent;
import bindings.PlainTextFragmentComponent;
import bindings.SoundRecordDialogComponent;
import app.checklist.ChecklistFragment;
import checklist.ChecklistInjectionHelper;
import app.checklist.ConfigInjectionHelper;
import app.checklist.NoteEditorFragment;
import checklist.NoteEditorInjectionHelper;
import app.checklist.PlainTextFragment;
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;
import colorselect.ColorPickerInjectionHelper;
import com.google.common.collect.ImmutableMap;
import app.data.AttachmentDatabase;
import app.data.AttachmentStorage;
import app.data.ColorDao;
import app.data.NoteDao;
import app.details.AttachmentOpener;
import app.details.DetailsPresenter;
import details.DetailsPresenterFactory;
import app.details.FontOptionsPresenter;
import details.FontOptionsPresenterFactory;
import dialog.NoteActivityMembersInjector;
import app.encryption.EncryptionProvider;
import encryption.NoteEncryption;
import app.event.editor.EventEditDialog;
import app.event.editor.ListenerBinder;
import app.event.editor.NoteEventListener;
import app.event.editor.ReminderNotifier;
import event.ReminderNotifierFactory;
import app.notes.notifications.NoteActionListener;
import product.ProductInjectionHelper;
import app.settings.EditingPreference;
import app.settings.HintPreference;
import app.settings.RingtoneSettings;
import app.settings.SecurityPreference;
import app.settings.ThemeManager;
import app.settings.VersionPreference;
import app.share.ShareService;
import app.util.FileNamer;
import widget.WidgetInjectionHelper;
import widget.WidgetManager;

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

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Abstract container whose behaviour lives in the nested static classes; each one reaches the root
 * graph through the AppComponentImpl reference passed to its constructor.
 */
public abstract class DaggerAppComponent {

  /**
   * Builder for the root component: setContext must be called before build, because build refuses
   * to run without a context.
   */
  private static final class ContextBuilder implements AppComponent.AppComponentBuilder {
    /**
     * Stays null until setContext runs; build checks it rather than trusting callers.
     */
    private Context context;

    @Override
    public ContextBuilder setContext(Context context) {
      // checkNotNull throws NullPointerException on a null context, so the field never holds null
      // after this line. Returning this lets calls chain, e.g. setContext(ctx).build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming Context when setContext was never called, instead of
      // building a graph that has no context.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Each build call creates a new AppComponentImpl, so building twice yields two independent
      // graphs that share no provider state.
      return new AppComponentImpl(context);
    }
  }

  /**
   * Injector for the AllWidget app widget; it hangs directly off the root component and needs no
   * activity subcomponent.
   */
  private static final class AllWidgetInjector implements AllWidgetComponent {
    private final AllWidgetInjector self = this;

    private final AppComponentImpl component;

    /**
     * The widget argument is part of the factory's create signature but is not stored; injection
     * works on whatever instance is later passed to inject.
     */
    private AllWidgetInjector(AppComponentImpl component, AllWidget widget) {
      this.component = component;
    }

    /**
     * Sets the widget manager first and the security preference second, each fetched from the root
     * component's provider at the moment of injection rather than when the injector was built.
     */
    private AllWidget injectAllWidget(AllWidget widget) {
      WidgetInjectionHelper.setWidgetManager(widget, (WidgetManager) AppComponentImpl.widgetManagerProvider(component).get());
      WidgetInjectionHelper.setSecurityPreference(widget, (SecurityPreference) AppComponentImpl.securityPreferenceProvider(component).get());
      return widget;
    }

    /**
     * Public entry point; the instance returned by the private method is the same object passed
     * in, so it is simply discarded here.
     */
    @Override
    public void inject(AllWidget widget) {
      injectAllWidget(widget);
    }
  }

  /**
   * Injector for the purchase screen, also attached straight to the root component.
   */
  private static final class AcquireActivityInjector implements AcquireActivityComponent {
    private final AcquireActivityInjector self = this;

    private final AppComponentImpl component;

    private AcquireActivityInjector(AppComponentImpl component, AcquireActivity activity) {
      this.component = component;
    }

    /**
     * The theme manager goes through the shared base-activity helper, so every activity gets it
     * the same way; the version preference is then set through the product helper.
     */
    private AcquireActivity injectAcquireActivity(AcquireActivity activity) {
      BaseActivityInjector.setThemeManager(activity, (ThemeManager) AppComponentImpl.themeManagerProvider(component).get());
      ProductInjectionHelper.setVersionPreference(activity, (VersionPreference) AppComponentImpl.versionPreferenceProvider(component).get());
      return activity;
    }

    @Override
    public void inject(AcquireActivity activity) {
      injectAcquireActivity(activity);
    }
  }

  /**
   * Fragment injector that sits under the read-note subcomponent, yet pulls its only value, the
   * editing preference, from the root component.
   */
  private static final class PlainTextFragmentInjector implements PlainTextFragmentComponent {
    private final PlainTextFragmentInjector self = this;

    private final AppComponentImpl component;

    /**
     * Kept next to the root reference; the injection method below reads only the root.
     */
    private final ReadNoteComponent activitySubcomponent;

    private PlainTextFragmentInjector(AppComponentImpl component, ReadNoteComponent activitySubcomponent,
        PlainTextFragment fragment) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * Fetches the editing preference at injection time through the config helper; no
     * activity-scoped object is involved.
     */
    private PlainTextFragment injectPlainTextFragment(PlainTextFragment fragment) {
      ConfigInjectionHelper.setEditingPreference(fragment, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      return fragment;
    }

    @Override
    public void inject(PlainTextFragment fragment) {
      injectPlainTextFragment(fragment);
    }
  }

  /**
   * Editor-target injector for the new-note-with-images screen. Its body matches the other
   * editor-target injectors: attachment storage is set before the share service, both from the
   * root component. A change to what an editor target receives has to be repeated in each of these
   * injectors.
   */
  private static final class NewNoteWithImagesEditorTargetInjector implements EditorTargetComponent {
    private final NewNoteWithImagesEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteWithImagesSubcomponentImpl activitySubcomponent;

    private NewNoteWithImagesEditorTargetInjector(AppComponentImpl component,
        NewNoteWithImagesSubcomponentImpl activitySubcomponent, EditorTarget target) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * Both values come from root providers, so the parent subcomponent type makes no difference to
     * what the target gets.
     */
    private EditorTarget injectEditorTarget(EditorTarget target) {
      EditorInjectionHelper.setAttachmentStorage(target, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.setShareService(target, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return target;
    }

    @Override
    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Editor-target injector for the new-note-with-text screen; it is wired exactly like the images
   * variant above.
   */
  private static final class NewNoteWithTextEditorTargetInjector implements EditorTargetComponent {
    private final NewNoteWithTextEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteWithTextSubcomponentImpl activitySubcomponent;

    private NewNoteWithTextEditorTargetInjector(AppComponentImpl component,
        NewNoteWithTextSubcomponentImpl activitySubcomponent, EditorTarget target) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private EditorTarget injectEditorTarget(EditorTarget target) {
      EditorInjectionHelper.setAttachmentStorage(target, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.setShareService(target, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return target;
    }

    @Override
    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Editor-target injector under the widget-note subcomponent, with the same two root-scoped
   * values set in the same order.
   */
  private static final class NewWidgetNoteEditorTargetInjector implements EditorTargetComponent {
    private final NewWidgetNoteEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewWidgetNoteSubcomponent activitySubcomponent;

    private NewWidgetNoteEditorTargetInjector(AppComponentImpl component,
        NewWidgetNoteSubcomponent activitySubcomponent, EditorTarget target) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private EditorTarget injectEditorTarget(EditorTarget target) {
      EditorInjectionHelper.setAttachmentStorage(target, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.setShareService(target, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return target;
    }

    @Override
    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Factory that the root registers for AllWidget; each create call yields a new injector.
   */
  private static final class AllWidgetSubcomponentFactory implements AllWidgetComponent.AllWidgetComponentBuilder {
    private final AppComponentImpl component;

    private AllWidgetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public AllWidgetComponent create(AllWidget widget) {
      // Rejects a null widget with NullPointerException before any injector exists, so a bad call
      // fails at creation rather than later at inject.
      Preconditions.checkNotNull(widget);
      return new AllWidgetInjector(component, widget);
    }
  }

  /**
   * Subcomponent bound to a single NewNoteActivity instance. The constructor runs initialize, so
   * every provider is wired before inject can be called. Objects memoized here live as long as
   * this subcomponent and are shared by the activity and its child fragments and dialogs.
   */
  private static final class NewNoteActivitySubcomponent implements NewNoteActivityComponent {
    /**
     * The raw Provider fields return Object from get(), which is why every read below casts. The
     * seven builder providers return a new child factory on each get().
     */
    private Provider noteEditorFragmentComponentBuilderProvider;

    private Provider checklistFragmentComponentBuilderProvider;

    private Provider colorPickerDialogComponentBuilderProvider;

    private Provider soundRecordDialogComponentBuilderProvider;

    private Provider audioAttachmentSheetComponentBuilderProvider;

    private Provider editorTargetComponentBuilderProvider;

    private Provider eventEditDialogComponentBuilderProvider;

    /**
     * Wraps the one activity instance passed to the constructor; the memoized activity providers
     * are built on top of it.
     */
    private Provider activityInstanceProvider;

    /**
     * Memoized view of the activity; child dialogs read it through activityProviderOf to obtain
     * the activity as their listener.
     */
    private Provider activityProvider;

    private Provider attachmentSelectorFactory;

    private Provider attachmentSelectorProvider;

    /**
     * A second memoized wrapper over the same instance, used only by the details presenter; both
     * wrappers hand out the same activity object.
     */
    private Provider presenterActivityProvider;

    private Provider detailsPresenterFactory;

    private Provider detailsPresenterProvider;

    private Provider fontOptionsPresenterFactory;

    private Provider fontOptionsPresenterProvider;

    private Provider reminderNotifierFactory;

    private Provider reminderNotifierProvider;

    private final NewNoteActivitySubcomponent self = this;

    private final AppComponentImpl component;

    private NewNoteActivitySubcomponent(AppComponentImpl component, NewNoteActivity activity) {
      this.component = component;
      initialize(activity);
    }

    /**
     * Static accessors such as this one let the child injectors and anonymous providers read this
     * subcomponent's private state: the root, the activity provider, the font presenter, the
     * selector and the self reference.
     */
    static AppComponentImpl componentOf(NewNoteActivitySubcomponent subcomponent) {
      return subcomponent.component;
    }

    static Provider activityProviderOf(NewNoteActivitySubcomponent subcomponent) {
      return subcomponent.activityProvider;
    }

    static Provider fontOptionsPresenterProviderOf(NewNoteActivitySubcomponent subcomponent) {
      return subcomponent.fontOptionsPresenterProvider;
    }

    static Provider attachmentSelectorProviderOf(NewNoteActivitySubcomponent subcomponent) {
      return subcomponent.attachmentSelectorProvider;
    }

    static NewNoteActivitySubcomponent selfOf(NewNoteActivitySubcomponent subcomponent) {
      return subcomponent.self;
    }

    /**
     * Builds a new AttachmentOpener on each call, but always from the memoized activity, so every
     * opener targets the same activity.
     */
    private AttachmentOpener createAttachmentOpener() {
      return new AttachmentOpener((AppCompatActivity) activityProvider.get());
    }

    /**
     * Rebuilds the class-keyed map on every call. The second, string-keyed map is empty, so
     * lookups work only by class.
     */
    private DispatchingAndroidInjector createAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), ImmutableMap.of());
    }

    /**
     * Order matters here. The builder providers only capture this, but the details-presenter and
     * reminder lines read activityInstanceProvider and activityProvider. Those two fields are
     * first assigned inside the attachment-selector expression. Moving that statement lower would
     * hand null to DoubleCheck and the factories.
     */
    private void initialize(NewNoteActivity activity) {
      // Each get() creates a new factory holding the root and this subcomponent, so the fragment
      // injector can reach both app-wide and activity-scoped providers.
      noteEditorFragmentComponentBuilderProvider = new Provider() {
        @Override
        public NoteEditorFragmentComponent.NoteEditorFragmentComponentBuilder get() {
          return new NoteEditorFragmentComponentFactory(NewNoteActivitySubcomponent.componentOf(NewNoteActivitySubcomponent.this),
              NewNoteActivitySubcomponent.selfOf(NewNoteActivitySubcomponent.this));
        }
      };
      checklistFragmentComponentBuilderProvider = new Provider() {
        @Override
        public ChecklistFragmentComponent.ChecklistFragmentComponentBuilder get() {
          return new ChecklistFragmentComponentFactory(NewNoteActivitySubcomponent.componentOf(NewNoteActivitySubcomponent.this),
              NewNoteActivitySubcomponent.selfOf(NewNoteActivitySubcomponent.this));
        }
      };
      colorPickerDialogComponentBuilderProvider = new Provider() {
        @Override
        public ColorPickerDialogComponent.ColorPickerDialogComponentBuilder get() {
          return new ColorPickerDialogComponentFactory(NewNoteActivitySubcomponent.componentOf(NewNoteActivitySubcomponent.this),
              NewNoteActivitySubcomponent.selfOf(NewNoteActivitySubcomponent.this));
        }
      };
      soundRecordDialogComponentBuilderProvider = new Provider() {
        @Override
        public SoundRecordDialogComponent.SoundRecordDialogComponentBuilder get() {
          return new SoundRecordDialogComponentFactory(NewNoteActivitySubcomponent.componentOf(NewNoteActivitySubcomponent.this),
              NewNoteActivitySubcomponent.selfOf(NewNoteActivitySubcomponent.this));
        }
      };
      audioAttachmentSheetComponentBuilderProvider = new Provider() {
        @Override
        public AudioAttachmentSheetComponent.AudioAttachmentSheetComponentBuilder get() {
          return new AudioAttachmentSheetComponentFactory(NewNoteActivitySubcomponent.componentOf(NewNoteActivitySubcomponent.this),
              NewNoteActivitySubcomponent.selfOf(NewNoteActivitySubcomponent.this));
        }
      };
      editorTargetComponentBuilderProvider = new Provider() {
        @Override
        public EditorTargetComponent.EditorTargetComponentBuilder get() {
          return new EditorTargetComponentFactory(NewNoteActivitySubcomponent.componentOf(NewNoteActivitySubcomponent.this),
              NewNoteActivitySubcomponent.selfOf(NewNoteActivitySubcomponent.this));
        }
      };
      eventEditDialogComponentBuilderProvider = new Provider() {
        @Override
        public EventEditDialogComponent.EventEditDialogComponentBuilder get() {
          return new EventEditDialogComponentFactory(NewNoteActivitySubcomponent.componentOf(NewNoteActivitySubcomponent.this),
              NewNoteActivitySubcomponent.selfOf(NewNoteActivitySubcomponent.this));
        }
      };
      // The nested assignments run from the inside out. First the activity is wrapped by
      // InstanceFactory, which throws NullPointerException on null. That wrapper is memoized into
      // activityProvider and passed to the selector factory. The factory's result is memoized too,
      // so the activity and the sound dialog share one AttachmentSelector.
      attachmentSelectorProvider = DoubleCheck.provider(attachmentSelectorFactory = AttachmentSelectorFactory.create(
          activityProvider = DoubleCheck.provider(activityInstanceProvider = InstanceFactory.create(activity))));
      // One details presenter per subcomponent, built from the activity and the root's security
      // preference provider.
      detailsPresenterProvider = DoubleCheck.provider(detailsPresenterFactory = DetailsPresenterFactory.create(
          presenterActivityProvider = DoubleCheck.provider(activityInstanceProvider),
          AppComponentImpl.securityPreferenceProvider(component)));
      // Depends only on root preference providers, yet is memoized here, so the activity and the
      // note editor fragment receive the same FontOptionsPresenter.
      fontOptionsPresenterProvider = DoubleCheck.provider(fontOptionsPresenterFactory = FontOptionsPresenterFactory.create(
          AppComponentImpl.versionPreferenceProvider(component), AppComponentImpl.fontPreferenceProvider(component)));
      // Reuses the memoized activityProvider assigned above together with the editing preference;
      // memoized, so each activity has one reminder notifier.
      reminderNotifierProvider = DoubleCheck.provider(reminderNotifierFactory = ReminderNotifierFactory.create(
          activityProvider, AppComponentImpl.editingPreferenceProvider(component)));
    }

    /**
     * The theme manager is set first through the base helper, then each note-activity member in
     * turn. Values from this subcomponent's memoized providers (selector, presenters, reminder
     * notifier) are the same objects later given to child dialogs and fragments. The attachment
     * opener and the dispatching injector are created anew on each call.
     */
    private NewNoteActivity injectNewNoteActivity(NewNoteActivity activity) {
      BaseActivityInjector.setThemeManager(activity, (ThemeManager) AppComponentImpl.themeManagerProvider(component).get());
      // The new dispatching injector carries entries for this subcomponent's fragments and
      // dialogs, so children injected through the activity are bound to this activity's scope.
      NoteActivityMembersInjector.setAndroidInjector(activity, createAndroidInjector());
      NoteActivityMembersInjector.setEditingPreference(activity, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      NoteActivityMembersInjector.setHintPreference(activity, (HintPreference) AppComponentImpl.hintPreferenceProvider(component).get());
      NoteActivityMembersInjector.setRingtoneSettings(activity, (RingtoneSettings) AppComponentImpl.ringtoneSettingsProvider(component).get());
      NoteActivityMembersInjector.setNoteActionListener(activity, (NoteActionListener) AppComponentImpl.noteActionListenerProvider(component).get());
      NoteActivityMembersInjector.setSecurityPreference(activity, (SecurityPreference) AppComponentImpl.securityPreferenceProvider(component).get());
      NoteActivityMembersInjector.setNoteEncryption(activity, (NoteEncryption) AppComponentImpl.noteEncryptionProvider(component).get());
      NoteActivityMembersInjector.setEncryptionProvider(activity, (EncryptionProvider) AppComponentImpl.encryptionProvider(component).get());
      NoteActivityMembersInjector.setNotifier(activity, (Notifier) AppComponentImpl.notifierProvider(component).get());
      NoteActivityMembersInjector.setColorDao(activity, (ColorDao) AppComponentImpl.colorDaoProvider(component).get());
      NoteActivityMembersInjector.setNoteDao(activity, (NoteDao) AppComponentImpl.noteDaoProvider(component).get());
      NoteActivityMembersInjector.setAttachmentDatabase(activity, (AttachmentDatabase) AppComponentImpl.attachmentDatabaseProvider(component).get());
      // The same memoized selector that sound-record dialogs under this activity later receive.
      NoteActivityMembersInjector.setAttachmentSelector(activity, (AttachmentSelector) attachmentSelectorProvider.get());
      NoteActivityMembersInjector.setDetailsPresenter(activity, (DetailsPresenter) detailsPresenterProvider.get());
      // The same instance that NoteEditorFragment injection reads through
      // fontOptionsPresenterProviderOf.
      NoteActivityMembersInjector.setFontOptionsPresenter(activity, (FontOptionsPresenter) fontOptionsPresenterProvider.get());
      NoteActivityMembersInjector.setShareService(activity, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      NoteActivityMembersInjector.setAttachmentOpener(activity, createAttachmentOpener());
      NoteActivityMembersInjector.setReminderNotifier(activity, (ReminderNotifier) reminderNotifierProvider.get());
      return activity;
    }

    // Maps every injectable class to the provider of its injector factory.
    private Map createInjectorMap() {
      // Sized for the 32 entries that follow. There are 25 activities, services, receivers and
      // widgets mapped to the root's factories, then 7 fragment and dialog builders tied to this
      // subcomponent. ImmutableMap's build() throws IllegalArgumentException on a repeated key, so
      // each class may appear only once.
      return ImmutableMap.builderWithExpectedSize(32).put(MainActivity.class, AppComponentImpl.mainActivityInjectorFactory(component))
          .put(EditNoteActivity.class, AppComponentImpl.editNoteActivityInjectorFactory(component))
          .put(NewNoteActivity.class, AppComponentImpl.newNoteActivityInjectorFactory(component))
          .put(NewWidgetNoteActivity.class, AppComponentImpl.newWidgetNoteActivityInjectorFactory(component))
          .put(NewNoteWithTextActivity.class, AppComponentImpl.newNoteWithTextActivityInjectorFactory(component))
          .put(NewNoteWithImagesActivity.class, AppComponentImpl.newNoteWithImagesActivityInjectorFactory(component))
          .put(ReadNoteActivity.class, AppComponentImpl.readNoteActivityInjectorFactory(component))
          .put(SelectNoteActivity.class, AppComponentImpl.selectNoteActivityInjectorFactory(component))
          .put(OpenNoteActivity.class, AppComponentImpl.openNoteActivityInjectorFactory(component))
          .put(ImageActivity.class, AppComponentImpl.imageActivityInjectorFactory(component))
          .put(NotesWidgetConfigureActivity.class, AppComponentImpl.notesWidgetConfigureActivityInjectorFactory(component))
          .put(AllNotesWidgetConfigureActivity.class, AppComponentImpl.allNotesWidgetConfigureActivityInjectorFactory(component))
          .put(OneNoteWidgetConfigureActivity.class, AppComponentImpl.oneNoteWidgetConfigureActivityInjectorFactory(component))
          .put(ImportGoogleDriveActivity.class, AppComponentImpl.importGoogleDriveActivityInjectorFactory(component))
          .put(AcquireActivity.class, AppComponentImpl.acquireActivityInjectorFactory(component))
          .put(ExportGoogleDriveActivity.class, AppComponentImpl.exportGoogleDriveActivityInjectorFactory(component))
          .put(FilterFilePickerActivity.class, AppComponentImpl.filterFilePickerActivityInjectorFactory(component))
          .put(DeferEventActivity.class, AppComponentImpl.deferEventActivityInjectorFactory(component))
          .put(NotesWidgetService.class, AppComponentImpl.notesWidgetServiceInjectorFactory(component))
          .put(GoogleDriveBackupService.class, AppComponentImpl.googleDriveBackupServiceInjectorFactory(component))
          .put(NoteActionReceiver.class, AppComponentImpl.noteActionReceiverInjectorFactory(component))
          .put(UpdateReceiver.class, AppComponentImpl.updateReceiverInjectorFactory(component))
          .put(MainWidget.class, AppComponentImpl.mainWidgetInjectorFactory(component))
          .put(AllWidget.class, AppComponentImpl.allWidgetInjectorFactory(component))
          .put(OneNoteWidget.class, AppComponentImpl.oneNoteWidgetInjectorFactory(component))
          .put(NoteEditorFragment.class, noteEditorFragmentComponentBuilderProvider)
          .put(ChecklistFragment.class, checklistFragmentComponentBuilderProvider)
          .put(ColorPickerDialog.class, colorPickerDialogComponentBuilderProvider)
          .put(SoundRecordDialog.class, soundRecordDialogComponentBuilderProvider)
          .put(AudioAttachmentSheet.class, audioAttachmentSheetComponentBuilderProvider)
          .put(EditorTarget.class, editorTargetComponentBuilderProvider)
          .put(EventEditDialog.class, eventEditDialogComponentBuilderProvider).build();
    }

    /**
     * Calling inject twice on the same subcomponent reuses the memoized presenters and selector,
     * but it builds a new opener and dispatching injector.
     */
    @Override
    public void inject(NewNoteActivity activity) {
      injectNewNoteActivity(activity);
    }
  }

  /**
   * Injector for the event editing dialog shown under a new-note activity; its listener is the
   * host activity itself.
   */
  private static final class EventEditDialogInjector implements EventEditDialogComponent {
    private final EventEditDialogInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent activitySubcomponent;

    private EventEditDialogInjector(AppComponentImpl component, NewNoteActivitySubcomponent activitySubcomponent,
        EventEditDialog dialog) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * The editing preference comes from the root; the listener comes from the parent
     * subcomponent's memoized activity provider.
     */
    private EventEditDialog injectEventEditDialog(EventEditDialog dialog) {
      ListenerBinder.bindEditingPreference(dialog, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      // The cast succeeds only if the NewNoteActivity implements NoteEventListener; otherwise
      // injection fails with ClassCastException.
      ListenerBinder.bindListener(dialog, (NoteEventListener) NewNoteActivitySubcomponent.activityProviderOf(activitySubcomponent).get());
      return dialog;
    }

    @Override
    public void inject(EventEditDialog dialog) {
      injectEventEditDialog(dialog);
    }
  }

  /**
   * Editor-target injector under the new-note subcomponent; it is wired identically to the other
   * editor-target injectors.
   */
  private static final class NewNoteEditorTargetInjector implements EditorTargetComponent {
    private final NewNoteEditorTargetInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent activitySubcomponent;

    private NewNoteEditorTargetInjector(AppComponentImpl component, NewNoteActivitySubcomponent activitySubcomponent,
        EditorTarget target) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private EditorTarget injectEditorTarget(EditorTarget target) {
      EditorInjectionHelper.setAttachmentStorage(target, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      EditorInjectionHelper.setShareService(target, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return target;
    }

    @Override
    public void inject(EditorTarget target) {
      injectEditorTarget(target);
    }
  }

  /**
   * Injector for the audio attachment sheet. It uses the picker helper and takes both values from
   * the root, so it shares nothing activity-scoped.
   */
  private static final class AudioAttachmentSheetInjector implements AudioAttachmentSheetComponent {
    private final AudioAttachmentSheetInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent activitySubcomponent;

    private AudioAttachmentSheetInjector(AppComponentImpl component, NewNoteActivitySubcomponent activitySubcomponent,
        AudioAttachmentSheet sheet) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * Attachment storage is set before the share service, matching the editor-target injectors.
     */
    private AudioAttachmentSheet injectAudioAttachmentSheet(AudioAttachmentSheet sheet) {
      PickerInjectionHelper.setAttachmentStorage(sheet, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
      PickerInjectionHelper.setShareService(sheet, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
      return sheet;
    }

    @Override
    public void inject(AudioAttachmentSheet sheet) {
      injectAudioAttachmentSheet(sheet);
    }
  }

  /**
   * Injector for the sound-recording dialog. The listener is the host activity and the selector is
   * the activity's shared one, while the recorder is built fresh for each dialog.
   */
  private static final class SoundRecordDialogInjector implements SoundRecordDialogComponent {
    private final SoundRecordDialogInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent activitySubcomponent;

    private SoundRecordDialogInjector(AppComponentImpl component, NewNoteActivitySubcomponent activitySubcomponent,
        SoundRecordDialog dialog) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    /**
     * FileNamer is given the date-format provider itself rather than a value taken from it, so
     * reading the formats is left to FileNamer.
     */
    private FileNamer createFileNamer() {
      return new FileNamer(AppComponentImpl.dateFormatsProvider(component));
    }

    private SoundRecordDialog injectSoundRecordDialog(SoundRecordDialog dialog) {
      // The cast requires the host activity to implement AttachmentListener, or injection throws
      // ClassCastException.
      SoundRecordInjectionHelper.setAttachmentListener(dialog, (AttachmentListener) NewNoteActivitySubcomponent.activityProviderOf(activitySubcomponent).get());
      // Memoized in the parent, so this is the very selector the activity received during its own
      // injection.
      SoundRecordInjectionHelper.setAttachmentSelector(dialog, (AttachmentSelector) NewNoteActivitySubcomponent.attachmentSelectorProviderOf(activitySubcomponent).get());
      // Each dialog injection creates a new SoundRecorder with its own FileNamer; recorders are
      // never shared between dialogs.
      SoundRecordInjectionHelper.setSoundRecorder(dialog, createSoundRecorder());
      return dialog;
    }

    private SoundRecorder createSoundRecorder() {
      return new SoundRecorder(createFileNamer());
    }

    @Override
    public void inject(SoundRecordDialog dialog) {
      injectSoundRecordDialog(dialog);
    }
  }

  /**
   * Injector for the color picker. The notifier and color DAO come from the root, and the pick
   * listener is the host activity.
   */
  private static final class ColorPickerDialogInjector implements ColorPickerDialogComponent {
    private final ColorPickerDialogInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent activitySubcomponent;

    private ColorPickerDialogInjector(AppComponentImpl component, NewNoteActivitySubcomponent activitySubcomponent,
        ColorPickerDialog dialog) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private ColorPickerDialog injectColorPickerDialog(ColorPickerDialog dialog) {
      ColorPickerInjectionHelper.setNotifier(dialog, (Notifier) AppComponentImpl.notifierProvider(component).get());
      ColorPickerInjectionHelper.setColorDao(dialog, (ColorDao) AppComponentImpl.colorDaoProvider(component).get());
      // The cast requires the activity to implement ColorPickListener; otherwise a
      // ClassCastException is thrown here.
      ColorPickerInjectionHelper.setColorPickListener(dialog, (ColorPickListener) NewNoteActivitySubcomponent.activityProviderOf(activitySubcomponent).get());
      return dialog;
    }

    @Override
    public void inject(ColorPickerDialog dialog) {
      injectColorPickerDialog(dialog);
    }
  }

  /**
   * Injector for the checklist fragment; it sets the editing preference and then the hint
   * preference, both from the root.
   */
  private static final class ChecklistFragmentInjector implements ChecklistFragmentComponent {
    private final ChecklistFragmentInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent activitySubcomponent;

    private ChecklistFragmentInjector(AppComponentImpl component, NewNoteActivitySubcomponent activitySubcomponent,
        ChecklistFragment fragment) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private ChecklistFragment injectChecklistFragment(ChecklistFragment fragment) {
      ChecklistInjectionHelper.setEditingPreference(fragment, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      ChecklistInjectionHelper.setHintPreference(fragment, (HintPreference) AppComponentImpl.hintPreferenceProvider(component).get());
      return fragment;
    }

    @Override
    public void inject(ChecklistFragment fragment) {
      injectChecklistFragment(fragment);
    }
  }

  /**
   * Injector for the note editor fragment, which mixes one root value with one activity-scoped
   * value.
   */
  private static final class NoteEditorFragmentInjector implements NoteEditorFragmentComponent {
    private final NoteEditorFragmentInjector self = this;

    private final AppComponentImpl component;

    private final NewNoteActivitySubcomponent activitySubcomponent;

    private NoteEditorFragmentInjector(AppComponentImpl component, NewNoteActivitySubcomponent activitySubcomponent,
        NoteEditorFragment fragment) {
      this.component = component;
      this.activitySubcomponent = activitySubcomponent;
    }

    private NoteEditorFragment injectNoteEditorFragment(NoteEditorFragment fragment) {
      NoteEditorInjectionHelper.setEditingPreference(fragment, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
      // Read through the accessor, this is the memoized presenter, so the fragment and its
      // activity use the same font options.
      NoteEditorInjectionHelper.setFontOptionsPresenter(fragment, (FontOptionsPresenter) NewNoteActivitySubcomponent.fontOptionsPresenterProviderOf(activitySubcomponent).get());
      return fragment;
    }

    @Override
    public void inject(NoteEditorFragment fragment) {
      injectNoteEditorFragment(fragment);
    }
  }
}
