package app.di;

import app.ui.audio.AudioAttachmentSheet;
import app.ui.audio.EditorInjectionHelper;
import app.ui.audio.EditorTarget;
import app.ui.audio.PickerInjectionHelper;
import app.ui.audio.SoundRecordDialog;
import audio.SoundRecordDialogInjector;
import app.ui.audio.SoundRecorder;
import app.checklist.CheckableListFragment;
import app.checklist.ChecklistFragment;
import app.checklist.ConfigInjectionHelper;
import app.checklist.ItemInjectionHelper;
import app.checklist.NoteEditorFragment;
import app.checklist.PlainTextFragment;
import ui.colorselect.ColorPickerDialog;
import com.torvero.tonote.details.NewNoteActivity;
import com.torvero.tonote.details.NewNoteWithImagesActivity;
import com.torvero.tonote.details.NewNoteWithTextActivity;
import com.torvero.tonote.details.NewWidgetNoteActivity;
import com.torvero.tonote.details.ReadNoteActivity;
import dagger.android.AndroidInjector;
import app.event.editor.EventEditDialog;
import app.event.editor.ListenerBinder;
import subcomponents.CheckableListComponent;
import subcomponents.DriveSubcomponent;
import subcomponents.EditNoteComponent;
import subcomponents.ExportSubcomponent;
import subcomponents.ListSubcomponent;
import subcomponents.MainSubcomponent;
import subcomponents.NewNoteComponent;
import subcomponents.NewNoteWithImagesComponent;
import subcomponents.NewNoteWithTextComponent;
import subcomponents.NewWidgetNoteComponent;
import subcomponents.PlainTextComponent;
import subcomponents.PreferenceSubcomponent;
import subcomponents.ReadNoteActivityComponent;
import subcomponents.ReadNoteAttachmentSheetComponent;
import subcomponents.WidgetConfigSubcomponent;
import util.Preconditions;

/**
 * Acts here purely as a namespace: every nested class and constructor is private, so factories and
 * injectors can only be created from code inside DaggerAppComponent.
 */
public abstract class DaggerAppComponent {

  /**
   * Injects an AudioAttachmentSheet shown under a ReadNoteComponent; both values it supplies come
   * from AppComponentImpl accessors, not from the read-note component it is built with.
   */
  private static final class ReadNoteAttachmentSheetInjector implements ReadNoteAttachmentSheetComponent {
    private final ReadNoteAttachmentSheetInjector readNoteAttachmentSheetInjector = this;

    private final AppComponentImpl appComponentImpl;

    private final ReadNoteComponent readNoteComponent;

    private ReadNoteAttachmentSheetInjector(AppComponentImpl appComponentImplParam,
        ReadNoteComponent readNoteComponentParam, AudioAttachmentSheet sheetParam) {
      this.appComponentImpl = appComponentImplParam;
      this.readNoteComponent = readNoteComponentParam;
    }

    /**
     * Sets attachment storage first and share service second, each by calling get() on the
     * AppComponentImpl provider at the moment of injection rather than when the injector was
     * built; the instance is returned so the caller can chain.
     */
    private AudioAttachmentSheet injectAudioAttachmentSheet(AudioAttachmentSheet instance) {
      PickerInjectionHelper.injectAttachmentStorage(instance, AppComponentImpl.fileProvider(appComponentImpl).get());
      PickerInjectionHelper.injectShareService(instance, AppComponentImpl.shareServiceProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Entry point reached through the AndroidInjector contract; the cast throws ClassCastException
     * for any object that is not an AudioAttachmentSheet, before any helper is called.
     */
    @Override
    public void inject(Object instance) {
      injectInstance((AudioAttachmentSheet) instance);
    }

    /**
     * Typed route into the same injection; a caller that already holds an AudioAttachmentSheet can
     * use it and skip the cast in inject(Object).
     */
    public void injectInstance(AudioAttachmentSheet instance) {
      injectAudioAttachmentSheet(instance);
    }
  }

  /**
   * Injects a CheckableListFragment hosted by a read-note screen with a single value, the
   * app-level editing preference, handed over through ItemInjectionHelper.
   */
  private static final class ReadNoteCheckableListInjector implements CheckableListComponent {
    private final ReadNoteCheckableListInjector readNoteCheckableListInjector = this;

    private final AppComponentImpl appComponentImpl;

    private final ReadNoteComponent readNoteComponent;

    private ReadNoteCheckableListInjector(AppComponentImpl appComponentImplParam,
        ReadNoteComponent readNoteComponentParam, CheckableListFragment fragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.readNoteComponent = readNoteComponentParam;
    }

    /**
     * Reads AppComponentImpl.editingPreference through get() on every injection, so each fragment
     * receives whatever that provider yields at that moment.
     */
    private CheckableListFragment injectCheckableListFragment(CheckableListFragment instance) {
      ItemInjectionHelper.injectEditingPreference(instance, AppComponentImpl.editingPreference(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      // Casts to CheckableListFragment; any other runtime type fails here with ClassCastException.
      injectInstance((CheckableListFragment) instance);
    }

    public void injectInstance(CheckableListFragment instance) {
      injectCheckableListFragment(instance);
    }
  }

  /**
   * Counterpart of the checkable-list injector for PlainTextFragment: the editing preference comes
   * from the same AppComponentImpl accessor but is set through ConfigInjectionHelper instead of
   * ItemInjectionHelper.
   */
  private static final class ReadNotePlainTextInjector implements PlainTextComponent {
    private final ReadNotePlainTextInjector readNotePlainTextInjector = this;

    private final AppComponentImpl appComponentImpl;

    private final ReadNoteComponent readNoteComponent;

    private ReadNotePlainTextInjector(AppComponentImpl appComponentImplParam,
        ReadNoteComponent readNoteComponentParam, PlainTextFragment fragmentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.readNoteComponent = readNoteComponentParam;
    }

    /**
     * A single assignment, so the fragment is fully injected once this returns; nothing else about
     * the fragment is touched.
     */
    private PlainTextFragment injectPlainTextFragment(PlainTextFragment instance) {
      ConfigInjectionHelper.injectEditingPreference(instance, AppComponentImpl.editingPreference(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectInstance((PlainTextFragment) instance);
    }

    public void injectInstance(PlainTextFragment instance) {
      injectPlainTextFragment(instance);
    }
  }

  /**
   * Injects an EventEditDialog under a CacheSubcomponentImpl and draws on both scopes: the
   * callback value comes from AppComponentImpl and the listener value from the activity-level
   * CacheSubcomponentImpl, which is why both parents are held.
   */
  private static final class ImageNoteEventEditInjector implements EditNoteComponent {
    private final ImageNoteEventEditInjector imageNoteEventEditInjector = this;

    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteEventEditInjector(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam, EventEditDialog dialogParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    /**
     * bindCallback gets the editing preference and bindListener gets the current value of the
     * cache component's note provider; both are resolved during this call, so the dialog sees
     * values as of injection time.
     */
    private EventEditDialog injectEventEditDialog(EventEditDialog instance) {
      ListenerBinder.bindCallback(instance, AppComponentImpl.editingPreference(appComponentImpl).get());
      ListenerBinder.bindListener(instance, CacheSubcomponentImpl.noteProvider(cacheSubcomponentImpl).get());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      // Narrows to EventEditDialog; passing another type raises ClassCastException before either
      // binder runs.
      injectInstance((EventEditDialog) instance);
    }

    public void injectInstance(EventEditDialog instance) {
      injectEventEditDialog(instance);
    }
  }

  /**
   * Injects an EditorTarget under a CacheSubcomponentImpl with attachment storage and share
   * service, set through EditorInjectionHelper and taken from AppComponentImpl.
   */
  private static final class ImageNoteEditorTargetInjector implements MainSubcomponent {
    private final ImageNoteEditorTargetInjector imageNoteEditorTargetInjector = this;

    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteEditorTargetInjector(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam, EditorTarget targetParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    /**
     * Mirrors the attachment-sheet injectors but goes through EditorInjectionHelper, so changes to
     * PickerInjectionHelper do not reach EditorTarget.
     */
    private EditorTarget injectEditorTarget(EditorTarget instance) {
      EditorInjectionHelper.injectAttachmentStorage(instance, AppComponentImpl.fileProvider(appComponentImpl).get());
      EditorInjectionHelper.injectShareService(instance, AppComponentImpl.shareServiceProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectInstance((EditorTarget) instance);
    }

    public void injectInstance(EditorTarget instance) {
      injectEditorTarget(instance);
    }
  }

  /**
   * Same two AppComponentImpl values as ReadNoteAttachmentSheetInjector, but exposed as a
   * ListSubcomponent and built under a CacheSubcomponentImpl; the two classes are independent, so
   * editing one leaves the other as is.
   */
  private static final class ImageNoteAttachmentSheetInjector implements ListSubcomponent {
    private final ImageNoteAttachmentSheetInjector imageNoteAttachmentSheetInjector = this;

    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteAttachmentSheetInjector(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam, AudioAttachmentSheet sheetParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    /**
     * Storage, then share service, both resolved through get() when the sheet is injected.
     */
    private AudioAttachmentSheet injectAudioAttachmentSheet(AudioAttachmentSheet instance) {
      PickerInjectionHelper.injectAttachmentStorage(instance, AppComponentImpl.fileProvider(appComponentImpl).get());
      PickerInjectionHelper.injectShareService(instance, AppComponentImpl.shareServiceProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(Object instance) {
      injectInstance((AudioAttachmentSheet) instance);
    }

    public void injectInstance(AudioAttachmentSheet instance) {
      injectAudioAttachmentSheet(instance);
    }
  }

  /**
   * Injects a SoundRecordDialog and is the only injector here that constructs an object itself:
   * besides a listener and a selector taken from CacheSubcomponentImpl, it builds a SoundRecorder
   * for each dialog it injects.
   */
  private static final class ImageNoteSoundRecordInjector implements ExportSubcomponent {
    private final ImageNoteSoundRecordInjector imageNoteSoundRecordInjector = this;

    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteSoundRecordInjector(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam, SoundRecordDialog dialogParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    /**
     * Order is listener, selector, recorder; the selector comes from
     * CacheSubcomponentImpl.fileProvider, the activity-level accessor, not the
     * AppComponentImpl.fileProvider used by the sheet and editor injectors.
     */
    private SoundRecordDialog injectSoundRecordDialog(SoundRecordDialog instance) {
      SoundRecordDialogInjector.injectListener(instance, CacheSubcomponentImpl.noteProvider(cacheSubcomponentImpl).get());
      SoundRecordDialogInjector.injectSelector(instance, CacheSubcomponentImpl.fileProvider(cacheSubcomponentImpl).get());
      SoundRecordDialogInjector.injectRecorder(instance, provideDetailState());
      return instance;
    }

    /**
     * Hands SoundRecorder the fragment provider object itself rather than a value from get(), so
     * resolving the fragment is left to SoundRecorder; every call makes a new recorder, so
     * injecting two dialogs gives two recorders.
     */
    private SoundRecorder provideDetailState() {
      return new SoundRecorder(CacheSubcomponentImpl.fragmentProvider(cacheSubcomponentImpl));
    }

    @Override
    public void inject(Object instance) {
      // Casts to SoundRecordDialog; any other type throws ClassCastException before the recorder
      // is built.
      injectInstance((SoundRecordDialog) instance);
    }

    public void injectInstance(SoundRecordDialog instance) {
      injectSoundRecordDialog(instance);
    }
  }

  /**
   * Builds attachment-sheet injectors for a read-note screen, passing the AppComponentImpl and
   * ReadNoteComponent captured here to every injector it creates.
   */
  private static final class ReadNoteAttachmentSheetFactory implements ReadNoteAttachmentSheetComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ReadNoteComponent readNoteComponent;

    private ReadNoteAttachmentSheetFactory(AppComponentImpl appComponentImplParam,
        ReadNoteComponent readNoteComponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.readNoteComponent = readNoteComponentParam;
    }

    /**
     * Narrows the argument to AudioAttachmentSheet with a cast that throws ClassCastException for
     * other types, before the check in createSubcomponent runs.
     */
    @Override
    public AndroidInjector create(Object sheet) {
      return createSubcomponent((AudioAttachmentSheet) sheet);
    }

    /**
     * Passes the sheet to Preconditions.checkNotNull and then returns a new injector on each call;
     * nothing is cached, so two calls yield two injectors sharing the same parents.
     */
    public ReadNoteAttachmentSheetComponent createSubcomponent(final AudioAttachmentSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new ReadNoteAttachmentSheetInjector(appComponentImpl, readNoteComponent, sheet);
    }
  }

  /**
   * Builds ReadNoteCheckableListInjector instances for CheckableListFragment, all sharing the
   * ReadNoteComponent given at construction.
   */
  private static final class ReadNoteCheckableListFactory implements CheckableListComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ReadNoteComponent readNoteComponent;

    private ReadNoteCheckableListFactory(AppComponentImpl appComponentImplParam,
        ReadNoteComponent readNoteComponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.readNoteComponent = readNoteComponentParam;
    }

    @Override
    public AndroidInjector create(Object fragment) {
      return createSubcomponent((CheckableListFragment) fragment);
    }

    public CheckableListComponent createSubcomponent(final CheckableListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReadNoteCheckableListInjector(appComponentImpl, readNoteComponent, fragment);
    }
  }

  /**
   * Builds ReadNotePlainTextInjector instances for PlainTextFragment under the captured
   * ReadNoteComponent.
   */
  private static final class ReadNotePlainTextFactory implements PlainTextComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ReadNoteComponent readNoteComponent;

    private ReadNotePlainTextFactory(AppComponentImpl appComponentImplParam,
        ReadNoteComponent readNoteComponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.readNoteComponent = readNoteComponentParam;
    }

    @Override
    public AndroidInjector create(Object fragment) {
      return createSubcomponent((PlainTextFragment) fragment);
    }

    /**
     * Checks the fragment with Preconditions.checkNotNull, then builds a new injector each call.
     */
    public PlainTextComponent createSubcomponent(final PlainTextFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReadNotePlainTextInjector(appComponentImpl, readNoteComponent, fragment);
    }
  }

  /**
   * Top of the read-note branch: holds only AppComponentImpl and produces the ReadNoteComponent,
   * the parent type taken by the three ReadNote child factories.
   */
  private static final class ReadNoteActivitySubcomponentFactory implements ReadNoteActivityComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ReadNoteActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
    }

    @Override
    public AndroidInjector create(Object activity) {
      return createSubcomponent((ReadNoteActivity) activity);
    }

    /**
     * Returns a component made from the activity itself, so each ReadNoteActivity passed in gets
     * its own ReadNoteComponent rather than a shared one.
     */
    public ReadNoteActivityComponent createSubcomponent(final ReadNoteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ReadNoteComponent(appComponentImpl, activity);
    }
  }

  /**
   * Builds ImageNoteEventEditInjector instances for EventEditDialog, all sharing the
   * CacheSubcomponentImpl captured at construction.
   */
  private static final class ImageNoteEventEditFactory implements EditNoteComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteEventEditFactory(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((EventEditDialog) noteEditor);
    }

    public EditNoteComponent createSubcomponent(final EventEditDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ImageNoteEventEditInjector(appComponentImpl, cacheSubcomponentImpl, dialog);
    }
  }

  /**
   * Builds ImageNoteEditorTargetInjector instances for EditorTarget, exposed through the
   * MainSubcomponent type.
   */
  private static final class ImageNoteEditorTargetFactory implements MainSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteEditorTargetFactory(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object editorTarget) {
      return createSubcomponent((EditorTarget) editorTarget);
    }

    /**
     * Checks the target with Preconditions.checkNotNull, then creates a new injector bound to the
     * captured parents.
     */
    public MainSubcomponent createSubcomponent(final EditorTarget target) {
      Preconditions.checkNotNull(target);
      return new ImageNoteEditorTargetInjector(appComponentImpl, cacheSubcomponentImpl, target);
    }
  }

  /**
   * Builds ImageNoteAttachmentSheetInjector instances for AudioAttachmentSheet, exposed as
   * ListSubcomponent under CacheSubcomponentImpl.
   */
  private static final class ImageNoteAttachmentSheetFactory implements ListSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteAttachmentSheetFactory(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object sheet) {
      return createSubcomponent((AudioAttachmentSheet) sheet);
    }

    public ListSubcomponent createSubcomponent(final AudioAttachmentSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new ImageNoteAttachmentSheetInjector(appComponentImpl, cacheSubcomponentImpl, sheet);
    }
  }

  /**
   * Builds ImageNoteSoundRecordInjector instances for SoundRecordDialog, exposed as
   * ExportSubcomponent; each injector it makes later creates its own SoundRecorder.
   */
  private static final class ImageNoteSoundRecordFactory implements ExportSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteSoundRecordFactory(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object listDialog) {
      return createSubcomponent((SoundRecordDialog) listDialog);
    }

    public ExportSubcomponent createSubcomponent(final SoundRecordDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ImageNoteSoundRecordInjector(appComponentImpl, cacheSubcomponentImpl, dialog);
    }
  }

  /**
   * Builds a NoteInjectorG for each ColorPickerDialog under CacheSubcomponentImpl, returned as a
   * PreferenceSubcomponent.
   */
  private static final class ImageNoteColorPickerFactory implements PreferenceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteColorPickerFactory(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object picker) {
      return createSubcomponent((ColorPickerDialog) picker);
    }

    public PreferenceSubcomponent createSubcomponent(final ColorPickerDialog picker) {
      Preconditions.checkNotNull(picker);
      return new NoteInjectorG(appComponentImpl, cacheSubcomponentImpl, picker);
    }
  }

  /**
   * Builds a NoteInjectorH for each ChecklistFragment under CacheSubcomponentImpl, returned as a
   * DriveSubcomponent.
   */
  private static final class ImageNoteChecklistFactory implements DriveSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteChecklistFactory(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object checklistFragment) {
      return createSubcomponent((ChecklistFragment) checklistFragment);
    }

    public DriveSubcomponent createSubcomponent(final ChecklistFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NoteInjectorH(appComponentImpl, cacheSubcomponentImpl, fragment);
    }
  }

  /**
   * Builds a NoteInjectorI for each NoteEditorFragment under CacheSubcomponentImpl, returned as a
   * WidgetConfigSubcomponent.
   */
  private static final class ImageNoteEditorFragmentFactory implements WidgetConfigSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final CacheSubcomponentImpl cacheSubcomponentImpl;

    private ImageNoteEditorFragmentFactory(AppComponentImpl appComponentImplParam,
        CacheSubcomponentImpl cacheSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.cacheSubcomponentImpl = cacheSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((NoteEditorFragment) noteEditor);
    }

    public WidgetConfigSubcomponent createSubcomponent(final NoteEditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NoteInjectorI(appComponentImpl, cacheSubcomponentImpl, fragment);
    }
  }

  /**
   * Creates the CacheSubcomponentImpl for a NewNoteWithImagesActivity; that component type is the
   * parent held by the seven ImageNote child factories.
   */
  private static final class NewNoteWithImagesActivitySubcomponentFactory implements
      NewNoteWithImagesComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NewNoteWithImagesActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
    }

    @Override
    public AndroidInjector create(Object activity) {
      return createSubcomponent((NewNoteWithImagesActivity) activity);
    }

    /**
     * Checks the activity and returns a new CacheSubcomponentImpl per call, giving every activity
     * instance its own activity-level state.
     */
    public NewNoteWithImagesComponent createSubcomponent(
        final NewNoteWithImagesActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CacheSubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Holds a NewNoteWithTextSubcomponentImpl, the component
   * NewNoteWithTextActivitySubcomponentFactory creates for a NewNoteWithTextActivity, and builds
   * an EditorInjectorImpl2 for each EventEditDialog.
   */
  private static final class NewNoteWithImagesFragmentFactory implements EditNoteComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImpl;

    private NewNoteWithImagesFragmentFactory(AppComponentImpl appComponentImplParam,
        NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteWithTextSubcomponentImpl = newNoteWithTextSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((EventEditDialog) noteEditor);
    }

    public EditNoteComponent createSubcomponent(final EventEditDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new EditorInjectorImpl2(appComponentImpl, newNoteWithTextSubcomponentImpl, dialog);
    }
  }

  /**
   * Under NewNoteWithTextSubcomponentImpl, builds a MainSubcomponentB for each EditorTarget.
   */
  private static final class NewNoteWithImagesTextFactory implements MainSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImpl;

    private NewNoteWithImagesTextFactory(AppComponentImpl appComponentImplParam,
        NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteWithTextSubcomponentImpl = newNoteWithTextSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object editorTarget) {
      return createSubcomponent((EditorTarget) editorTarget);
    }

    public MainSubcomponent createSubcomponent(final EditorTarget target) {
      Preconditions.checkNotNull(target);
      return new MainSubcomponentB(appComponentImpl, newNoteWithTextSubcomponentImpl, target);
    }
  }

  /**
   * Under NewNoteWithTextSubcomponentImpl, builds a ListSubcomponentImpl for each
   * AudioAttachmentSheet.
   */
  private static final class NewNoteWithImagesDialogFactory implements ListSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImpl;

    private NewNoteWithImagesDialogFactory(AppComponentImpl appComponentImplParam,
        NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteWithTextSubcomponentImpl = newNoteWithTextSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object event) {
      return createSubcomponent((AudioAttachmentSheet) event);
    }

    public ListSubcomponent createSubcomponent(final AudioAttachmentSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new ListSubcomponentImpl(appComponentImpl, newNoteWithTextSubcomponentImpl, sheet);
    }
  }

  /**
   * Under NewNoteWithTextSubcomponentImpl, builds an ExportSubcomponentImpl for each
   * SoundRecordDialog.
   */
  private static final class NewNoteWithImagesDetailFactory implements ExportSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImpl;

    private NewNoteWithImagesDetailFactory(AppComponentImpl appComponentImplParam,
        NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteWithTextSubcomponentImpl = newNoteWithTextSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object listDialog) {
      return createSubcomponent((SoundRecordDialog) listDialog);
    }

    public ExportSubcomponent createSubcomponent(final SoundRecordDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ExportSubcomponentImpl(appComponentImpl, newNoteWithTextSubcomponentImpl, dialog);
    }
  }

  /**
   * Under NewNoteWithTextSubcomponentImpl, builds a PreferenceSubcomponentImpl for each
   * ColorPickerDialog.
   */
  private static final class NewNoteWithImagesBindingFactory implements PreferenceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImpl;

    private NewNoteWithImagesBindingFactory(AppComponentImpl appComponentImplParam,
        NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteWithTextSubcomponentImpl = newNoteWithTextSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object picker) {
      return createSubcomponent((ColorPickerDialog) picker);
    }

    public PreferenceSubcomponent createSubcomponent(final ColorPickerDialog picker) {
      Preconditions.checkNotNull(picker);
      return new PreferenceSubcomponentImpl(appComponentImpl, newNoteWithTextSubcomponentImpl, picker);
    }
  }

  /**
   * Under NewNoteWithTextSubcomponentImpl, builds a DriveSubcomponentImpl for each
   * ChecklistFragment.
   */
  private static final class NewNoteWithImagesWidgetFactory implements DriveSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImpl;

    private NewNoteWithImagesWidgetFactory(AppComponentImpl appComponentImplParam,
        NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteWithTextSubcomponentImpl = newNoteWithTextSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object checklistFragment) {
      return createSubcomponent((ChecklistFragment) checklistFragment);
    }

    public DriveSubcomponent createSubcomponent(final ChecklistFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DriveSubcomponentImpl(appComponentImpl, newNoteWithTextSubcomponentImpl, fragment);
    }
  }

  /**
   * Under NewNoteWithTextSubcomponentImpl, builds a WidgetConfigSubcomponentImpl for each
   * NoteEditorFragment.
   */
  private static final class NewNoteWithImagesMediaFactory implements WidgetConfigSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImpl;

    private NewNoteWithImagesMediaFactory(AppComponentImpl appComponentImplParam,
        NewNoteWithTextSubcomponentImpl newNoteWithTextSubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteWithTextSubcomponentImpl = newNoteWithTextSubcomponentImplParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((NoteEditorFragment) noteEditor);
    }

    /**
     * Checks the fragment, then constructs a new injector each call; no instance is reused between
     * fragments.
     */
    public WidgetConfigSubcomponent createSubcomponent(final NoteEditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WidgetConfigSubcomponentImpl(appComponentImpl, newNoteWithTextSubcomponentImpl, fragment);
    }
  }

  /**
   * Creates the NewNoteWithTextSubcomponentImpl for a NewNoteWithTextActivity; that type is the
   * parent held by the seven NewNoteWithImages child factories.
   */
  private static final class NewNoteWithTextActivitySubcomponentFactory implements
      NewNoteWithTextComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NewNoteWithTextActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
    }

    @Override
    public AndroidInjector create(Object activity) {
      return createSubcomponent((NewNoteWithTextActivity) activity);
    }

    /**
     * One new activity-level component per call, so the seven child factories built from it share
     * state only within that one activity instance.
     */
    public NewNoteWithTextComponent createSubcomponent(final NewNoteWithTextActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewNoteWithTextSubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Holds a NewWidgetNoteSubcomponent, the component NewWidgetNoteActivitySubcomponentFactory
   * creates for a NewWidgetNoteActivity, and builds an EditorExtraInjector for each
   * EventEditDialog.
   */
  private static final class NewNoteWithTextFragmentFactory implements EditNoteComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewWidgetNoteSubcomponent newWidgetNoteSubcomponent;

    private NewNoteWithTextFragmentFactory(AppComponentImpl appComponentImplParam,
        NewWidgetNoteSubcomponent newWidgetNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newWidgetNoteSubcomponent = newWidgetNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((EventEditDialog) noteEditor);
    }

    public EditNoteComponent createSubcomponent(final EventEditDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new EditorExtraInjector(appComponentImpl, newWidgetNoteSubcomponent, dialog);
    }
  }

  /**
   * Under NewWidgetNoteSubcomponent, builds a MainSubcomponentC for each EditorTarget.
   */
  private static final class NewNoteWithTextTextFactory implements MainSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewWidgetNoteSubcomponent newWidgetNoteSubcomponent;

    private NewNoteWithTextTextFactory(AppComponentImpl appComponentImplParam,
        NewWidgetNoteSubcomponent newWidgetNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newWidgetNoteSubcomponent = newWidgetNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object editorTarget) {
      return createSubcomponent((EditorTarget) editorTarget);
    }

    public MainSubcomponent createSubcomponent(final EditorTarget target) {
      Preconditions.checkNotNull(target);
      return new MainSubcomponentC(appComponentImpl, newWidgetNoteSubcomponent, target);
    }
  }

  /**
   * Under NewWidgetNoteSubcomponent, builds a DeferEventSubcomponent for each
   * AudioAttachmentSheet.
   */
  private static final class NewNoteWithTextDialogFactory implements ListSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewWidgetNoteSubcomponent newWidgetNoteSubcomponent;

    private NewNoteWithTextDialogFactory(AppComponentImpl appComponentImplParam,
        NewWidgetNoteSubcomponent newWidgetNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newWidgetNoteSubcomponent = newWidgetNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object event) {
      return createSubcomponent((AudioAttachmentSheet) event);
    }

    public ListSubcomponent createSubcomponent(final AudioAttachmentSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new DeferEventSubcomponent(appComponentImpl, newWidgetNoteSubcomponent, sheet);
    }
  }

  /**
   * Under NewWidgetNoteSubcomponent, builds a ListWidgetInjector for each SoundRecordDialog.
   */
  private static final class NewNoteWithTextDetailFactory implements ExportSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewWidgetNoteSubcomponent newWidgetNoteSubcomponent;

    private NewNoteWithTextDetailFactory(AppComponentImpl appComponentImplParam,
        NewWidgetNoteSubcomponent newWidgetNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newWidgetNoteSubcomponent = newWidgetNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object checklist) {
      return createSubcomponent((SoundRecordDialog) checklist);
    }

    public ExportSubcomponent createSubcomponent(final SoundRecordDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new ListWidgetInjector(appComponentImpl, newWidgetNoteSubcomponent, dialog);
    }
  }

  /**
   * Under NewWidgetNoteSubcomponent, builds a ShareNoteInjector for each ColorPickerDialog.
   */
  private static final class NewNoteWithTextBindingFactory implements PreferenceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewWidgetNoteSubcomponent newWidgetNoteSubcomponent;

    private NewNoteWithTextBindingFactory(AppComponentImpl appComponentImplParam,
        NewWidgetNoteSubcomponent newWidgetNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newWidgetNoteSubcomponent = newWidgetNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object picker) {
      return createSubcomponent((ColorPickerDialog) picker);
    }

    public PreferenceSubcomponent createSubcomponent(final ColorPickerDialog picker) {
      Preconditions.checkNotNull(picker);
      return new ShareNoteInjector(appComponentImpl, newWidgetNoteSubcomponent, picker);
    }
  }

  /**
   * Under NewWidgetNoteSubcomponent, builds a FileViewInjector for each ChecklistFragment.
   */
  private static final class NewNoteWithTextWidgetFactory implements DriveSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewWidgetNoteSubcomponent newWidgetNoteSubcomponent;

    private NewNoteWithTextWidgetFactory(AppComponentImpl appComponentImplParam,
        NewWidgetNoteSubcomponent newWidgetNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newWidgetNoteSubcomponent = newWidgetNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object checklistFragment) {
      return createSubcomponent((ChecklistFragment) checklistFragment);
    }

    public DriveSubcomponent createSubcomponent(final ChecklistFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FileViewInjector(appComponentImpl, newWidgetNoteSubcomponent, fragment);
    }
  }

  /**
   * Under NewWidgetNoteSubcomponent, builds a TextNoteInjector for each NoteEditorFragment.
   */
  private static final class NewNoteWithTextMediaFactory implements WidgetConfigSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewWidgetNoteSubcomponent newWidgetNoteSubcomponent;

    private NewNoteWithTextMediaFactory(AppComponentImpl appComponentImplParam,
        NewWidgetNoteSubcomponent newWidgetNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newWidgetNoteSubcomponent = newWidgetNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((NoteEditorFragment) noteEditor);
    }

    public WidgetConfigSubcomponent createSubcomponent(final NoteEditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TextNoteInjector(appComponentImpl, newWidgetNoteSubcomponent, fragment);
    }
  }

  /**
   * Creates the NewWidgetNoteSubcomponent for a NewWidgetNoteActivity; that type is the parent
   * held by the seven NewNoteWithText child factories.
   */
  private static final class NewWidgetNoteActivitySubcomponentFactory implements
      NewWidgetNoteComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NewWidgetNoteActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
    }

    @Override
    public AndroidInjector create(Object activity) {
      return createSubcomponent((NewWidgetNoteActivity) activity);
    }

    /**
     * Checks the activity and returns a fresh component for it; callers must pass a
     * NewWidgetNoteActivity, since create(Object) casts to that type.
     */
    public NewWidgetNoteComponent createSubcomponent(final NewWidgetNoteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewWidgetNoteSubcomponent(appComponentImpl, activity);
    }
  }

  /**
   * Holds a NewNoteActivitySubcomponent, the component NewNoteActivitySubcomponentFactory creates
   * for a NewNoteActivity, and builds a NoteWidgetInjector for each EventEditDialog.
   */
  private static final class NewWidgetNoteFragmentFactory implements EditNoteComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteActivitySubcomponent newNoteActivitySubcomponent;

    private NewWidgetNoteFragmentFactory(AppComponentImpl appComponentImplParam,
        NewNoteActivitySubcomponent newNoteActivitySubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteActivitySubcomponent = newNoteActivitySubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((EventEditDialog) noteEditor);
    }

    public EditNoteComponent createSubcomponent(final EventEditDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new NoteWidgetInjector(appComponentImpl, newNoteActivitySubcomponent, dialog);
    }
  }

  /**
   * Under NewNoteActivitySubcomponent, builds a DialogSubcomponentImpl for each EditorTarget.
   */
  private static final class NewWidgetNoteTextFactory implements MainSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteActivitySubcomponent newNoteActivitySubcomponent;

    private NewWidgetNoteTextFactory(AppComponentImpl appComponentImplParam,
        NewNoteActivitySubcomponent newNoteActivitySubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteActivitySubcomponent = newNoteActivitySubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object editorTarget) {
      return createSubcomponent((EditorTarget) editorTarget);
    }

    public MainSubcomponent createSubcomponent(final EditorTarget target) {
      Preconditions.checkNotNull(target);
      return new DialogSubcomponentImpl(appComponentImpl, newNoteActivitySubcomponent, target);
    }
  }

  /**
   * Under NewNoteActivitySubcomponent, builds a ViewInjectorE for each AudioAttachmentSheet.
   */
  private static final class NewWidgetNoteDialogFactory implements ListSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteActivitySubcomponent newNoteActivitySubcomponent;

    private NewWidgetNoteDialogFactory(AppComponentImpl appComponentImplParam,
        NewNoteActivitySubcomponent newNoteActivitySubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteActivitySubcomponent = newNoteActivitySubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object event) {
      return createSubcomponent((AudioAttachmentSheet) event);
    }

    public ListSubcomponent createSubcomponent(final AudioAttachmentSheet sheet) {
      Preconditions.checkNotNull(sheet);
      return new ViewInjectorE(appComponentImpl, newNoteActivitySubcomponent, sheet);
    }
  }

  /**
   * Under NewNoteActivitySubcomponent, builds a RouterInjector for each SoundRecordDialog.
   */
  private static final class NewWidgetNoteDetailFactory implements ExportSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteActivitySubcomponent newNoteActivitySubcomponent;

    private NewWidgetNoteDetailFactory(AppComponentImpl appComponentImplParam,
        NewNoteActivitySubcomponent newNoteActivitySubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteActivitySubcomponent = newNoteActivitySubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object listDialog) {
      return createSubcomponent((SoundRecordDialog) listDialog);
    }

    public ExportSubcomponent createSubcomponent(final SoundRecordDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new RouterInjector(appComponentImpl, newNoteActivitySubcomponent, dialog);
    }
  }

  /**
   * Under NewNoteActivitySubcomponent, builds a PresenterInjector for each ColorPickerDialog.
   */
  private static final class NewWidgetNoteBindingFactory implements PreferenceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteActivitySubcomponent newNoteActivitySubcomponent;

    private NewWidgetNoteBindingFactory(AppComponentImpl appComponentImplParam,
        NewNoteActivitySubcomponent newNoteActivitySubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteActivitySubcomponent = newNoteActivitySubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object picker) {
      return createSubcomponent((ColorPickerDialog) picker);
    }

    public PreferenceSubcomponent createSubcomponent(final ColorPickerDialog picker) {
      Preconditions.checkNotNull(picker);
      return new PresenterInjector(appComponentImpl, newNoteActivitySubcomponent, picker);
    }
  }

  /**
   * Under NewNoteActivitySubcomponent, builds a ViewModelInjector for each ChecklistFragment.
   */
  private static final class NewWidgetNoteWidgetFactory implements DriveSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteActivitySubcomponent newNoteActivitySubcomponent;

    private NewWidgetNoteWidgetFactory(AppComponentImpl appComponentImplParam,
        NewNoteActivitySubcomponent newNoteActivitySubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteActivitySubcomponent = newNoteActivitySubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object checklistFragment) {
      return createSubcomponent((ChecklistFragment) checklistFragment);
    }

    public DriveSubcomponent createSubcomponent(final ChecklistFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ViewModelInjector(appComponentImpl, newNoteActivitySubcomponent, fragment);
    }
  }

  /**
   * Under NewNoteActivitySubcomponent, builds a ServiceInjector for each NoteEditorFragment.
   */
  private static final class NewWidgetNoteMediaFactory implements WidgetConfigSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final NewNoteActivitySubcomponent newNoteActivitySubcomponent;

    private NewWidgetNoteMediaFactory(AppComponentImpl appComponentImplParam,
        NewNoteActivitySubcomponent newNoteActivitySubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.newNoteActivitySubcomponent = newNoteActivitySubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((NoteEditorFragment) noteEditor);
    }

    public WidgetConfigSubcomponent createSubcomponent(final NoteEditorFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ServiceInjector(appComponentImpl, newNoteActivitySubcomponent, fragment);
    }
  }

  /**
   * Creates the NewNoteActivitySubcomponent for a NewNoteActivity; that type is the parent held by
   * the seven NewWidgetNote child factories.
   */
  private static final class NewNoteActivitySubcomponentFactory implements
      NewNoteComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NewNoteActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
    }

    @Override
    public AndroidInjector create(Object activity) {
      return createSubcomponent((NewNoteActivity) activity);
    }

    /**
     * Checks the activity and returns a new NewNoteActivitySubcomponent each call, one per
     * activity instance.
     */
    public NewNoteComponent createSubcomponent(final NewNoteActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NewNoteActivitySubcomponent(appComponentImpl, activity);
    }
  }

  /**
   * Holds an EditNoteSubcomponent together with AppComponentImpl and builds a
   * NoteEditorSubcomponent for each EventEditDialog.
   */
  private static final class NewNoteFragmentFactory implements EditNoteComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final EditNoteSubcomponent editNoteSubcomponent;

    private NewNoteFragmentFactory(AppComponentImpl appComponentImplParam,
        EditNoteSubcomponent editNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.editNoteSubcomponent = editNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object noteEditor) {
      return createSubcomponent((EventEditDialog) noteEditor);
    }

    /**
     * Checks the dialog with Preconditions.checkNotNull before construction, so the injector is
     * only built once that check has run.
     */
    public EditNoteComponent createSubcomponent(final EventEditDialog dialog) {
      Preconditions.checkNotNull(dialog);
      return new NoteEditorSubcomponent(appComponentImpl, editNoteSubcomponent, dialog);
    }
  }

  /**
   * Holds an EditNoteSubcomponent and builds a NoteDetailSubcomponent for each EditorTarget,
   * exposed through the MainSubcomponent type.
   */
  private static final class NewNoteSheetFactory implements MainSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final EditNoteSubcomponent editNoteSubcomponent;

    private NewNoteSheetFactory(AppComponentImpl appComponentImplParam,
        EditNoteSubcomponent editNoteSubcomponentParam) {
      this.appComponentImpl = appComponentImplParam;
      this.editNoteSubcomponent = editNoteSubcomponentParam;
    }

    @Override
    public AndroidInjector create(Object editorTarget) {
      return createSubcomponent((EditorTarget) editorTarget);
    }

    public MainSubcomponent createSubcomponent(final EditorTarget target) {
      Preconditions.checkNotNull(target);
      return new NoteDetailSubcomponent(appComponentImpl, editNoteSubcomponent, target);
    }
  }
}
