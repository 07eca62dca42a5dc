/*
 * Fills the fields of Android screens, widgets, broadcast receivers and services with shared
 * objects, following Dagger's Android injector pattern. The flow for most types has two steps: a
 * builder accepts the framework object, rejects null and returns a small injector; that injector's
 * inject call then copies dependencies onto the object through its MembersInjector setters. All
 * injectors read app-wide objects from one AppComponentImpl, and some also hold a parent
 * subcomponent. The note-list subcomponent is the busiest: it builds a class-to-factory map so
 * that the note-list fragment can inject its own children. Those children receive that same
 * fragment as their presenter or listener.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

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

import widget.AllWidgetMembersInjector;
import widget.MainWidgetMembersInjector;
import widget.OneNoteWidgetMembersInjector;
import widget.WidgetManager;
import app.data.ColorDao;
import app.data.NoteDao;
import app.settings.EditingPreference;
import app.settings.NotesSettings;
import app.settings.SecurityPreference;
import app.notes.notifications.NotificationCanceller;
import app.backup.drive.BackupExporter;
import receivers.NoteActionReceiverMembersInjector;
import app.share.ShareService;
import receivers.UpdateReceiverMembersInjector;
import app.destination.Presenter;
import app.unlock.ColorNotesFragment;
import app.unlock.NoteListFragment;
import notelist.NoteListFragmentMembersInjector;
import app.unlock.UnlockFragment;
import app.inject.FolderFragment;
import app.inject.NoteEditFragment;
import app.inject.SelectFolderFragment;
import app.search.SearchFragment;
import app.colors.ColorsFragment;
import app.calendar.events.EventsFragment;
import app.notes.list.NotesFragment;
import app.notes.list.TrashFragment;
import app.about.SettingsFragment;
import app.backup.settings.BackupSettingsFragment;
import app.pin.PinFragment;
import app.pin.PinSetupFragment;
import newnote.NewNoteFragment;
import newnote.NewNoteFragmentMembersInjector;
import newnote.NewNotePresenter;
import app.event.editor.EventEditDialog;
import app.ui.audio.EditorTarget;
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;
import colorselect.ColorPickerDialogMembersInjector;
import drive.GoogleDriveBackupServiceMembersInjector;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Acts only as a holder for the nested static classes below. Being abstract, it cannot be
 * instantiated itself, and every piece of state lives in the nested instances.
 */
public abstract class DaggerAppComponent {

    /**
     * Fills a OneNoteWidget with its widget manager and note DAO. Instances come only from
     * OneNoteWidgetSubcomponentBuilder, which checks the widget for null first.
     */
    private static final class OneNoteWidgetInjector
            implements builders.OneNoteWidgetComponent {
        private final OneNoteWidgetInjector subcomponent = this;
        private final AppComponentImpl appComponent;

        /**
         * Only the app component is stored. The widget to fill arrives a second time through
         * inject, so one injector can fill whatever OneNoteWidget it is handed.
         */
        private OneNoteWidgetInjector(AppComponentImpl appComponent, OneNoteWidget widget) {
            this.appComponent = appComponent;
        }

        /**
         * Entry point used by the dispatching injector. The cast throws ClassCastException if
         * anything other than a OneNoteWidget is passed in.
         */
        @Override
        public void inject(Object arg0) {
            injectWidget((OneNoteWidget) arg0);
        }

        public void injectWidget(OneNoteWidget widget) {
            injectFields(widget);
        }

        /**
         * Looks up each dependency from the app component's provider and calls get() anew on every
         * injection. Whether the widget gets a fresh or a shared object therefore depends on how
         * that provider is scoped. Returns the same instance it was given, so callers can chain.
         */
        private OneNoteWidget injectFields(OneNoteWidget instance) {
            OneNoteWidgetMembersInjector.setWidgetManager(instance, (WidgetManager) AppComponentImpl.getWidgetManager(this.appComponent)
                    .get());
            OneNoteWidgetMembersInjector.setNoteDao(instance, (NoteDao) AppComponentImpl.getNoteDao(this.appComponent)
                    .get());
            return instance;
        }
    }

    /**
     * Sets the widget manager and the security preference on an AllWidget. It is built by
     * AllWidgetSubcomponentFactory and keeps the app component as its only dependency source.
     */
    private static final class AllWidgetInjector implements builders.AllWidgetComponent {
        private final AllWidgetInjector subcomponent = this;
        private final AppComponentImpl component;

        /**
         * Only the component is kept. The widget argument serves to match the builder's call
         * shape, and the real target comes through inject.
         */
        private AllWidgetInjector(AppComponentImpl component,
                                  AllWidget widget) {
            this.component = component;
        }

        /**
         * The unchecked cast means a caller must route only AllWidget objects here. Any other type
         * fails at runtime with ClassCastException.
         */
        @Override
        public void inject(Object widget) {
            injectWidget((AllWidget) widget);
        }

        public void injectWidget(AllWidget widget) {
            injectFields(widget);
        }

        /**
         * Sets the widget manager first and the security preference second. The two setters are
         * independent, so their order carries no meaning.
         */
        private AllWidget injectFields(AllWidget instance) {
            AllWidgetMembersInjector.setWidgetManager(instance, (WidgetManager) AppComponentImpl.getWidgetManager(this.component).get());
            AllWidgetMembersInjector.setSecurityPreference(instance, (SecurityPreference) AppComponentImpl.getSecurityPreference(this.component).get());
            return instance;
        }

    }

    /**
     * Injector for MainWidget. It needs the same two objects as AllWidget, but it is a separate
     * type because each widget class has its own component interface and its own MembersInjector.
     */
    private static final class MainWidgetInjector implements builders.MainWidgetComponent {
        private final MainWidgetInjector subcomponent = this;
        private final AppComponentImpl appComponent;

        private MainWidgetInjector(AppComponentImpl appComponent, MainWidget widget) {
            this.appComponent = appComponent;
        }

        /**
         * Casts to MainWidget and delegates. A mismatched type throws ClassCastException before
         * any field is touched.
         */
        @Override
        public void inject(Object arg0) {
            injectWidget((MainWidget) arg0);
        }

        public void injectWidget(MainWidget widget) {
            injectFields(widget);
        }

        /**
         * Fetches a widget manager and a security preference from the app component on each call
         * and writes them through MainWidgetMembersInjector.
         */
        private MainWidget injectFields(MainWidget instance) {
            MainWidgetMembersInjector.setWidgetManager(instance, (WidgetManager) AppComponentImpl.getWidgetManager(this.appComponent).get());
            MainWidgetMembersInjector.setSecurityPreference(instance, (SecurityPreference) AppComponentImpl.getSecurityPreference(this.appComponent).get());
            return instance;
        }
    }

    /**
     * Gives an UpdateReceiver the notifier, the widget manager and the notification canceller, all
     * taken from the app component.
     */
    private static final class UpdateReceiverInjector implements builders.UpdateReceiverComponent {
        private final UpdateReceiverInjector subcomponent = this;
        private final AppComponentImpl appComponent;

        private UpdateReceiverInjector(AppComponentImpl appComponent, UpdateReceiver receiver) {
            this.appComponent = appComponent;
        }

        /**
         * Casts and forwards to injectReceiver. Receivers reach this through the dispatching map
         * entry keyed by UpdateReceiver.class.
         */
        @Override
        public void inject(Object arg0) {
            injectReceiver((UpdateReceiver) arg0);
        }

        public void injectReceiver(UpdateReceiver receiver) {
            injectFields(receiver);
        }

        /**
         * Three independent lookups. If any provider's get() throws, the receiver is left partly
         * filled, because the earlier setters have already run.
         */
        private UpdateReceiver injectFields(UpdateReceiver instance) {
            UpdateReceiverMembersInjector.setNotifier(instance, (Notifier) AppComponentImpl.getNotifier(this.appComponent).get());
            UpdateReceiverMembersInjector.setWidgetManager(instance, (WidgetManager) AppComponentImpl.getWidgetManager(this.appComponent).get());
            UpdateReceiverMembersInjector.setNotificationCanceller(instance, (NotificationCanceller) AppComponentImpl.getNotificationCanceller(this.appComponent).get());
            return instance;
        }

    }

    /**
     * Gives a NoteActionReceiver the note DAO, the notifier and the widget manager, so the
     * receiver can act on a note and then refresh notifications and widgets.
     */
    private static final class NoteActionReceiverInjector implements builders.NoteActionReceiverComponent {
        private final NoteActionReceiverInjector subcomponent = this;
        private final AppComponentImpl appComponent;

        private NoteActionReceiverInjector(AppComponentImpl appComponent, NoteActionReceiver receiver) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(Object arg0) {
            injectReceiver((NoteActionReceiver) arg0);
        }

        public void injectReceiver(NoteActionReceiver receiver) {
            injectFields(receiver);
        }

        /**
         * Fetches each object from the app component at injection time. Nothing is cached in this
         * injector, so a new receiver instance gets whatever the providers return at that moment.
         */
        private NoteActionReceiver injectFields(NoteActionReceiver instance) {
            NoteActionReceiverMembersInjector.setNoteDao(instance, (NoteDao) AppComponentImpl.getNoteDao(this.appComponent).get());
            NoteActionReceiverMembersInjector.setNotifier(instance, (Notifier) AppComponentImpl.getNotifier(this.appComponent).get());
            NoteActionReceiverMembersInjector.setWidgetManager(instance, (WidgetManager) AppComponentImpl.getWidgetManager(this.appComponent).get());
            return instance;
        }

    }

    /**
     * Gives GoogleDriveBackupService its one dependency, the backup exporter.
     */
    private static final class GoogleDriveBackupServiceInjector implements builders.GoogleDriveBackupServiceComponent {
        private final GoogleDriveBackupServiceInjector subcomponent = this;
        private final AppComponentImpl appComponent;

        private GoogleDriveBackupServiceInjector(AppComponentImpl appComponent, GoogleDriveBackupService service) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(Object arg0) {
            injectService((GoogleDriveBackupService) arg0);
        }

        public void injectService(GoogleDriveBackupService service) {
            injectFields(service);
        }

        /**
         * Only the backup exporter is set. Any other field the service needs must come from
         * somewhere else.
         */
        private GoogleDriveBackupService injectFields(GoogleDriveBackupService instance) {
            GoogleDriveBackupServiceMembersInjector.setBackupExporter(instance, (BackupExporter) AppComponentImpl.getBackupExporter(this.appComponent).get());
            return instance;
        }

    }

    /**
     * Creates the NewNoteFragment component for the note-list fragment's child injector. It
     * carries the app component, the main-activity subcomponent and the note-list subcomponent, so
     * the child can reach app-wide objects and the list fragment's own presenter binding.
     */
    private static final class NewNoteFragmentSubcomponentBuilder implements builders.NewNoteFragmentComponent.NewNoteFragmentComponentBuilder {
        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl activityModule;

        private final NoteListFragmentSubcomponentImpl actSubcomponent;

        private NewNoteFragmentSubcomponentBuilder(final AppComponentImpl appComponent,
                                                   final MainSubcomponentImpl activityModule,
                                                   final NoteListFragmentSubcomponentImpl actSubcomponent) {
            this.appComponent = appComponent;
            this.activityModule = activityModule;
            this.actSubcomponent = actSubcomponent;
        }

        /**
         * Rejects a null fragment with NullPointerException through Dagger's checkNotNull. It then
         * hands all three parent references to a new component, one per fragment instance.
         */
        public builders.NewNoteFragmentComponent build(NewNoteFragment fragment) {
            checkNotNull(fragment);
            return new NewNoteFragmentSubcomponentImpl(appComponent, activityModule, actSubcomponent, fragment);
        }

        /**
         * AndroidInjector.Factory entry point. It casts to NewNoteFragment, so the map entry keyed
         * by NewNoteFragment.class must point here and nowhere else.
         */
        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((NewNoteFragment) arg0);
        }
    }

    /**
     * Counterpart of the NewNote builder for ColorPickerDialog. It holds the same three parents
     * because the dialog's listener is bound in the note-list subcomponent.
     */
    private static final class ColorPickerDialogSubcomponentBuilder implements builders.ColorPickerDialogComponent.ColorPickerDialogComponentBuilder {
        private final MainSubcomponentImpl activityModule;

        private final AppComponentImpl appComponent;

        private final NoteListFragmentSubcomponentImpl actSubcomponent;

        private ColorPickerDialogSubcomponentBuilder(final AppComponentImpl appComponent,
                                                     final MainSubcomponentImpl activityModule,
                                                     final NoteListFragmentSubcomponentImpl actSubcomponent) {
            this.appComponent = appComponent;
            this.activityModule = activityModule;
            this.actSubcomponent = actSubcomponent;
        }

        /**
         * Null-checks the dialog and wraps the three parents into a fresh
         * ColorPickerDialogSubcomponentImpl for that one dialog.
         */
        public builders.ColorPickerDialogComponent build(ColorPickerDialog colorPickerDialog) {
            checkNotNull(colorPickerDialog);
            return new ColorPickerDialogSubcomponentImpl(appComponent, activityModule, actSubcomponent, colorPickerDialog);
        }

        /**
         * Casts the argument to ColorPickerDialog and builds. It is called by the dispatching
         * injector when a dialog asks to be injected.
         */
        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((ColorPickerDialog) arg0);
        }
    }

    /**
     * Subcomponent for one NoteListFragment. It injects the fragment itself and also serves as the
     * parent of the color-picker dialog and the new-note fragment, which both receive this
     * fragment through injectorProvider.
     */
    private static final class NoteListFragmentSubcomponentImpl
            implements builders.NoteListFragmentComponent {
        private final AppComponentImpl appComponent;
        /**
         * Always refers to this object. The anonymous providers read it so that they can pass the
         * subcomponent to child builders.
         */
        private final NoteListFragmentSubcomponentImpl actSubcomponent;
        private final MainSubcomponentImpl activityModule;

        /**
         * Cached provider of the fragment passed at construction. Children cast its result to
         * NewNotePresenter or ColorPickListener, so the fragment must implement both types or
         * child injection fails with ClassCastException.
         */
        private Provider injectorProvider;
        /**
         * Raw instance factory around the same fragment; injectorProvider is its DoubleCheck
         * wrapper.
         */
        private Provider injectProvider;
        /**
         * Returns a new ColorPickerDialog builder on each get(). Builders are cheap and hold no
         * state beyond the three parents, so no caching is needed.
         */
        private Provider mapFactory;
        /**
         * Provider of NewNoteFragment builders, wired the same way as mapFactory and stored as the
         * NewNoteFragment.class map entry.
         */
        private Provider mapFactoryMain;

        /**
         * The parent references are assigned before initialize runs. The providers created there
         * read them through the static accessors, which must not see null.
         */
        private NoteListFragmentSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl activityModule, NoteListFragment fragment) {
            this.actSubcomponent = this;
            this.appComponent = appComponent;
            this.activityModule = activityModule;
            initialize(fragment);
        }

        /**
         * Creates the child-builder providers and the fragment provider. It must finish before
         * injectorMap is called, because ImmutableMap rejects the null values these fields would
         * hold before that point.
         */
        private void initialize(NoteListFragment fragment) {
            // The provider reads the parents lazily, when get() is called, rather than capturing
            // them at creation. Either way it yields the same objects, since the fields are final.
            this.mapFactory = new Provider() {
                @Override
                public builders.ColorPickerDialogComponent.ColorPickerDialogComponentBuilder get() {
                    return new ColorPickerDialogSubcomponentBuilder(NoteListFragmentSubcomponentImpl.getAppComponent(actSubcomponent), NoteListFragmentSubcomponentImpl.getActivityModule(actSubcomponent), NoteListFragmentSubcomponentImpl.getSubcomponent(actSubcomponent));
                }
            };
            this.mapFactoryMain = new Provider() {
                @Override
                public builders.NewNoteFragmentComponent.NewNoteFragmentComponentBuilder get() {
                    return new NewNoteFragmentSubcomponentBuilder(NoteListFragmentSubcomponentImpl.getAppComponent(actSubcomponent), NoteListFragmentSubcomponentImpl.getActivityModule(actSubcomponent), NoteListFragmentSubcomponentImpl.getSubcomponent(actSubcomponent));
                }
            };
            // The fragment instance itself serves as the presenter and the color-pick listener of its child screens.
            this.injectorProvider = DoubleCheck.provider(this.injectProvider = InstanceFactory.create(fragment));
        }

        /**
         * Casts to NoteListFragment and delegates. The object injected here is not the one stored
         * in injectorProvider unless the caller passes the same fragment that built this
         * subcomponent.
         */
        @Override
        public void inject(Object arg0) {
            injectFragment((NoteListFragment) arg0);
        }

        public void injectFragment(NoteListFragment fragment) {
            injectFields(fragment);
        }

        /**
         * Sets eight dependencies. The child injector goes first, but each setter stands alone.
         * The presenter comes from the main-activity subcomponent, while every other object comes
         * from the app component.
         */
        private NoteListFragment injectFields(NoteListFragment instance) {
            // Builds a fresh dispatching injector, and with it a fresh 42-entry map, on every
            // injection, so a fragment injected twice receives two distinct injectors.
            NoteListFragmentMembersInjector.injectChildInjector(instance, dispatchingInjector());
            NoteListFragmentMembersInjector.injectNotesSettings(instance, (NotesSettings) AppComponentImpl.getNotesSettings(this.appComponent).get());
            NoteListFragmentMembersInjector.injectEditingPreference(instance, (EditingPreference) AppComponentImpl.getEditingPreference(this.appComponent).get());
            NoteListFragmentMembersInjector.injectNotifier(instance, (Notifier) AppComponentImpl.getNotifier(this.appComponent).get());
            NoteListFragmentMembersInjector.injectNoteDao(instance, (NoteDao) AppComponentImpl.getNoteDao(this.appComponent).get());
            // This Presenter belongs to the activity-level subcomponent. Do not confuse it with
            // the NewNotePresenter that children get, which is the fragment itself.
            NoteListFragmentMembersInjector.injectPresenter(instance, (Presenter) MainSubcomponentImpl.getPresenterProvider(this.activityModule).get());
            NoteListFragmentMembersInjector.injectShareService(instance, (ShareService) AppComponentImpl.getShareService(this.appComponent).get());
            NoteListFragmentMembersInjector.injectColorDao(instance, (ColorDao) AppComponentImpl.getColorDao(this.appComponent).get());
            return instance;
        }

        /**
         * The second map, keyed by string, is empty, so children can only be matched by their
         * exact class through injectorMap.
         */
        private DispatchingAndroidInjector dispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(this.injectorMap(), ImmutableMap.of());
        }

        /**
         * Lists every class this fragment's child injector can serve: the app-level activities,
         * services, receivers and widgets; the fragments bound in the main-activity subcomponent;
         * and the two children bound here. A class without an entry cannot be injected through
         * this injector.
         */
        private Map injectorMap() {
            // The expected size equals the entry count: 18 activities, 2 services, 2 receivers, 3
            // widgets, 15 activity-level fragments and 2 local children, so 18+2+2+3+15+2 = 42.
            // Adding a key twice makes build() throw IllegalArgumentException, because
            // ImmutableMap forbids duplicate keys.
            return ImmutableMap.builderWithExpectedSize(42)
                    .put(MainActivity.class, AppComponentImpl.getMainActivityInjectorFactory(this.appComponent))
                    .put(EditNoteActivity.class, AppComponentImpl.getEditNoteActivityInjectorFactory(this.appComponent))
                    .put(NewNoteActivity.class, AppComponentImpl.getNewNoteActivityInjectorFactory(this.appComponent))
                    .put(NewWidgetNoteActivity.class, AppComponentImpl.getNewWidgetNoteActivityInjectorFactory(this.appComponent))
                    .put(NewNoteWithTextActivity.class, AppComponentImpl.getNewNoteWithTextActivityInjectorFactory(this.appComponent))
                    .put(NewNoteWithImagesActivity.class, AppComponentImpl.getNewNoteWithImagesActivityInjectorFactory(this.appComponent))
                    .put(ReadNoteActivity.class, AppComponentImpl.getReadNoteActivityInjectorFactory(this.appComponent))
                    .put(SelectNoteActivity.class, AppComponentImpl.getSelectNoteActivityInjectorFactory(this.appComponent))
                    .put(OpenNoteActivity.class, AppComponentImpl.getOpenNoteActivityInjectorFactory(this.appComponent))
                    .put(ImageActivity.class, AppComponentImpl.getImageActivityInjectorFactory(this.appComponent))
                    .put(NotesWidgetConfigureActivity.class, AppComponentImpl.getNotesWidgetConfigureActivityInjectorFactory(this.appComponent))
                    .put(AllNotesWidgetConfigureActivity.class, AppComponentImpl.getAllNotesWidgetConfigureActivityInjectorFactory(this.appComponent))
                    .put(OneNoteWidgetConfigureActivity.class, AppComponentImpl.getOneNoteWidgetConfigureActivityInjectorFactory(this.appComponent))
                    .put(ImportGoogleDriveActivity.class, AppComponentImpl.getImportGoogleDriveActivityInjectorFactory(this.appComponent))
                    .put(AcquireActivity.class, AppComponentImpl.getAcquireActivityInjectorFactory(this.appComponent))
                    .put(ExportGoogleDriveActivity.class, AppComponentImpl.getExportGoogleDriveActivityInjectorFactory(this.appComponent))
                    .put(FilterFilePickerActivity.class, AppComponentImpl.getFilterFilePickerActivityInjectorFactory(this.appComponent))
                    .put(DeferEventActivity.class, AppComponentImpl.getDeferEventActivityInjectorFactory(this.appComponent))
                    .put(NotesWidgetService.class, AppComponentImpl.getNotesWidgetServiceInjectorFactory(this.appComponent))
                    .put(GoogleDriveBackupService.class, AppComponentImpl.getGoogleDriveBackupServiceInjectorFactory(this.appComponent))
                    .put(NoteActionReceiver.class, AppComponentImpl.getNoteActionReceiverInjectorFactory(this.appComponent))
                    .put(UpdateReceiver.class, AppComponentImpl.getUpdateReceiverInjectorFactory(this.appComponent))
                    .put(MainWidget.class, AppComponentImpl.getMainWidgetInjectorFactory(this.appComponent))
                    .put(AllWidget.class, AppComponentImpl.getAllWidgetInjectorFactory(this.appComponent))
                    .put(OneNoteWidget.class, AppComponentImpl.getOneNoteWidgetInjectorFactory(this.appComponent))
                    .put(NoteListFragment.class, MainSubcomponentImpl.getNoteListFragmentProvider(this.activityModule))
                    .put(FolderFragment.class, MainSubcomponentImpl.getFolderFragmentProvider(this.activityModule))
                    .put(UnlockFragment.class, MainSubcomponentImpl.getUnlockFragmentProvider(this.activityModule))
                    .put(SearchFragment.class, MainSubcomponentImpl.getSearchFragmentProvider(this.activityModule))
                    .put(ColorNotesFragment.class, MainSubcomponentImpl.getColorNotesFragmentProvider(this.activityModule))
                    .put(ColorsFragment.class, MainSubcomponentImpl.getColorsFragmentProvider(this.activityModule))
                    .put(NoteEditFragment.class, MainSubcomponentImpl.getNoteEditFragmentProvider(this.activityModule))
                    .put(SelectFolderFragment.class, MainSubcomponentImpl.getSelectFolderFragmentProvider(this.activityModule))
                    .put(EventsFragment.class, MainSubcomponentImpl.getEventsFragmentProvider(this.activityModule))
                    .put(NotesFragment.class, MainSubcomponentImpl.getNotesFragmentProvider(this.activityModule))
                    .put(TrashFragment.class, MainSubcomponentImpl.getTrashFragmentProvider(this.activityModule))
                    .put(SettingsFragment.class, MainSubcomponentImpl.getSettingsFragmentProvider(this.activityModule))
                    .put(BackupSettingsFragment.class, MainSubcomponentImpl.getBackupSettingsFragmentProvider(this.activityModule))
                    .put(PinSetupFragment.class, MainSubcomponentImpl.getPinSetupFragmentProvider(this.activityModule))
                    .put(PinFragment.class, MainSubcomponentImpl.getPinFragmentProvider(this.activityModule))

                    .put(ColorPickerDialog.class, this.mapFactory)
                    .put(NewNoteFragment.class, this.mapFactoryMain)
                    .build();
        }

        /**
         * Gives the child components the cached fragment provider. Both child types call get() on
         * it and cast the result to their own interface.
         */
        static Provider getInjectorProvider(NoteListFragmentSubcomponentImpl actSub) {
            return actSub.injectorProvider;
        }

        /**
         * Static read of the activity subcomponent, used by the anonymous providers and by nested
         * classes that receive this subcomponent.
         */
        static MainSubcomponentImpl getActivityModule(NoteListFragmentSubcomponentImpl inst) {
            return inst.activityModule;
        }

        /**
         * Returns the self-reference, which child builders keep as their note-list parent.
         */
        static NoteListFragmentSubcomponentImpl getSubcomponent(NoteListFragmentSubcomponentImpl inst) {
            return inst.actSubcomponent;
        }

        /**
         * Static read of the app component. Child builders need it for objects that do not depend
         * on the list fragment.
         */
        static AppComponentImpl getAppComponent(NoteListFragmentSubcomponentImpl inst) {
            return inst.appComponent;
        }
    }

    /**
     * Injects one NewNoteFragment. App-wide settings come from the app component, and the
     * presenter comes from the parent note-list subcomponent.
     */
    private static final class NewNoteFragmentSubcomponentImpl implements builders.NewNoteFragmentComponent {
        private final AppComponentImpl appComponent;

        private final NoteListFragmentSubcomponentImpl actSubcomponent;
        private final MainSubcomponentImpl activityModule;
        private final NewNoteFragmentSubcomponentImpl subcomponent = this;

        /**
         * The fragment argument is not stored. Injection uses whatever instance is later passed to
         * inject.
         */
        private NewNoteFragmentSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl activityModule, NoteListFragmentSubcomponentImpl actSubcomponent, NewNoteFragment instance) {
            this.appComponent = appComponent;
            this.activityModule = activityModule;
            this.actSubcomponent = actSubcomponent;
        }

        /**
         * Casts to NewNoteFragment. It is reached through the builder's create call and then the
         * dispatching injector.
         */
        @Override
        public void inject(Object arg0) {
            injectFragment((NewNoteFragment) arg0);
        }

        public void injectFragment(NewNoteFragment fragment) {
            injectFields(fragment);
        }

        /**
         * Sets the notes settings and then the presenter. The presenter is the NoteListFragment
         * held by the parent, cast to NewNotePresenter, so that fragment class must implement that
         * type.
         */
        private NewNoteFragment injectFields(NewNoteFragment instance) {
            NewNoteFragmentMembersInjector.setNotesSettings(instance, (NotesSettings) AppComponentImpl.getNotesSettings(this.appComponent).get());
            NewNoteFragmentMembersInjector.setPresenter(instance, (NewNotePresenter) NoteListFragmentSubcomponentImpl.getInjectorProvider(this.actSubcomponent).get());
            return instance;
        }
    }

    /**
     * Injects one ColorPickerDialog with the notifier, the color DAO and a pick listener. The
     * listener is the parent NoteListFragment, so color choices flow back to the list screen that
     * opened the dialog.
     */
    private static final class ColorPickerDialogSubcomponentImpl implements builders.ColorPickerDialogComponent {
        private final NoteListFragmentSubcomponentImpl actSubcomponent;
        private final AppComponentImpl appComponent;
        private final MainSubcomponentImpl activityModule;
        private final ColorPickerDialogSubcomponentImpl subcomponent = this;

        /**
         * Keeps the three parents only. The dialog instance comes again through inject.
         */
        private ColorPickerDialogSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl activityModule, NoteListFragmentSubcomponentImpl actSubcomponent, ColorPickerDialog instance) {
            this.appComponent = appComponent;
            this.activityModule = activityModule;
            this.actSubcomponent = actSubcomponent;
        }

        @Override
        public void inject(Object arg0) {
            injectDialog((ColorPickerDialog) arg0);
        }

        public void injectDialog(ColorPickerDialog dialog) {
            injectFields(dialog);
        }

        /**
         * The notifier and color DAO come from the app component. The listener is the parent's
         * cached fragment cast to ColorPickListener, which fails with ClassCastException if the
         * fragment does not implement it.
         */
        private ColorPickerDialog injectFields(ColorPickerDialog instance) {
            ColorPickerDialogMembersInjector.setNotifier(instance, (Notifier) AppComponentImpl.getNotifier(this.appComponent).get());
            ColorPickerDialogMembersInjector.setColorDao(instance, (ColorDao) AppComponentImpl.getColorDao(this.appComponent).get());
            ColorPickerDialogMembersInjector.setColorPickListener(instance, (ColorPickListener) NoteListFragmentSubcomponentImpl.getInjectorProvider(this.actSubcomponent).get());
            return instance;
        }
    }

    /**
     * App-level builder for OneNoteWidget injectors. It needs only the app component, because the
     * widget has no parent screen.
     */
    private static final class OneNoteWidgetSubcomponentBuilder implements builders.OneNoteWidgetComponent.OneNoteWidgetComponentBuilder {
        private final AppComponentImpl appComponent;

        private OneNoteWidgetSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Null-checks the widget and returns a new OneNoteWidgetInjector bound to the same app
         * component.
         */
        public builders.OneNoteWidgetComponent build(OneNoteWidget widget) {
            checkNotNull(widget);
            return new OneNoteWidgetInjector(appComponent, widget);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((OneNoteWidget) arg0);
        }
    }

    /**
     * Builder for AllWidget injectors. Apart from its name, it follows the same pattern as the
     * other widget builders: null-check, then construct.
     */
    private static final class AllWidgetSubcomponentFactory implements builders.AllWidgetComponent.AllWidgetComponentBuilder {
        private final AppComponentImpl appComp;

        private AllWidgetSubcomponentFactory(AppComponentImpl appComp) {
            this.appComp = appComp;
        }

        /**
         * A null widget throws NullPointerException here, before any injector exists.
         */
        public builders.AllWidgetComponent build(AllWidget widget) {
            checkNotNull(widget);
            return new AllWidgetInjector(appComp, widget);
        }

        /**
         * Casts and builds. This is the factory registered under AllWidget.class in the
         * dispatching map.
         */
        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((AllWidget) arg0);
        }
    }

    /**
     * Creates a MainWidgetInjector for each MainWidget that asks to be injected.
     */
    private static final class MainWidgetSubcomponentBuilder implements builders.MainWidgetComponent.MainWidgetComponentBuilder {
        private final AppComponentImpl appComponent;

        private MainWidgetSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns a new injector on each call, so nothing is shared between two MainWidget
         * instances except the app component.
         */
        public builders.MainWidgetComponent build(MainWidget widget) {
            checkNotNull(widget);
            return new MainWidgetInjector(appComponent, widget);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((MainWidget) arg0);
        }
    }

    /**
     * Builder for UpdateReceiver injectors, keyed under UpdateReceiver.class in the dispatching
     * map.
     */
    private static final class UpdateReceiverSubcomponentBuilder implements builders.UpdateReceiverComponent.UpdateReceiverComponentBuilder {
        private final AppComponentImpl appComponent;

        private UpdateReceiverSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Null-checks the receiver, then wraps the app component in a new UpdateReceiverInjector.
         */
        public builders.UpdateReceiverComponent build(UpdateReceiver receiver) {
            checkNotNull(receiver);
            return new UpdateReceiverInjector(appComponent, receiver);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((UpdateReceiver) arg0);
        }
    }

    /**
     * Builder for NoteActionReceiver injectors, following the same null-check-then-construct
     * pattern.
     */
    private static final class NoteActionReceiverSubcomponentBuilder implements builders.NoteActionReceiverComponent.NoteActionReceiverComponentBuilder {
        private final AppComponentImpl appComponent;

        private NoteActionReceiverSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * The receiver is checked here. The injector it returns fills the receiver's fields only
         * when inject is called.
         */
        public builders.NoteActionReceiverComponent build(NoteActionReceiver receiver) {
            checkNotNull(receiver);
            return new NoteActionReceiverInjector(appComponent, receiver);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((NoteActionReceiver) arg0);
        }
    }

    /**
     * Creates the injector that supplies GoogleDriveBackupService with its backup exporter.
     */
    private static final class GoogleDriveBackupServiceSubcomponentBuilder implements builders.GoogleDriveBackupServiceComponent.GoogleDriveBackupServiceComponentBuilder {
        private final AppComponentImpl appComponent;

        private GoogleDriveBackupServiceSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Throws NullPointerException on a null service. Otherwise it returns a fresh
         * GoogleDriveBackupServiceInjector.
         */
        public builders.GoogleDriveBackupServiceComponent build(GoogleDriveBackupService service) {
            checkNotNull(service);
            return new GoogleDriveBackupServiceInjector(appComponent, service);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((GoogleDriveBackupService) arg0);
        }
    }

    /**
     * Builder for NotesWidgetService injectors, registered in the map under
     * NotesWidgetService.class.
     */
    private static final class NotesWidgetServiceSubcomponentBuilder implements builders.NotesWidgetServiceComponent.NotesWidgetServiceComponentBuilder {
        private final AppComponentImpl appComponent;

        private NotesWidgetServiceSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Passes the app component and the service to NotesWidgetServiceInjector after the null
         * check.
         */
        public builders.NotesWidgetServiceComponent build(NotesWidgetService service) {
            checkNotNull(service);
            return new NotesWidgetServiceInjector(appComponent, service);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((NotesWidgetService) arg0);
        }
    }

    /**
     * Builds EventEditDialog components under a DeferEventSubcomponent parent, so the dialog can
     * use objects bound for the defer-event activity as well as app-wide ones.
     */
    private static final class ItemInjectorFactory implements builders.EventEditDialogComponent.EventEditDialogComponentBuilder {
        private final AppComponentImpl appComponent;

        private final DeferEventSubcomponent deferEventSubcomponent;

        private ItemInjectorFactory(AppComponentImpl appComponent, DeferEventSubcomponent deferEventSubcomponent) {
            this.appComponent = appComponent;
            this.deferEventSubcomponent = deferEventSubcomponent;
        }

        /**
         * Null-checks the dialog and creates an EventInjector holding both the app component and
         * the defer-event parent.
         */
        public builders.EventEditDialogComponent build(EventEditDialog dialog) {
            checkNotNull(dialog);
            return new EventInjector(appComponent, deferEventSubcomponent, dialog);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((EventEditDialog) arg0);
        }
    }

    /**
     * Creates the DeferEventActivity subcomponent. That subcomponent in turn acts as the parent
     * for ItemInjectorFactory.
     */
    private static final class DeferEventSubcomponentBuilder implements builders.DeferEventComponent.DeferEventComponentBuilder {
        private final AppComponentImpl appComponent;

        private DeferEventSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Each activity gets its own DeferEventSubcomponent, so objects scoped to that
         * subcomponent are not shared between two activity instances.
         */
        public builders.DeferEventComponent build(DeferEventActivity activity) {
            checkNotNull(activity);
            return new DeferEventSubcomponent(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((DeferEventActivity) arg0);
        }
    }

    /**
     * Builder for the FilterFilePickerActivity injector, which is an app-level activity with no
     * parent subcomponent.
     */
    private static final class FilterFilePickerSubcomponentBuilder implements builders.FilterFilePickerComponent.FilterFilePickerComponentBuilder {
        private final AppComponentImpl appComponent;

        private FilterFilePickerSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Null-checks the activity, then returns a FilterFilePickerInjector bound to the app
         * component.
         */
        public builders.FilterFilePickerComponent build(FilterFilePickerActivity activity) {
            checkNotNull(activity);
            return new FilterFilePickerInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((FilterFilePickerActivity) arg0);
        }
    }

    /**
     * Builder for ExportGoogleDriveActivity injectors.
     */
    private static final class ExportGoogleDriveSubcomponentBuilder implements builders.ExportGoogleDriveComponent.ExportGoogleDriveComponentBuilder {
        private final AppComponentImpl appComponent;

        private ExportGoogleDriveSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Rejects null, then builds an ExportGoogleDriveInjector for the given activity.
         */
        public builders.ExportGoogleDriveComponent build(ExportGoogleDriveActivity activity) {
            checkNotNull(activity);
            return new ExportGoogleDriveInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((ExportGoogleDriveActivity) arg0);
        }
    }

    /**
     * Builder for AcquireActivity injectors, registered under AcquireActivity.class.
     */
    private static final class AcquireActivityBuilder implements builders.AcquireActivityComponent.AcquireActivityComponentBuilder {
        private final AppComponentImpl appComponent;

        private AcquireActivityBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Null-checks the activity and creates an AcquireActivityInjector with the app component.
         */
        public builders.AcquireActivityComponent build(AcquireActivity activity) {
            checkNotNull(activity);
            return new AcquireActivityInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((AcquireActivity) arg0);
        }
    }

    /**
     * Builder for ImportGoogleDriveActivity injectors; it pairs with the export builder above.
     */
    private static final class ImportGoogleDriveSubcomponentBuilder implements builders.ImportGoogleDriveComponent.ImportGoogleDriveComponentBuilder {
        private final AppComponentImpl appComponent;


        private ImportGoogleDriveSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }


        /**
         * A null activity throws NullPointerException. Otherwise it returns a new
         * ImportGoogleDriveInjector.
         */
        public builders.ImportGoogleDriveComponent build(ImportGoogleDriveActivity activity) {
            checkNotNull(activity);
            return new ImportGoogleDriveInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((ImportGoogleDriveActivity) arg0);
        }

    }

    /**
     * Builder for the configuration activity of the one-note widget.
     */
    private static final class OneNoteWidgetConfigSubcomponentBuilder implements builders.OneNoteWidgetConfigureComponent.OneNoteWidgetConfigureComponentBuilder {
        private final AppComponentImpl appComponent;

        private OneNoteWidgetConfigSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Null-checks the activity, then creates a OneNoteWidgetConfigureInjector.
         */
        public builders.OneNoteWidgetConfigureComponent build(OneNoteWidgetConfigureActivity activity) {
            checkNotNull(activity);
            return new OneNoteWidgetConfigureInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((OneNoteWidgetConfigureActivity) arg0);
        }
    }

    /**
     * Builder for the configuration activity of the all-notes widget.
     */
    private static final class AllNotesWidgetConfigSubcomponentBuilder implements builders.AllNotesWidgetConfigureComponent.AllNotesWidgetConfigureComponentBuilder {
        private final AppComponentImpl appComponent;

        private AllNotesWidgetConfigSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Returns an AllNotesWidgetConfigureInjector after the null check.
         */
        public builders.AllNotesWidgetConfigureComponent build(AllNotesWidgetConfigureActivity activity) {
            checkNotNull(activity);
            return new AllNotesWidgetConfigureInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((AllNotesWidgetConfigureActivity) arg0);
        }
    }

    /**
     * Builder for NotesWidgetConfigureActivity injectors.
     */
    private static final class NotesWidgetConfigSubcomponentBuilder implements builders.NotesWidgetConfigureComponent.NotesWidgetConfigureComponentBuilder {
        private final AppComponentImpl appComponent;

        private NotesWidgetConfigSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Checks the activity for null, then wraps it with the app component in a
         * NotesWidgetConfigureInjector.
         */
        public builders.NotesWidgetConfigureComponent build(NotesWidgetConfigureActivity activity) {
            checkNotNull(activity);
            return new NotesWidgetConfigureInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((NotesWidgetConfigureActivity) arg0);
        }
    }

    /**
     * Builder for ImageActivity injectors, keyed under ImageActivity.class.
     */
    private static final class ImageSubcomponentBuilder implements builders.ImageComponent.ImageComponentBuilder {
        private final AppComponentImpl appComponent;

        private ImageSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Creates an ImageInjector for one ImageActivity after rejecting null.
         */
        public builders.ImageComponent build(ImageActivity activity) {
            checkNotNull(activity);
            return new ImageInjector(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((ImageActivity) arg0);
        }
    }

    /**
     * Builds PinFragment components under an OpenNoteSubcomponent parent. PinFragment is also
     * built under SelectNoteComponent and under the main-activity subcomponent, so which bindings
     * a PinFragment gets depends on which parent's injector it reaches.
     */
    private static final class NoteSubcomponentBuilder implements builders.OpenNotePinFragmentComponent.OpenNotePinFragmentComponentBuilder {
        private final AppComponentImpl appComponent;

        private final OpenNoteSubcomponent openNoteSubcomponent;

        private NoteSubcomponentBuilder(AppComponentImpl appComponent, OpenNoteSubcomponent openNoteSubcomponent) {
            this.appComponent = appComponent;
            this.openNoteSubcomponent = openNoteSubcomponent;
        }

        /**
         * Null-checks the fragment, then creates an OpenNoteEventInjector that holds the open-note
         * parent.
         */
        public builders.OpenNotePinFragmentComponent build(PinFragment fragment) {
            checkNotNull(fragment);
            return new OpenNoteEventInjector(appComponent, openNoteSubcomponent, fragment);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((PinFragment) arg0);
        }
    }

    /**
     * Creates the OpenNoteActivity subcomponent, which later acts as the parent for
     * NoteSubcomponentBuilder.
     */
    private static final class OpenNoteSubcomponentBuilder implements builders.OpenNoteActivityComponent.OpenNoteActivityComponentBuilder {
        private final AppComponentImpl appComponent;

        private OpenNoteSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Returns a new OpenNoteSubcomponent for each activity after the null check.
         */
        public builders.OpenNoteActivityComponent build(OpenNoteActivity activity) {
            checkNotNull(activity);
            return new OpenNoteSubcomponent(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((OpenNoteActivity) arg0);
        }
    }

    /**
     * PinFragment builder under a SelectNoteComponent parent. It takes the same fragment type as
     * NoteSubcomponentBuilder but produces a different component interface.
     */
    private static final class FragmentSubcomponentBuilder implements builders.SelectNotePinFragmentComponent.SelectNotePinFragmentComponentBuilder {
        private final AppComponentImpl appComponent;

        private final SelectNoteComponent selectNoteComponent;

        private FragmentSubcomponentBuilder(AppComponentImpl appComponent, SelectNoteComponent selectNoteComponent) {
            this.appComponent = appComponent;
            this.selectNoteComponent = selectNoteComponent;
        }

        /**
         * Throws on a null fragment. Otherwise it builds a FragmentSubcomponent tied to the
         * select-note parent.
         */
        public builders.SelectNotePinFragmentComponent build(PinFragment fragment) {
            checkNotNull(fragment);
            return new FragmentSubcomponent(appComponent, selectNoteComponent, fragment);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((PinFragment) arg0);
        }
    }

    /**
     * Creates the SelectNoteActivity component that FragmentSubcomponentBuilder then uses as its
     * parent.
     */
    private static final class SelectNoteSubcomponentBuilder implements builders.SelectNoteActivityComponent.SelectNoteActivityComponentBuilder {
        private final AppComponentImpl appComponent;

        private SelectNoteSubcomponentBuilder(AppComponentImpl component) {
            this.appComponent = component;
        }

        /**
         * Each SelectNoteActivity gets its own SelectNoteComponent after the null check.
         */
        public builders.SelectNoteActivityComponent build(SelectNoteActivity activity) {
            checkNotNull(activity);
            return new SelectNoteComponent(appComponent, activity);
        }

        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((SelectNoteActivity) arg0);
        }
    }

    /**
     * Builds EditorTarget components under a ReadNoteComponent parent, so editor targets can reach
     * objects bound for the read-note screen.
     */
    private static final class EditorSubcomponentBuilder implements builders.EditorTargetComponent.EditorTargetComponentBuilder {
        private final AppComponentImpl appComponent;

        private final ReadNoteComponent readNoteSubcomponent;

        private EditorSubcomponentBuilder(AppComponentImpl appComponent, ReadNoteComponent readNoteSubcomponent) {
            this.appComponent = appComponent;
            this.readNoteSubcomponent = readNoteSubcomponent;
        }

        /**
         * Null-checks the target and returns an EditorSubcomponent holding both the app component
         * and the read-note parent.
         */
        public builders.EditorTargetComponent build(EditorTarget target) {
            checkNotNull(target);
            return new EditorSubcomponent(appComponent, readNoteSubcomponent, target);
        }

        /**
         * Casts to EditorTarget. Passing another type throws ClassCastException before any
         * component is built.
         */
        @Override
        public AndroidInjector create(Object arg0) {
            return this.build((EditorTarget) arg0);
        }
    }
}
