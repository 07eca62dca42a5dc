/*
 * Injects dependencies into activities, fragments, dialogs, widgets and editor views.
 * ContextBuilder takes the application Context and creates AppComponentImpl, which exposes its
 * providers through static accessors. Each nested injector keeps that component, and child
 * injectors also keep their parent subcomponent; in inject they read values from those providers
 * and pass them to static helper methods that set them on the target.
 * NewNoteWithTextSubcomponentImpl runs initialize once in its constructor to build providers
 * rooted in the activity, then gives the activity a dispatching injector whose map lets its
 * fragments and dialogs reach their own subcomponent factories. Those children read the activity's
 * providers through static getters on the parent.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import app.base.BaseActivityInjector;
import app.checklist.ChecklistFragment;
import app.checklist.ChecklistInjector;
import app.checklist.ConfigInjectionHelper;
import app.checklist.NoteEditorFragment;
import app.checklist.NoteEditorInjector;
import app.checklist.PlainTextFragment;
import app.data.AttachmentDatabase;
import app.data.AttachmentStorage;
import app.data.ColorDao;
import app.data.NoteDao;
import app.details.AttachmentOpener;
import app.details.DetailsModule;
import app.details.DetailsPresenter;
import app.details.FontModule;
import app.details.FontOptionsPresenter;
import app.dialog.DialogActivityInjector;
import app.encryption.EncryptionProvider;
import app.encryption.NoteEncryption;
import app.event.editor.EventEditDialog;
import app.event.editor.ListenerBinder;
import app.event.editor.NoteActionsFactory;
import app.event.editor.NoteEventListener;
import app.event.editor.ReminderNotifier;
import app.notes.notifications.NoteActionListener;
import app.product.ui.ProductActivityInjector;
import app.settings.EditingPreference;
import app.settings.HintPreference;
import app.settings.RingtoneSettings;
import app.settings.SecurityPreference;
import app.settings.ThemeManager;
import app.settings.VersionPreference;
import app.share.ShareService;
import app.subcomponents.AcquireActivityComponent;
import app.subcomponents.AllWidgetComponent;
import app.subcomponents.AudioAttachmentSheetComponent;
import app.subcomponents.ChecklistFragmentComponent;
import app.subcomponents.ColorPickerDialogComponent;
import app.subcomponents.EditorTargetComponent;
import app.subcomponents.EventEditDialogComponent;
import app.subcomponents.NewNoteWithTextComponent;
import app.subcomponents.NoteEditorFragmentComponent;
import app.subcomponents.PlainTextFragmentComponent;
import app.subcomponents.SoundRecordDialogComponent;
import app.ui.audio.AttachmentListener;
import app.ui.audio.AttachmentModule;
import app.ui.audio.AttachmentSelector;
import app.ui.audio.AudioAttachmentSheet;
import app.ui.audio.EditorInjectionHelper;
import app.ui.audio.EditorTarget;
import app.ui.audio.PickerInjectionHelper;
import app.ui.audio.SoundRecordDialog;
import app.ui.audio.SoundRecordInjector;
import app.ui.audio.SoundRecorder;
import app.util.FileNamer;
import app.widget.WidgetInjectionHelper;
import app.widget.WidgetManager;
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
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;
import ui.colorselect.ColorPickerInjector;

import java.util.Map;

/**
 * Declares no members of its own and is abstract, so it only groups the builder and the nested
 * injector classes, all of which are private static.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the one input the app-wide component needs. setContext must run before build,
     * because build hands the stored field to fe.i_2.a and then passes it straight into
     * AppComponentImpl.
     */
    private static final class ContextBuilder implements AppComponent.AppComponentBuilder {
        /**
         * Stays null until setContext runs. A later setContext call replaces it, and the new value
         * is used by any build call made after that.
         */
        private Context context;

        @Override
        public ContextBuilder setContext(Context context) {
            // Stores the value fe.i_2.b returns for the argument, cast back to Context, instead of
            // the raw argument. Returning this lets setContext and build be chained in one
            // expression.
            this.context = (Context) fe.i_2.b(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // Passes the field together with Context.class to fe.i_2.a before anything is
            // constructed, so the component is never created before this call has run on the
            // stored value.
            fe.i_2.a(context, Context.class);
            // Each call constructs a new AppComponentImpl, so two build calls give two separate
            // component objects, each wrapping the same stored context.
            return new AppComponentImpl(context);
        }
    }

    /**
     * Fills an AllWidget using only app-wide providers. The widget passed to the constructor is
     * not stored, because nothing widget-specific is bound here.
     */
    private static final class AllWidgetInjector implements AllWidgetComponent {
        private final AllWidgetInjector self = this;

        private final AppComponentImpl component;

        private AllWidgetInjector(AppComponentImpl componentImpl, AllWidget widget) {
            this.component = componentImpl;
        }

        /**
         * Sets the widget manager first and then the security preference. Each provider's get()
         * runs at injection time, so the widget receives whatever those providers return at that
         * moment.
         */
        private AllWidget injectAllWidget(AllWidget instance) {
            WidgetInjectionHelper.injectWidgetManager(
                    instance, (WidgetManager) AppComponentImpl.widgetManagerProvider(component).get());
            WidgetInjectionHelper.injectSecurityPreference(
                    instance, (SecurityPreference) AppComponentImpl.securityPreferenceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AllWidget arg) {
            injectAllWidget(arg);
        }
    }

    /**
     * Fills AcquireActivity using two helpers. The theme manager goes through the base-activity
     * helper shared with other activities, and the version preference goes through the product
     * helper. Both values come from app-level providers.
     */
    private static final class AcquireActivityInjector implements AcquireActivityComponent {
        private final AcquireActivityInjector self = this;

        private final AppComponentImpl component;

        private AcquireActivityInjector(AppComponentImpl componentImpl, AcquireActivity arg) {
            this.component = componentImpl;
        }

        /**
         * The theme is set before the version preference. No per-activity provider exists here, so
         * this injector needs nothing besides the component.
         */
        private AcquireActivity injectAcquireActivity(AcquireActivity instance) {
            BaseActivityInjector.injectThemeManager(
                    instance, (ThemeManager) AppComponentImpl.themeManagerProvider(component).get());
            ProductActivityInjector.injectVersionPreference(
                    instance, (VersionPreference) AppComponentImpl.versionPreferenceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AcquireActivity arg) {
            injectAcquireActivity(arg);
        }
    }

    /**
     * Child of the read-note subcomponent. It keeps the parent, but its only injected value, the
     * editing preference, is read from the app component.
     */
    private static final class PlainTextFragmentSubcomponentImpl implements PlainTextFragmentComponent {
        private final PlainTextFragmentSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final ReadNoteSubcomponentImpl parent;

        private PlainTextFragmentSubcomponentImpl(
                AppComponentImpl componentImpl,
                ReadNoteSubcomponentImpl parentImpl,
                PlainTextFragment arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        private PlainTextFragment injectPlainTextFragment(PlainTextFragment instance) {
            ConfigInjectionHelper.injectEditingPreference(
                    instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(PlainTextFragment arg) {
            injectPlainTextFragment(arg);
        }
    }

    /**
     * One of four EditorTarget injectors, each paired with a different host subcomponent. The
     * host's factory decides which one is used. All four set the same two values, attachment
     * storage and share service, from app-wide providers.
     */
    private static final class NewWidgetNoteEditorTargetSubcomponentImpl implements EditorTargetComponent {
        private final NewWidgetNoteEditorTargetSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewWidgetNoteSubcomponentImpl parent;

        private NewWidgetNoteEditorTargetSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewWidgetNoteSubcomponentImpl parentImpl,
                EditorTarget arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        /**
         * Storage is injected before the share service. Neither value depends on the host, so this
         * body matches the other EditorTarget variants line for line.
         */
        private EditorTarget injectEditorTarget(EditorTarget instance) {
            EditorInjectionHelper.injectAttachmentStorage(
                    instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
            EditorInjectionHelper.injectShareService(
                    instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(EditorTarget arg) {
            injectEditorTarget(arg);
        }
    }

    /**
     * EditorTarget injector bound to the new-note-with-images host. Its injection reads only
     * app-wide providers, exactly like the other variants.
     */
    private static final class NewNoteWithImagesEditorTargetSubcomponentImpl implements EditorTargetComponent {
        private final NewNoteWithImagesEditorTargetSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithImagesSubcomponentImpl parent;

        private NewNoteWithImagesEditorTargetSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithImagesSubcomponentImpl parentImpl,
                EditorTarget arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        private EditorTarget injectEditorTarget(EditorTarget instance) {
            EditorInjectionHelper.injectAttachmentStorage(
                    instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
            EditorInjectionHelper.injectShareService(
                    instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(EditorTarget arg) {
            injectEditorTarget(arg);
        }
    }

    /**
     * EditorTarget injector bound to the editor-host subcomponent. Its parent field is set, but
     * injection takes everything from the app component.
     */
    private static final class EditorHostEditorTargetSubcomponentImpl implements EditorTargetComponent {
        private final EditorHostEditorTargetSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final EditorHostSubcomponentImpl parent;

        private EditorHostEditorTargetSubcomponentImpl(
                AppComponentImpl componentImpl,
                EditorHostSubcomponentImpl parentImpl,
                EditorTarget arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        private EditorTarget injectEditorTarget(EditorTarget instance) {
            EditorInjectionHelper.injectAttachmentStorage(
                    instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
            EditorInjectionHelper.injectShareService(
                    instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(EditorTarget arg) {
            injectEditorTarget(arg);
        }
    }

    /**
     * Builds AllWidget injectors on demand for the component's injector lookup. Each create call
     * returns a new AllWidgetInjector bound to the same component.
     */
    private static final class AllWidgetSubcomponentFactory
            implements AllWidgetComponent.AllWidgetComponentBuilder {
        private final AppComponentImpl component;

        private AllWidgetSubcomponentFactory(AppComponentImpl componentImpl) {
            this.component = componentImpl;
        }

        @Override
        public AllWidgetComponent create(AllWidget arg) {
            // The widget is passed to fe.i_2.b before the injector is built. Its result is not
            // used, and the injector ignores the widget anyway.
            fe.i_2.b(arg);
            return new AllWidgetInjector(component, arg);
        }
    }

    /**
     * Per-activity graph for NewNoteWithTextActivity. The constructor runs initialize exactly
     * once, so every provider field below is set before inject or any child factory can read it.
     * Child subcomponents receive this instance as their parent and reach its providers through
     * the static getters.
     */
    private static final class NewNoteWithTextSubcomponentImpl implements NewNoteWithTextComponent {
        /**
         * The seven factory-provider fields, this one through eventEditDialogFactoryProvider, are
         * placed in the injector map under fragment and dialog classes. Each get() call returns a
         * new child factory bound to this subcomponent.
         */
        private uf.a_2 noteEditorFragmentFactoryProvider;

        private uf.a_2 checklistFragmentFactoryProvider;

        private uf.a_2 colorPickerDialogFactoryProvider;

        private uf.a_2 soundRecordDialogFactoryProvider;

        private uf.a_2 audioAttachmentSheetFactoryProvider;

        private uf.a_2 editorTargetFactoryProvider;

        private uf.a_2 eventEditDialogFactoryProvider;

        /**
         * Root of every activity-bound value. The app-compat and checked providers are both
         * derived from it, so the selector, presenter, notifier, opener and child listeners all
         * trace back to the activity passed to the constructor.
         */
        private uf.a_2 activityProvider;

        private uf.a_2 appCompatActivityProvider;

        /**
         * Each Factory and Provider pair holds the module result and that result passed through
         * fe.d_2.b. inject and the children read only the Provider half of each pair.
         */
        private uf.a_2 attachmentSelectorFactory;

        private uf.a_2 attachmentSelectorProvider;

        private uf.a_2 checkedActivityProvider;

        private uf.a_2 detailsPresenterFactory;

        private uf.a_2 detailsPresenterProvider;

        private uf.a_2 fontOptionsPresenterFactory;

        private uf.a_2 fontOptionsPresenterProvider;

        private uf.a_2 reminderNotifierFactory;

        private uf.a_2 reminderNotifierProvider;

        private final NewNoteWithTextSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private NewNoteWithTextSubcomponentImpl(
                AppComponentImpl componentImpl, NewNoteWithTextActivity arg) {
            this.component = componentImpl;
            initialize(arg);
        }

        /**
         * The static getters let sibling nested classes read this instance's private fields
         * through a parent reference, as in getAppCompatActivityProvider(parent).get().
         */
        static AppComponentImpl getComponent(NewNoteWithTextSubcomponentImpl instance) {
            return instance.component;
        }

        static uf.a_2 getAppCompatActivityProvider(NewNoteWithTextSubcomponentImpl instance) {
            return instance.appCompatActivityProvider;
        }

        static uf.a_2 getFontOptionsPresenterProvider(NewNoteWithTextSubcomponentImpl instance) {
            return instance.fontOptionsPresenterProvider;
        }

        static uf.a_2 getAttachmentSelectorProvider(NewNoteWithTextSubcomponentImpl instance) {
            return instance.attachmentSelectorProvider;
        }

        static NewNoteWithTextSubcomponentImpl getSelf(NewNoteWithTextSubcomponentImpl instance) {
            return instance.self;
        }

        /**
         * Builds a new AttachmentOpener on every call from the current appCompatActivityProvider
         * value. No field keeps it, so each injection gets its own opener.
         */
        private AttachmentOpener createAttachmentOpener() {
            return new AttachmentOpener((AppCompatActivity) appCompatActivityProvider.get());
        }

        /**
         * Builds a new map and a new dispatching injector on every call. The map comes from
         * createInjectorMap, and the second argument is whatever t4.u0_2.o() returns.
         */
        private DispatchingAndroidInjector<Object> createDispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), t4.u0_2.o());
        }

        /**
         * Assignment order matters. Each provider must exist before a later module call takes it
         * as input: activityProvider first, then the app-compat and checked providers, then the
         * selector, presenter and notifier built from them. Moving a consumer above its input
         * would pass null into that module call.
         */
        private void initialize(final NewNoteWithTextActivity arg) {

            // The anonymous providers capture this subcomponent, and nothing is built until get()
            // is called. At that point a factory is made with the app component and this instance
            // as parent, which lets children reach this activity's providers.
            noteEditorFragmentFactoryProvider =
                    new uf.a_2() {

                        @Override
                        public NoteEditorFragmentComponent.Builder get() {
                            return new NoteEditorFragmentSubcomponentFactory(
                                    NewNoteWithTextSubcomponentImpl.getComponent(NewNoteWithTextSubcomponentImpl.this),
                                    NewNoteWithTextSubcomponentImpl.getSelf(NewNoteWithTextSubcomponentImpl.this));
                        }
                    };

            checklistFragmentFactoryProvider =
                    new uf.a_2() {

                        @Override
                        public ChecklistFragmentComponent.Builder get() {
                            return new ChecklistFragmentSubcomponentFactory(
                                    NewNoteWithTextSubcomponentImpl.getComponent(NewNoteWithTextSubcomponentImpl.this),
                                    NewNoteWithTextSubcomponentImpl.getSelf(NewNoteWithTextSubcomponentImpl.this));
                        }
                    };

            colorPickerDialogFactoryProvider =
                    new uf.a_2() {

                        @Override
                        public ColorPickerDialogComponent.Builder get() {
                            return new ColorPickerDialogSubcomponentFactory(
                                    NewNoteWithTextSubcomponentImpl.getComponent(NewNoteWithTextSubcomponentImpl.this),
                                    NewNoteWithTextSubcomponentImpl.getSelf(NewNoteWithTextSubcomponentImpl.this));
                        }
                    };

            soundRecordDialogFactoryProvider =
                    new uf.a_2() {

                        @Override
                        public SoundRecordDialogComponent.Builder get() {
                            return new SoundRecordDialogSubcomponentFactory(
                                    NewNoteWithTextSubcomponentImpl.getComponent(NewNoteWithTextSubcomponentImpl.this),
                                    NewNoteWithTextSubcomponentImpl.getSelf(NewNoteWithTextSubcomponentImpl.this));
                        }
                    };

            audioAttachmentSheetFactoryProvider =
                    new uf.a_2() {

                        @Override
                        public AudioAttachmentSheetComponent.Builder get() {
                            return new AudioAttachmentSheetSubcomponentFactory(
                                    NewNoteWithTextSubcomponentImpl.getComponent(NewNoteWithTextSubcomponentImpl.this),
                                    NewNoteWithTextSubcomponentImpl.getSelf(NewNoteWithTextSubcomponentImpl.this));
                        }
                    };

            editorTargetFactoryProvider =
                    new uf.a_2() {

                        @Override
                        public EditorTargetComponent.Builder get() {
                            return new NewNoteWithTextEditorTargetSubcomponentFactory(
                                    NewNoteWithTextSubcomponentImpl.getComponent(NewNoteWithTextSubcomponentImpl.this),
                                    NewNoteWithTextSubcomponentImpl.getSelf(NewNoteWithTextSubcomponentImpl.this));
                        }
                    };

            eventEditDialogFactoryProvider =
                    new uf.a_2() {

                        @Override
                        public EventEditDialogComponent.Builder get() {
                            return new EventEditDialogSubcomponentFactory(
                                    NewNoteWithTextSubcomponentImpl.getComponent(NewNoteWithTextSubcomponentImpl.this),
                                    NewNoteWithTextSubcomponentImpl.getSelf(NewNoteWithTextSubcomponentImpl.this));
                        }
                    };

            // The activity given to the constructor is wrapped here. Every per-activity binding
            // below is derived from this provider.
            activityProvider = fe.f_2.a(arg);

            // Feeds the attachment selector, the reminder notifier, the attachment opener and the
            // listener casts in child dialogs.
            appCompatActivityProvider = fe.d_2.b(activityProvider);

            // The selector depends only on the activity, so it is built from the app-compat
            // provider with no app-wide inputs.
            attachmentSelectorFactory =
                    AttachmentModule.provideAttachmentSelector(appCompatActivityProvider);

            attachmentSelectorProvider = fe.d_2.b(attachmentSelectorFactory);

            // A second, separate provider over the same activityProvider. Only the details
            // presenter below consumes it.
            checkedActivityProvider = fe.d_2.b(activityProvider);

            // Combines the activity with the app-wide security preference. The activity-level
            // value and the app-level provider meet here.
            detailsPresenterFactory =
                    DetailsModule.provideDetailsPresenter(
                            checkedActivityProvider,
                            AppComponentImpl.securityPreferenceProvider(component));

            detailsPresenterProvider = fe.d_2.b(detailsPresenterFactory);

            // Uses no activity input at all, only the app-wide version preference and settings
            // providers. It still lives in this subcomponent, so the note editor fragment can read
            // it through its parent.
            fontOptionsPresenterFactory =
                    FontModule.provideFontOptionsPresenter(
                            AppComponentImpl.versionPreferenceProvider(component),
                            AppComponentImpl.settingsProvider(component));

            fontOptionsPresenterProvider = fe.d_2.b(fontOptionsPresenterFactory);

            // Pairs the activity with the editing preference. The result is read only by
            // injectNewNoteWithText.
            reminderNotifierFactory =
                    NoteActionsFactory.create(
                            appCompatActivityProvider,
                            AppComponentImpl.editingPreferenceProvider(component));

            reminderNotifierProvider = fe.d_2.b(reminderNotifierFactory);
        }

        /**
         * Sets values in a fixed order: the theme manager through the base helper, then the
         * dispatching injector, then app-wide services, then the per-activity selector, presenter,
         * font presenter, opener and notifier. Every get() runs now, at injection time.
         */
        private NewNoteWithTextActivity injectNewNoteWithText(NewNoteWithTextActivity instance) {
            BaseActivityInjector.injectThemeManager(
                    instance, (ThemeManager) AppComponentImpl.themeManagerProvider(component).get());

            // createDispatchingInjector reads the seven factory providers set in initialize. Since
            // the constructor calls initialize, those fields are non-null by the time inject can
            // run.
            DialogActivityInjector.injectAndroidInjector(instance, createDispatchingInjector());
            DialogActivityInjector.injectEditingPreference(
                    instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
            DialogActivityInjector.injectHintPreference(
                    instance, (HintPreference) AppComponentImpl.hintPreferenceProvider(component).get());
            DialogActivityInjector.injectRingtoneSettings(
                    instance, (RingtoneSettings) AppComponentImpl.ringtoneSettingsProvider(component).get());
            DialogActivityInjector.injectNoteActionListener(
                    instance, (NoteActionListener) AppComponentImpl.noteActionListenerProvider(component).get());
            DialogActivityInjector.injectSecurityPreference(
                    instance, (SecurityPreference) AppComponentImpl.securityPreferenceProvider(component).get());
            DialogActivityInjector.injectNoteEncryption(
                    instance, (NoteEncryption) AppComponentImpl.noteEncryptionProvider(component).get());
            DialogActivityInjector.injectEncryptionProvider(
                    instance, (EncryptionProvider) AppComponentImpl.encryptionProvider(component).get());
            DialogActivityInjector.injectNotifier(
                    instance, (Notifier) AppComponentImpl.notifierProvider(component).get());
            DialogActivityInjector.injectColorDao(
                    instance, (ColorDao) AppComponentImpl.colorDaoProvider(component).get());
            DialogActivityInjector.injectNoteDao(
                    instance, (NoteDao) AppComponentImpl.noteDaoProvider(component).get());
            DialogActivityInjector.injectAttachmentDatabase(
                    instance, (AttachmentDatabase) AppComponentImpl.attachmentDatabaseProvider(component).get());
            // The selector and the two presenters come from this subcomponent's own Provider
            // fields rather than the component. Child dialogs and fragments read the same provider
            // objects through the getters.
            DialogActivityInjector.injectAttachmentSelector(
                    instance, (AttachmentSelector) attachmentSelectorProvider.get());
            DialogActivityInjector.injectDetailsPresenter(
                    instance, (DetailsPresenter) detailsPresenterProvider.get());
            DialogActivityInjector.injectFontOptionsPresenter(
                    instance, (FontOptionsPresenter) fontOptionsPresenterProvider.get());
            DialogActivityInjector.injectShareService(
                    instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
            // Unlike its neighbours, the opener comes from a create method rather than a provider
            // field, so a new one is made on each injection.
            DialogActivityInjector.injectAttachmentOpener(instance, createAttachmentOpener());
            DialogActivityInjector.injectReminderNotifier(instance, (ReminderNotifier) reminderNotifierProvider.get());
            return instance;
        }

        // Injector factories by target class: the app-wide ones plus this activity's own children.
        private Map createInjectorMap() {
            // The 32 passed here equals the number of entries chained below. That is 25 factories
            // taken from the app component plus 7 providers local to this activity. The
            // EditorTarget key maps to this activity's own editor-target factory.
            return t4.u0_2.a(32)
                    .f(MainActivity.class, AppComponentImpl.mainActivityInjectorFactory(component))
                    .f(EditNoteActivity.class, AppComponentImpl.editNoteActivityInjectorFactory(component))
                    .f(NewNoteActivity.class, AppComponentImpl.newNoteActivityInjectorFactory(component))
                    .f(NewWidgetNoteActivity.class, AppComponentImpl.newWidgetNoteActivityInjectorFactory(component))
                    .f(NewNoteWithTextActivity.class, AppComponentImpl.newNoteWithTextActivityInjectorFactory(component))
                    .f(NewNoteWithImagesActivity.class, AppComponentImpl.newNoteWithImagesActivityInjectorFactory(component))
                    .f(ReadNoteActivity.class, AppComponentImpl.readNoteActivityInjectorFactory(component))
                    .f(SelectNoteActivity.class, AppComponentImpl.selectNoteActivityInjectorFactory(component))
                    .f(OpenNoteActivity.class, AppComponentImpl.openNoteActivityInjectorFactory(component))
                    .f(ImageActivity.class, AppComponentImpl.imageActivityInjectorFactory(component))
                    .f(NotesWidgetConfigureActivity.class,
                            AppComponentImpl.notesWidgetConfigureActivityInjectorFactory(component))
                    .f(AllNotesWidgetConfigureActivity.class,
                            AppComponentImpl.allNotesWidgetConfigureActivityInjectorFactory(component))
                    .f(OneNoteWidgetConfigureActivity.class,
                            AppComponentImpl.oneNoteWidgetConfigureActivityInjectorFactory(component))
                    .f(ImportGoogleDriveActivity.class,
                            AppComponentImpl.importGoogleDriveActivityInjectorFactory(component))
                    .f(AcquireActivity.class, AppComponentImpl.acquireActivityInjectorFactory(component))
                    .f(ExportGoogleDriveActivity.class,
                            AppComponentImpl.exportGoogleDriveActivityInjectorFactory(component))
                    .f(FilterFilePickerActivity.class,
                            AppComponentImpl.filterFilePickerActivityInjectorFactory(component))
                    .f(DeferEventActivity.class, AppComponentImpl.deferEventActivityInjectorFactory(component))
                    .f(NotesWidgetService.class, AppComponentImpl.notesWidgetServiceInjectorFactory(component))
                    .f(GoogleDriveBackupService.class,
                            AppComponentImpl.googleDriveBackupServiceInjectorFactory(component))
                    .f(NoteActionReceiver.class, AppComponentImpl.noteActionReceiverInjectorFactory(component))
                    .f(UpdateReceiver.class, AppComponentImpl.updateReceiverInjectorFactory(component))
                    .f(MainWidget.class, AppComponentImpl.mainWidgetInjectorFactory(component))
                    .f(AllWidget.class, AppComponentImpl.allWidgetInjectorFactory(component))
                    .f(OneNoteWidget.class, AppComponentImpl.oneNoteWidgetInjectorFactory(component))
                    .f(NoteEditorFragment.class, noteEditorFragmentFactoryProvider)
                    .f(ChecklistFragment.class, checklistFragmentFactoryProvider)
                    .f(ColorPickerDialog.class, colorPickerDialogFactoryProvider)
                    .f(SoundRecordDialog.class, soundRecordDialogFactoryProvider)
                    .f(AudioAttachmentSheet.class, audioAttachmentSheetFactoryProvider)
                    .f(EditorTarget.class, editorTargetFactoryProvider)
                    .f(EventEditDialog.class, eventEditDialogFactoryProvider)
                    .a();
        }

        /**
         * Public entry point. It only delegates, and the instance returned by the helper is
         * dropped.
         */
        @Override
        public void inject(NewNoteWithTextActivity arg) {
            injectNewNoteWithText(arg);
        }
    }

    /**
     * Child of the new-note-with-text subcomponent that fills the event edit dialog. The dialog's
     * listener comes from the host's app-compat provider, not from the app component.
     */
    private static final class EventEditDialogSubcomponentImpl implements EventEditDialogComponent {
        private final EventEditDialogSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithTextSubcomponentImpl parent;

        private EventEditDialogSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithTextSubcomponentImpl parentImpl,
                EventEditDialog arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        /**
         * The callback is bound to the editing preference first. The listener value is cast to
         * NoteEventListener, so if the parent's app-compat provider yields an object that does not
         * implement it, injection fails with ClassCastException.
         */
        private EventEditDialog injectEventEditDialog(EventEditDialog instance) {
            ListenerBinder.bindCallback(
                    instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
            ListenerBinder.bindListener(
                    instance,
                    (NoteEventListener) NewNoteWithTextSubcomponentImpl.getAppCompatActivityProvider(parent).get());
            return instance;
        }

        @Override
        public void inject(EventEditDialog arg) {
            injectEventEditDialog(arg);
        }
    }

    /**
     * EditorTarget variant registered in the NewNoteWithText injector map. An EditorTarget
     * injected through that activity receives storage and share service from app-wide providers.
     */
    private static final class NewNoteWithTextEditorTargetSubcomponentImpl implements EditorTargetComponent {
        private final NewNoteWithTextEditorTargetSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithTextSubcomponentImpl parent;

        private NewNoteWithTextEditorTargetSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithTextSubcomponentImpl parentImpl,
                EditorTarget arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        private EditorTarget injectEditorTarget(EditorTarget instance) {
            EditorInjectionHelper.injectAttachmentStorage(
                    instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
            EditorInjectionHelper.injectShareService(
                    instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(EditorTarget arg) {
            injectEditorTarget(arg);
        }
    }

    /**
     * Fills the audio attachment sheet with attachment storage and share service, both from
     * app-wide providers. The parent is stored but never read.
     */
    private static final class AudioAttachmentSheetSubcomponentImpl implements AudioAttachmentSheetComponent {
        private final AudioAttachmentSheetSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithTextSubcomponentImpl parent;

        private AudioAttachmentSheetSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithTextSubcomponentImpl parentImpl,
                AudioAttachmentSheet arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        private AudioAttachmentSheet injectAudioAttachmentSheet(AudioAttachmentSheet instance) {
            PickerInjectionHelper.injectAttachmentStorage(
                    instance, (AttachmentStorage) AppComponentImpl.attachmentStorageProvider(component).get());
            PickerInjectionHelper.injectShareService(
                    instance, (ShareService) AppComponentImpl.shareServiceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AudioAttachmentSheet arg) {
            injectAudioAttachmentSheet(arg);
        }
    }

    /**
     * Fills the sound recording dialog with two values taken through the parent, the host as
     * AttachmentListener and the activity's attachment selector, plus a new SoundRecorder.
     */
    private static final class SoundRecordDialogSubcomponentImpl implements SoundRecordDialogComponent {
        private final SoundRecordDialogSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithTextSubcomponentImpl parent;

        private SoundRecordDialogSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithTextSubcomponentImpl parentImpl,
                SoundRecordDialog arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        /**
         * Creates a new FileNamer on each call from the application context that the component
         * returns.
         */
        private FileNamer createFileNamer() {
            return new FileNamer(AppComponentImpl.applicationContext(component));
        }

        /**
         * The listener is the value from the parent's app-compat provider, cast to
         * AttachmentListener, so that value must implement the interface. The selector is read
         * from the same provider object the activity's own injection uses.
         */
        private SoundRecordDialog injectSoundRecordDialog(SoundRecordDialog instance) {
            SoundRecordInjector.injectAttachmentListener(
                    instance,
                    (AttachmentListener) NewNoteWithTextSubcomponentImpl.getAppCompatActivityProvider(parent).get());
            SoundRecordInjector.injectAttachmentSelector(
                    instance,
                    (AttachmentSelector) NewNoteWithTextSubcomponentImpl.getAttachmentSelectorProvider(parent).get());
            SoundRecordInjector.injectSoundRecorder(instance, createSoundRecorder());
            return instance;
        }

        /**
         * Each call builds a new recorder around a new FileNamer, so one dialog injection yields
         * exactly one recorder with its own namer.
         */
        private SoundRecorder createSoundRecorder() {
            return new SoundRecorder(createFileNamer());
        }

        @Override
        public void inject(SoundRecordDialog arg) {
            injectSoundRecordDialog(arg);
        }
    }

    /**
     * Fills the color picker dialog with the notifier and color DAO from the app component, and a
     * pick listener taken from the host.
     */
    private static final class ColorPickerDialogSubcomponentImpl implements ColorPickerDialogComponent {
        private final ColorPickerDialogSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithTextSubcomponentImpl parent;

        private ColorPickerDialogSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithTextSubcomponentImpl parentImpl,
                ColorPickerDialog arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        /**
         * The pick listener is the value from the parent's app-compat provider, cast to
         * ColorPickListener, so the value must implement it or the cast throws at injection time.
         */
        private ColorPickerDialog injectColorPickerDialog(ColorPickerDialog instance) {
            ColorPickerInjector.injectNotifier(
                    instance, (Notifier) AppComponentImpl.notifierProvider(component).get());
            ColorPickerInjector.injectColorDao(
                    instance, (ColorDao) AppComponentImpl.colorDaoProvider(component).get());
            ColorPickerInjector.injectColorPickListener(
                    instance,
                    (ColorPickListener) NewNoteWithTextSubcomponentImpl.getAppCompatActivityProvider(parent).get());
            return instance;
        }

        @Override
        public void inject(ColorPickerDialog arg) {
            injectColorPickerDialog(arg);
        }
    }

    /**
     * Fills the checklist fragment with two app-wide preferences, editing and hint. Nothing is
     * read from the parent activity.
     */
    private static final class ChecklistFragmentSubcomponentImpl implements ChecklistFragmentComponent {
        private final ChecklistFragmentSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithTextSubcomponentImpl parent;

        private ChecklistFragmentSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithTextSubcomponentImpl parentImpl,
                ChecklistFragment arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        private ChecklistFragment injectChecklistFragment(ChecklistFragment instance) {
            ChecklistInjector.injectEditingPreference(
                    instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
            ChecklistInjector.injectHintPreference(
                    instance, (HintPreference) AppComponentImpl.hintPreferenceProvider(component).get());
            return instance;
        }

        @Override
        public void inject(ChecklistFragment arg) {
            injectChecklistFragment(arg);
        }
    }

    /**
     * Fills the note editor fragment with the editing preference from the app component and the
     * font options presenter from the parent.
     */
    private static final class NoteEditorFragmentSubcomponentImpl implements NoteEditorFragmentComponent {
        private final NoteEditorFragmentSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final NewNoteWithTextSubcomponentImpl parent;

        private NoteEditorFragmentSubcomponentImpl(
                AppComponentImpl componentImpl,
                NewNoteWithTextSubcomponentImpl parentImpl,
                NoteEditorFragment arg) {
            this.component = componentImpl;
            this.parent = parentImpl;
        }

        /**
         * The presenter is read through getFontOptionsPresenterProvider, the same provider object
         * the activity's own injection reads, rather than built anew here.
         */
        private NoteEditorFragment injectNoteEditorFragment(NoteEditorFragment instance) {
            NoteEditorInjector.injectEditingPreference(
                    instance, (EditingPreference) AppComponentImpl.editingPreferenceProvider(component).get());
            NoteEditorInjector.injectFontOptionsPresenter(
                    instance,
                    (FontOptionsPresenter) NewNoteWithTextSubcomponentImpl.getFontOptionsPresenterProvider(parent).get());
            return instance;
        }

        @Override
        public void inject(NoteEditorFragment arg) {
            injectNoteEditorFragment(arg);
        }
    }
}
