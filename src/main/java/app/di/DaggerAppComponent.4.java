/*
 * Fills the fields of two note screens and their child fragments with dependencies, using Dagger
 * Android. SelectNoteComponent and ReadNoteComponent each serve one activity instance: they read
 * app-wide providers from AppComponentImpl, build a few providers from the activity itself, and
 * hand each activity a DispatchingAndroidInjector. That injector's map sends an activity, service,
 * receiver, widget or fragment class to a provider of its injector factory. The child builders
 * give their subcomponents both the app component and the parent activity component: PinFragment
 * under SelectNote, and PlainTextFragment, CheckableListFragment, AudioAttachmentSheet and
 * EditorTarget under ReadNote. Each activity component calls initialize from its constructor, so
 * its providers exist before any inject call reads them.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;
import app.base.BaseActivityInjector;
import app.checklist.CheckableListFragment;
import app.checklist.ConfigInjectionHelper;
import app.checklist.ItemInjectionHelper;
import app.checklist.PlainTextFragment;
import app.destination.Presenter;
import app.destination.PresenterFactory;
import app.details.AttachmentOpener;
import app.dialog.ReadNoteInjectionHelper;
import app.navigation.MainActivityInjectors;
import app.pin.FragmentInjectionHelper;
import app.pin.PinFragment;
import app.subcomponents.ActivityMembersInjector;
import app.subcomponents.ConfigSubcomponent;
import app.subcomponents.EditorSubcomponent;
import app.subcomponents.FragmentSubcomponent;
import app.subcomponents.ImageSpanInjectorBase;
import app.subcomponents.ItemSubcomponent;
import app.subcomponents.PickerSubcomponent;
import app.ui.audio.AudioAttachmentSheet;
import app.ui.audio.EditorInjectionHelper;
import app.ui.audio.EditorTarget;
import app.ui.audio.PickerInjectionHelper;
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

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

/**
 * Every nested class keeps a reference to AppComponentImpl and reads app-wide dependencies from
 * its provider fields instead of holding copies, so each injection gets whatever those providers
 * yield at that moment.
 */
public abstract class DaggerAppComponent {

    /**
     * Makes PinFragment injectors bound to one SelectNoteComponent, so a fragment's presenter
     * comes from that activity's component; fragmentBuilderProvider returns a new builder on every
     * get().
     */
    private static final class FragmentSubcomponentBuilder implements FragmentSubcomponent.FragmentSubcomponentBuilder {

        private final AppComponentImpl appComponent;

        private final SelectNoteComponent parentComponent;

        private FragmentSubcomponentBuilder(AppComponentImpl appComponent, SelectNoteComponent parentComponent) {
            this.appComponent = appComponent;
            this.parentComponent = parentComponent;
        } 

        @Override
        public AndroidInjector create(Object fragment) {
            return createSubcomponent((PinFragment) fragment);
        }

        public FragmentSubcomponent createSubcomponent(PinFragment fragment) {
            fe.i_2.b(fragment);
            return new FragmentSubcomponentImpl(appComponent, parentComponent, fragment);
        } 
    }

    /**
     * Injects one PinFragment and keeps no values of its own beyond the two components, so every
     * injection reads from their providers again.
     */
    private static final class FragmentSubcomponentImpl implements FragmentSubcomponent {

        private final FragmentSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final SelectNoteComponent parentComponent;

        private FragmentSubcomponentImpl(AppComponentImpl component, SelectNoteComponent parentComponent, PinFragment fragment) {
            this.component = component;
            this.parentComponent = parentComponent;
        }

        public void injectInstance(PinFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * The presenter comes from the parent SelectNoteComponent's presenterProvider, the same
         * provider that supplies SelectNoteActivity's presenter; the crypto preference and
         * fingerprint authenticator come from app-wide providers.
         */
        private PinFragment injectFragment(PinFragment fragment) {
            FragmentInjectionHelper.injectPresenter(fragment, (Presenter) parentComponent.presenterProvider.get());
            FragmentInjectionHelper.injectCryptoPreference(fragment, component.cryptoPreference.get());
            FragmentInjectionHelper.injectFingerprintAuthenticator(fragment, component.fingerprintAuthenticator.get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((PinFragment) instance);
        }
    }

    /**
     * Component for a single SelectNoteActivity: it holds the provider chain built from that
     * activity and passes itself, through self, to the PinFragment builders it creates.
     */
    private static final class SelectNoteComponent implements ActivityMembersInjector {

        /**
         * Lets the anonymous provider in initialize pass this component to new builders, because
         * inside that anonymous class "this" names the provider, not the component.
         */
        private final SelectNoteComponent self = this;

        private final AppComponentImpl component;

        /**
         * Assigned last in initialize from presenterFactoryProvider; both injectActivity and each
         * FragmentSubcomponentImpl read it, the second through parentComponent.
         */
        private fe.a_2 presenterProvider;
        private uf.a_2 activityProvider;
        private uf.a_2 contextProvider;
        private uf.a_2 presenterFactoryProvider;
        private uf.a_2 fragmentBuilderProvider;

        /**
         * initialize has to run here because injectActivity and the fragment subcomponents read
         * the provider fields it assigns, and those fields are null until it does.
         */
        private SelectNoteComponent(AppComponentImpl component, SelectNoteActivity selectNoteActivity) {
            this.component = component;

            initialize(selectNoteActivity);
        }

        public void injectInstance(SelectNoteActivity activity) {
            injectActivity(activity);
        }

        /**
         * Builds a new DispatchingAndroidInjector from a freshly made map on each call;
         * injectActivity calls it once per injection, so each SelectNoteActivity gets its own
         * dispatcher, one that can also inject PinFragment.
         */
        private DispatchingAndroidInjector createInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), t4.u0_2.o());
        }

        /**
         * Each provider after the builder provider is built from the one assigned just before it:
         * activity, then context, then presenter factory, then presenter. Reordering these lines
         * would pass a still-null field into the next step.
         */
        private void initialize(SelectNoteActivity selectNoteActivity) {
            // Gives a new FragmentSubcomponentBuilder on every get(), each tied to this component
            // through self.
            fragmentBuilderProvider = new uf.a_2() {
                @Override
                public FragmentSubcomponent.FragmentSubcomponentBuilder get() {
                    return new FragmentSubcomponentBuilder(component, self);
                }
            };

            activityProvider = fe.f_2.a(selectNoteActivity);
            contextProvider = fe.d_2.b(activityProvider);
            // Combines the provider derived from the activity with the app-wide crypto and app
            // preference providers held by AppComponentImpl.
            presenterFactoryProvider = PresenterFactory.create(contextProvider, component.cryptoPreference, component.appPreference);
            presenterProvider = fe.d_2.b(presenterFactoryProvider);
        }

        /**
         * The theme is set first through BaseActivityInjector, then the dispatcher and the note
         * dependencies; the presenter read at the end needs presenterProvider, which only
         * initialize assigns.
         */
        private SelectNoteActivity injectActivity(SelectNoteActivity activity) {
            BaseActivityInjector.injectBase(activity, component.themeManager.get());
            MainActivityInjectors.injectDispatcher(activity, createInjector());
            MainActivityInjectors.injectEditingPreference(activity, component.editingPreference.get());
            MainActivityInjectors.injectNoteDao(activity, component.noteDao.get());
            MainActivityInjectors.injectNotifier(activity, component.notifier.get());
            MainActivityInjectors.injectNotesSettings(activity, component.notesSettings.get());
            MainActivityInjectors.injectPresenter(activity, (Presenter) presenterProvider.get());
            return activity;
        }

        /**
         * Maps 25 app-wide classes to AppComponentImpl's injector factory providers, plus
         * PinFragment to this component's own builder provider; the 26 passed to t4.u0_2.a equals
         * that entry count. Only the PinFragment entry is bound to this activity, so a PinFragment
         * injected through this dispatcher gets this activity's presenter.
         */
        private Map createInjectorMap() {
            return t4.u0_2.a(26)
                .f(MainActivity.class, component.mainActivityInjectorFactoryProvider)
                .f(EditNoteActivity.class, component.editNoteActivityInjectorFactoryProvider)
                .f(NewNoteActivity.class, component.newNoteActivityInjectorFactoryProvider)
                .f(NewWidgetNoteActivity.class, component.newWidgetNoteActivityInjectorFactoryProvider)
                .f(NewNoteWithTextActivity.class, component.newNoteWithTextActivityInjectorFactoryProvider)
                .f(NewNoteWithImagesActivity.class, component.newNoteWithImagesActivityInjectorFactoryProvider)
                .f(ReadNoteActivity.class, component.readNoteActivityInjectorFactoryProvider)
                .f(SelectNoteActivity.class, component.selectNoteActivityInjectorFactoryProvider)
                .f(OpenNoteActivity.class, component.openNoteActivityInjectorFactoryProvider)
                .f(ImageActivity.class, component.imageActivityInjectorFactoryProvider)
                .f(NotesWidgetConfigureActivity.class, component.notesWidgetConfigureActivityInjectorFactoryProvider)
                .f(AllNotesWidgetConfigureActivity.class, component.allNotesWidgetConfigureActivityInjectorFactoryProvider)
                .f(OneNoteWidgetConfigureActivity.class, component.oneNoteWidgetConfigureActivityInjectorFactoryProvider)
                .f(ImportGoogleDriveActivity.class, component.importGoogleDriveActivityInjectorFactoryProvider)
                .f(AcquireActivity.class, component.acquireActivityInjectorFactoryProvider)
                .f(ExportGoogleDriveActivity.class, component.exportGoogleDriveActivityInjectorFactoryProvider)
                .f(FilterFilePickerActivity.class, component.filterFilePickerActivityInjectorFactoryProvider)
                .f(DeferEventActivity.class, component.deferEventActivityInjectorFactoryProvider)
                .f(NotesWidgetService.class, component.notesWidgetServiceInjectorFactoryProvider)
                .f(GoogleDriveBackupService.class, component.googleDriveBackupServiceInjectorFactoryProvider)
                .f(NoteActionReceiver.class, component.noteActionReceiverInjectorFactoryProvider)
                .f(UpdateReceiver.class, component.updateReceiverInjectorFactoryProvider)
                .f(MainWidget.class, component.mainWidgetInjectorFactoryProvider)
                .f(AllWidget.class, component.allWidgetInjectorFactoryProvider)
                .f(OneNoteWidget.class, component.oneNoteWidgetInjectorFactoryProvider)
                .f(PinFragment.class, fragmentBuilderProvider)
                .a();
        }

        @Override
        public void inject(Object instance) {
            injectInstance((SelectNoteActivity) instance);
        }
    }

    /**
     * Makes CheckableListFragment injectors bound to one ReadNoteComponent; itemBuilderProvider
     * returns a new builder on each get().
     */
    private static final class ItemSubcomponentBuilder implements ItemSubcomponent.ItemSubcomponentBuilder {

        private final AppComponentImpl component;

        private final ReadNoteComponent parentComponent;

        private ItemSubcomponentBuilder(AppComponentImpl component, ReadNoteComponent parentComponent) {
            this.component = component;
            this.parentComponent = parentComponent;
        } 

        @Override
        public AndroidInjector create(Object fragment) {
            return createSubcomponent((CheckableListFragment) fragment);
        }

        public ItemSubcomponent createSubcomponent(CheckableListFragment fragment) {
            fe.i_2.b(fragment);
            return new HelperInjectorImpl(component, parentComponent, fragment);
        } 
    }

    /**
     * Injects a CheckableListFragment. The only value it sets is the app-wide editing preference,
     * read from AppComponentImpl's provider on each injection.
     */
    private static final class HelperInjectorImpl implements ItemSubcomponent {

        private final HelperInjectorImpl self = this;

        private final AppComponentImpl component;

        private final ReadNoteComponent helperInjector;

        private HelperInjectorImpl(AppComponentImpl component, ReadNoteComponent helperInjector, CheckableListFragment fragment) {
            this.component = component;
            this.helperInjector = helperInjector;
        }

        public void injectInstance(CheckableListFragment fragment) {
            injectHelper(fragment);
        }

        private CheckableListFragment injectHelper(CheckableListFragment fragment) {
            ItemInjectionHelper.injectEditingPreference(fragment, component.editingPreference.get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((CheckableListFragment) instance);
        }
    }

    /**
     * Makes PlainTextFragment injectors bound to one ReadNoteComponent; configBuilderProvider
     * returns a new builder on every get().
     */
    private static final class ConfigSubcomponentBuilder implements ConfigSubcomponent.ConfigSubcomponentBuilder {

        private final AppComponentImpl component;

        private final ReadNoteComponent parentComponent;

        private ConfigSubcomponentBuilder(AppComponentImpl component, ReadNoteComponent parentComponent) {
            this.component = component;
            this.parentComponent = parentComponent;
        } 

        @Override
        public AndroidInjector create(Object fragment) {
            return createSubcomponent((PlainTextFragment) fragment);
        }

        public ConfigSubcomponent createSubcomponent(PlainTextFragment fragment) {
            fe.i_2.b(fragment);
            return new ConfigSubcomponentImpl(component, parentComponent, fragment);
        } 
    }

    /**
     * Same shape as HelperInjectorImpl, but for PlainTextFragment: it sets the app-wide editing
     * preference through ConfigInjectionHelper.
     */
    private static final class ConfigSubcomponentImpl implements ConfigSubcomponent {

        private final ConfigSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final ReadNoteComponent parentComponent;

        private ConfigSubcomponentImpl(AppComponentImpl component, ReadNoteComponent parentComponent, PlainTextFragment fragment) {
            this.component = component;
            this.parentComponent = parentComponent;
        }

        public void injectInstance(PlainTextFragment fragment) {
            injectConfig(fragment);
        }

        private PlainTextFragment injectConfig(PlainTextFragment fragment) {
            ConfigInjectionHelper.injectEditingPreference(fragment, component.editingPreference.get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((PlainTextFragment) instance);
        }
    }

    /**
     * Component for one ReadNoteActivity. Besides injecting the activity, it is the parent of four
     * child builders, so its dispatcher can inject plain-text and checklist fragments, the audio
     * attachment sheet and EditorTarget.
     */
    private static final class ReadNoteComponent implements ImageSpanInjectorBase {

        /**
         * Passed by the four anonymous builder providers in initialize, where "this" would name
         * the provider instead of this component.
         */
        private final ReadNoteComponent self = this;

        private final AppComponentImpl component;

        private uf.a_2 activityProvider;
        /**
         * Built from activityProvider in initialize; createActivityWrapper reads it to build the
         * AttachmentOpener.
         */
        private uf.a_2 activityWrapperProvider;
        private uf.a_2 configBuilderProvider;
        private uf.a_2 itemBuilderProvider;
        private uf.a_2 pickerBuilderProvider;
        private uf.a_2 editorBuilderProvider;

        private ReadNoteComponent(AppComponentImpl component, ReadNoteActivity readNoteActivity) {
            this.component = component;

            initialize(readNoteActivity);
        }

        public void injectInstance(ReadNoteActivity activity) {
            injectActivity(activity);
        }

        /**
         * Makes a new AttachmentOpener on each call, wrapping the value from
         * activityWrapperProvider. That value must be an AppCompatActivity, or the cast throws
         * ClassCastException.
         */
        private AttachmentOpener createActivityWrapper() {
            return new AttachmentOpener((AppCompatActivity) activityWrapperProvider.get());
        }

        /**
         * Builds a fresh dispatcher and map on every call; injectActivity calls it once, so each
         * ReadNoteActivity gets its own dispatcher.
         */
        private DispatchingAndroidInjector createInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createInjectorMap(), t4.u0_2.o());
        }

        /**
         * The four builder providers capture self and create a new builder on each get().
         * activityWrapperProvider is built from activityProvider, so those last two lines must
         * stay in this order.
         */
        private void initialize(ReadNoteActivity readNoteActivity) {
            configBuilderProvider = new uf.a_2() {
                @Override
                public ConfigSubcomponent.ConfigSubcomponentBuilder get() {
                    return new ConfigSubcomponentBuilder(component, self);
                }
            };

            itemBuilderProvider = new uf.a_2() {
                @Override
                public ItemSubcomponent.ItemSubcomponentBuilder get() {
                    return new ItemSubcomponentBuilder(component, self);
                }
            };

            pickerBuilderProvider = new uf.a_2() {
                @Override
                public PickerSubcomponent.PickerSubcomponentBuilder get() {
                    return new PickerSubcomponentBuilder(component, self);
                }
            };

            editorBuilderProvider = new uf.a_2() {
                @Override
                public EditorSubcomponent.EditorSubcomponentBuilder get() {
                    return new EditorSubcomponentBuilder(component, self);
                }
            };

            activityProvider = fe.f_2.a(readNoteActivity);
            activityWrapperProvider = fe.d_2.b(activityProvider);
        }

        /**
         * Sets the theme first, then the dispatcher, encryption, notifier, DAO, attachment
         * database and share service from app-wide providers. Last comes an AttachmentOpener made
         * for this activity by createActivityWrapper.
         */
        private ReadNoteActivity injectActivity(ReadNoteActivity activity) {
            BaseActivityInjector.injectBase(activity, component.themeManager.get());
            ReadNoteInjectionHelper.injectDispatcher(activity, createInjector());
            ReadNoteInjectionHelper.injectNoteEncryption(activity, component.noteEncryption.get());
            ReadNoteInjectionHelper.injectNotifier(activity, component.notifier.get());
            ReadNoteInjectionHelper.injectNoteDao(activity, component.noteDao.get());
            ReadNoteInjectionHelper.injectAttachmentDatabase(activity, component.attachmentDatabase.get());
            ReadNoteInjectionHelper.injectShareService(activity, component.shareService.get());
            ReadNoteInjectionHelper.injectAttachmentOpener(activity, createActivityWrapper());
            return activity;
        }

        /**
         * Holds the same 25 app-wide entries as SelectNoteComponent's map plus four entries bound
         * to this component, which gives the 29 passed to t4.u0_2.a. PinFragment has no entry
         * here, so this dispatcher finds no factory for it.
         */
        private Map createInjectorMap() {
            return t4.u0_2.a(29)
                .f(MainActivity.class, component.mainActivityInjectorFactoryProvider)
                .f(EditNoteActivity.class, component.editNoteActivityInjectorFactoryProvider)
                .f(NewNoteActivity.class, component.newNoteActivityInjectorFactoryProvider)
                .f(NewWidgetNoteActivity.class, component.newWidgetNoteActivityInjectorFactoryProvider)
                .f(NewNoteWithTextActivity.class, component.newNoteWithTextActivityInjectorFactoryProvider)
                .f(NewNoteWithImagesActivity.class, component.newNoteWithImagesActivityInjectorFactoryProvider)
                .f(ReadNoteActivity.class, component.readNoteActivityInjectorFactoryProvider)
                .f(SelectNoteActivity.class, component.selectNoteActivityInjectorFactoryProvider)
                .f(OpenNoteActivity.class, component.openNoteActivityInjectorFactoryProvider)
                .f(ImageActivity.class, component.imageActivityInjectorFactoryProvider)
                .f(NotesWidgetConfigureActivity.class, component.notesWidgetConfigureActivityInjectorFactoryProvider)
                .f(AllNotesWidgetConfigureActivity.class, component.allNotesWidgetConfigureActivityInjectorFactoryProvider)
                .f(OneNoteWidgetConfigureActivity.class, component.oneNoteWidgetConfigureActivityInjectorFactoryProvider)
                .f(ImportGoogleDriveActivity.class, component.importGoogleDriveActivityInjectorFactoryProvider)
                .f(AcquireActivity.class, component.acquireActivityInjectorFactoryProvider)
                .f(ExportGoogleDriveActivity.class, component.exportGoogleDriveActivityInjectorFactoryProvider)
                .f(FilterFilePickerActivity.class, component.filterFilePickerActivityInjectorFactoryProvider)
                .f(DeferEventActivity.class, component.deferEventActivityInjectorFactoryProvider)
                .f(NotesWidgetService.class, component.notesWidgetServiceInjectorFactoryProvider)
                .f(GoogleDriveBackupService.class, component.googleDriveBackupServiceInjectorFactoryProvider)
                .f(NoteActionReceiver.class, component.noteActionReceiverInjectorFactoryProvider)
                .f(UpdateReceiver.class, component.updateReceiverInjectorFactoryProvider)
                .f(MainWidget.class, component.mainWidgetInjectorFactoryProvider)
                .f(AllWidget.class, component.allWidgetInjectorFactoryProvider)
                .f(OneNoteWidget.class, component.oneNoteWidgetInjectorFactoryProvider)
                .f(PlainTextFragment.class, configBuilderProvider)
                .f(CheckableListFragment.class, itemBuilderProvider)
                .f(AudioAttachmentSheet.class, pickerBuilderProvider)
                .f(EditorTarget.class, editorBuilderProvider)
                .a();
        }

        @Override
        public void inject(Object instance) {
            injectInstance((ReadNoteActivity) instance);
        }
    }

    /**
     * Makes AudioAttachmentSheet injectors bound to one ReadNoteComponent; pickerBuilderProvider
     * returns a new builder on each get().
     */
    private static final class PickerSubcomponentBuilder implements PickerSubcomponent.PickerSubcomponentBuilder {

        private final AppComponentImpl component;

        private final ReadNoteComponent parentComponent;

        private PickerSubcomponentBuilder(AppComponentImpl component, ReadNoteComponent parentComponent) {
            this.component = component;
            this.parentComponent = parentComponent;
        } 

        @Override
        public AndroidInjector create(Object sheet) {
            return createSubcomponent((AudioAttachmentSheet) sheet);
        }

        public PickerSubcomponent createSubcomponent(AudioAttachmentSheet sheet) {
            fe.i_2.b(sheet);
            return new PickerSubcomponentImpl(component, parentComponent, sheet);
        } 
    }

    /**
     * Sets attachment storage and the share service on an AudioAttachmentSheet. Both come from
     * app-wide providers, not from the parent ReadNoteComponent.
     */
    private static final class PickerSubcomponentImpl implements PickerSubcomponent {

        private final PickerSubcomponentImpl self = this;

        private final AppComponentImpl component;

        private final ReadNoteComponent activity;

        private PickerSubcomponentImpl(AppComponentImpl component, ReadNoteComponent activity, AudioAttachmentSheet sheet) {
            this.component = component;
            this.activity = activity;
        }

        public void injectInstance(AudioAttachmentSheet sheet) {
            injectSheet(sheet);
        }

        private AudioAttachmentSheet injectSheet(AudioAttachmentSheet sheet) {
            PickerInjectionHelper.injectAttachmentStorage(sheet, component.attachmentStorage.get());
            PickerInjectionHelper.injectShareService(sheet, component.shareService.get());
            return sheet;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((AudioAttachmentSheet) instance);
        }
    }

    /**
     * Makes EditorTarget injectors bound to one ReadNoteComponent; editorBuilderProvider returns a
     * new builder on each get().
     */
    private static final class EditorSubcomponentBuilder implements EditorSubcomponent.EditorSubcomponentBuilder {

        private final AppComponentImpl appComponent;

        private final ReadNoteComponent openNoteSubcomponent;

        private EditorSubcomponentBuilder(AppComponentImpl appComponent, ReadNoteComponent openNoteSubcomponent) {
            this.appComponent = appComponent;
            this.openNoteSubcomponent = openNoteSubcomponent;
        } 

        @Override
        public AndroidInjector create(Object target) {
            return createSubcomponent((EditorTarget) target);
        }

        public EditorSubcomponent createSubcomponent(EditorTarget target) {
            fe.i_2.b(target);
            return new EditorSubcomponentImpl(appComponent, openNoteSubcomponent, target);
        } 
    }

    /**
     * Mirrors PickerSubcomponentImpl for EditorTarget: it uses EditorInjectionHelper to set the
     * same two app-wide dependencies, attachment storage and the share service.
     */
    private static final class EditorSubcomponentImpl implements EditorSubcomponent {

        private final AppComponentImpl component;

        private final ReadNoteComponent parentComponent;

        private final EditorSubcomponentImpl self = this;

        private EditorSubcomponentImpl(AppComponentImpl component, ReadNoteComponent parentComponent, EditorTarget target) {
            this.component = component;
            this.parentComponent = parentComponent;
        }

        public void injectInstance(EditorTarget target) {
            injectEditor(target);
        }

        private EditorTarget injectEditor(EditorTarget target) {
            EditorInjectionHelper.injectAttachmentStorage(target, component.attachmentStorage.get());
            EditorInjectionHelper.injectShareService(target, component.shareService.get());
            return target;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((EditorTarget) instance);
        }
    }
}
