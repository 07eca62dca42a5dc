/*
 * Fills the fields of several screens: the settings fragment, the page picker sheet, the trash and
 * notes lists, the events fragment, its color picker, folder selection and note editing. Values
 * come from an enclosing AppComponentImpl and MainSubcomponentImpl. The settings, events and note
 * edit components also build a DispatchingAndroidInjector from a map of class keys to subcomponent
 * factory providers, and each adds one child factory of its own. That child factory hands the
 * parent component to the child it creates, so the child can read the parent's listener provider,
 * which is derived from the fragment given to the parent's constructor. Each of these three
 * parents calls initialize from its constructor, so the child factory provider exists before
 * inject builds the map that reads it.
 */
package app.di;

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

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

/**
 * The nested classes below keep no static state; each one holds the components it needs through
 * references passed to its constructor.
 */
public abstract class DaggerAppComponent {

    /**
     * Factory for the page picker sheet's subcomponent. MainInjectorComponent's provider creates a
     * new one of these on every get(). It keeps all three enclosing components so that the
     * subcomponent it makes can reach the app-wide providers, the module component and the
     * settings component's listener provider.
     */
    private static final class PagePickerSheetSubcomponentBuilder
            implements components.PagePickerSheetSubcomponent.Factory {
        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        /**
         * The settings component whose pagePickerListenerProvider the created sheet subcomponent
         * reads when it injects the listener.
         */
        private final MainInjectorComponent mainInjectorComponent;

        private PagePickerSheetSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                MainInjectorComponent mainInjectorComponent) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.mainInjectorComponent = mainInjectorComponent;
        }

        @Override
        public components.PagePickerSheetSubcomponent create(app.pickers.PagePickerSheet instance) {
            fe.i_2.b(instance);
            // A new subcomponent is made on every create call and nothing is cached here, so two
            // sheets get two separate subcomponents that share the same three parent components.
            return new PagePickerSheetSubcomponentImpl(appComponent, moduleComponent, mainInjectorComponent, instance);
        }
    }

    /**
     * Factory for a ColorPicker shown under the events screen. It is the value returned by
     * EventsFragmentSubcomponentImpl's colorPickerFactoryProvider, and the subcomponent it creates
     * reads its listener from that events component.
     */
    private static final class ColorPickerSubcomponentBuilder
            implements components.EventsColorPickerSubcomponent.Factory {
        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private final EventsFragmentSubcomponentImpl eventsFragmentComponent;

        private ColorPickerSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                EventsFragmentSubcomponentImpl eventsFragmentComponent) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.eventsFragmentComponent = eventsFragmentComponent;
        }

        @Override
        public components.EventsColorPickerSubcomponent create(colorpicker.ColorPicker instance) {
            fe.i_2.b(instance);
            // The events component goes in as the third argument; ColorPickerSubcomponentImpl
            // later reads colorPickerListenerProvider from it.
            return new ColorPickerSubcomponentImpl(appComponent, moduleComponent, eventsFragmentComponent, instance);
        }
    }

    /**
     * Produces NoteWidgetSubcomponentImpl objects for a ColorPicker shown under the note edit
     * screen. It implements NoteEditColorPickerSubcomponent.Factory, a different factory type from
     * the events one, so the same ColorPicker class is wired to a different parent depending on
     * which component built the injector.
     */
    private static final class NoteWidgetSubcomponentBuilder
            implements components.NoteEditColorPickerSubcomponent.Factory {
        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private final NoteEditFragmentSubcomponentImpl noteEditFragmentComponent;

        private NoteWidgetSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                NoteEditFragmentSubcomponentImpl noteEditFragmentComponent) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.noteEditFragmentComponent = noteEditFragmentComponent;
        }

        @Override
        public components.NoteEditColorPickerSubcomponent create(colorpicker.ColorPicker instance) {
            fe.i_2.b(instance);
            // The note edit component is passed as the third argument, so the created subcomponent
            // is tied to that component rather than to the events component.
            return new NoteWidgetSubcomponentImpl(appComponent, moduleComponent, noteEditFragmentComponent, instance);
        }
    }

    /**
     * Settings screen component. initialize prepares the page picker child factory and a listener
     * provider derived from the fragment. inject then fills the SettingsFragment's fields,
     * including a DispatchingAndroidInjector whose map sends PagePickerSheet to that child
     * factory.
     */
    private static final class MainInjectorComponent
            implements components.SettingsFragmentSubcomponent {
        /**
         * Returns a new PagePickerSheetSubcomponentBuilder on each get(). It is the only map entry
         * this component supplies itself; every other entry is read from appComponent or
         * moduleComponent.
         */
        private uf.a_2<components.PagePickerSheetSubcomponent.Factory> pagePickerSheetFactoryProvider;

        /**
         * Raw-typed provider built from the fragment passed to the constructor;
         * pagePickerListenerProvider is derived from it.
         */
        private uf.a_2 settingsFragmentProvider;

        /**
         * PagePickerSheetSubcomponentImpl reads this provider and casts its value to
         * PagePickerListener. Whatever it yields must implement that interface, or the cast throws
         * ClassCastException while the sheet is being injected.
         */
        private uf.a_2 pagePickerListenerProvider;

        /**
         * The anonymous provider in initialize captures this field, because inside that anonymous
         * class this would name the provider rather than this component.
         */
        private final MainInjectorComponent self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private MainInjectorComponent(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                app.about.SettingsFragment settingsFragmentArg) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            // initialize runs in the constructor, so the child factory and listener providers are
            // assigned before any inject call can build the injector map that reads them.
            initialize(settingsFragmentArg);
        }

        /**
         * Called once per inject, so each injected SettingsFragment gets its own
         * DispatchingAndroidInjector, built from a freshly assembled map.
         */
        private DispatchingAndroidInjector buildInjector() {
            return dagger.android.b_2.a(buildInjectorMap(), t4.u0_2.o());
        }

        private void initialize(app.about.SettingsFragment settingsFragmentArg) {
            // The builder is created only when get() is called, and each call yields a separate
            // builder; every one of them points back to this component through self.
            this.pagePickerSheetFactoryProvider = new uf.a_2<components.PagePickerSheetSubcomponent.Factory>() {
                @Override
                public components.PagePickerSheetSubcomponent.Factory get() {
                    return new PagePickerSheetSubcomponentBuilder(appComponent, moduleComponent, self);
                }
            };
            // The settings fragment itself is the page picker's listener
            this.settingsFragmentProvider = fe.f_2.a(settingsFragmentArg);
            // Layered over settingsFragmentProvider, so both providers trace back to
            // settingsFragmentArg.
            this.pagePickerListenerProvider = fe.d_2.b(settingsFragmentProvider);
        }

        /**
         * Sets fifteen fields through SettingsFragment_MembersInjector: the injector built here,
         * thirteen values from appComponent providers, and the note date formatter from
         * moduleComponent. Each provider's get() is called at injection time, not when the
         * component is created.
         */
        private app.about.SettingsFragment injectActivity(app.about.SettingsFragment instance) {
            // The injector is rebuilt on this call, so the map it wraps includes the page picker
            // factory provider assigned in initialize.
            settings.SettingsFragment_MembersInjector.injectAndroidInjector(instance, buildInjector());
            settings.SettingsFragment_MembersInjector.injectLauncherHelper(instance,
                    appComponent.provideLauncherHelperProvider.get());
            settings.SettingsFragment_MembersInjector.injectImageManager(instance,
                    appComponent.provideImageManagerProvider.get());
            settings.SettingsFragment_MembersInjector.injectNotificationHelper(instance,
                    appComponent.provideNotificationHelperProvider.get());
            settings.SettingsFragment_MembersInjector.injectNotesData(instance,
                    appComponent.provideNotesDataProvider.get());
            settings.SettingsFragment_MembersInjector.injectSettings(instance,
                    appComponent.provideSettingsProvider.get());
            settings.SettingsFragment_MembersInjector.injectTagsData(instance,
                    appComponent.provideTagsDataProvider.get());
            settings.SettingsFragment_MembersInjector.injectTrashData(instance,
                    appComponent.provideTrashDataProvider.get());
            settings.SettingsFragment_MembersInjector.injectTrashCache(instance,
                    appComponent.provideTrashCacheProvider.get());
            settings.SettingsFragment_MembersInjector.injectNotificationManager(instance,
                    appComponent.provideNotificationManagerProvider.get());
            settings.SettingsFragment_MembersInjector.injectCloudFactory(instance,
                    appComponent.provideCloudFactoryProvider.get());
            settings.SettingsFragment_MembersInjector.injectCloudManager(instance,
                    appComponent.provideCloudManagerProvider.get());
            settings.SettingsFragment_MembersInjector.injectIntegratedNotesApps(instance,
                    appComponent.provideIntegratedNotesAppsProvider.get());
            settings.SettingsFragment_MembersInjector.injectServiceProvider(instance,
                    appComponent.provideServiceProvider.get());
            // This is the only value taken from moduleComponent rather than appComponent; the
            // events, folder and note edit components take the formatter from the same place.
            settings.SettingsFragment_MembersInjector.injectNoteDateFormatter(instance,
                    moduleComponent.provideNoteDateFormatterProvider.get());
            // The same instance comes back; inject ignores the return value.
            return instance;
        }

        // Injector factories for every class this component can inject
        private Map buildInjectorMap() {
            // The chain lists 41 entries, the same number that is passed to t4.u0_2.a. The first
            // 40 are identical across the three maps in this class; only the final entry,
            // PagePickerSheet here, is local to this component. A class added to just one map can
            // be injected only through injectors built by that component.
            return t4.u0_2.a(41)
                    .f(MainActivity.class, appComponent.mainActivitySubcomponentFactoryProvider)
                    .f(EditNoteActivity.class, appComponent.editNoteActivitySubcomponentFactoryProvider)
                    .f(NewNoteActivity.class, appComponent.newNoteActivitySubcomponentFactoryProvider)
                    .f(NewWidgetNoteActivity.class, appComponent.newWidgetNoteActivitySubcomponentFactoryProvider)
                    .f(NewNoteWithTextActivity.class, appComponent.newNoteWithTextActivitySubcomponentFactoryProvider)
                    .f(NewNoteWithImagesActivity.class, appComponent.newNoteWithImagesActivitySubcomponentFactoryProvider)
                    .f(ReadNoteActivity.class, appComponent.readNoteActivitySubcomponentFactoryProvider)
                    .f(SelectNoteActivity.class, appComponent.selectNoteActivitySubcomponentFactoryProvider)
                    .f(OpenNoteActivity.class, appComponent.openNoteActivitySubcomponentFactoryProvider)
                    .f(ImageActivity.class, appComponent.imageActivitySubcomponentFactoryProvider)
                    .f(NotesWidgetConfigureActivity.class,
                            appComponent.notesWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(AllNotesWidgetConfigureActivity.class,
                            appComponent.allNotesWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(OneNoteWidgetConfigureActivity.class,
                            appComponent.oneNoteWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(ImportGoogleDriveActivity.class, appComponent.importGoogleDriveActivitySubcomponentFactoryProvider)
                    .f(AcquireActivity.class, appComponent.acquireActivitySubcomponentFactoryProvider)
                    .f(ExportGoogleDriveActivity.class, appComponent.exportGoogleDriveActivitySubcomponentFactoryProvider)
                    .f(FilterFilePickerActivity.class, appComponent.filterFilePickerActivitySubcomponentFactoryProvider)
                    .f(DeferEventActivity.class, appComponent.deferEventActivitySubcomponentFactoryProvider)
                    .f(NotesWidgetService.class, appComponent.notesWidgetServiceSubcomponentFactoryProvider)
                    .f(GoogleDriveBackupService.class, appComponent.googleDriveBackupServiceSubcomponentFactoryProvider)
                    .f(NoteActionReceiver.class, appComponent.noteActionReceiverSubcomponentFactoryProvider)
                    .f(UpdateReceiver.class, appComponent.updateReceiverSubcomponentFactoryProvider)
                    .f(MainWidget.class, appComponent.mainWidgetSubcomponentFactoryProvider)
                    .f(AllWidget.class, appComponent.allWidgetSubcomponentFactoryProvider)
                    .f(OneNoteWidget.class, appComponent.oneNoteWidgetSubcomponentFactoryProvider)
                    .f(start.StartFragment.class, moduleComponent.startFragmentSubcomponentFactoryProvider)
                    .f(edit.StartFragmentSheet.class, moduleComponent.startFragmentSheetSubcomponentFactoryProvider)
                    .f(start.TagNotesFragment.class, moduleComponent.tagNotesFragmentSubcomponentFactoryProvider)
                    .f(tags.TagPickerFragment.class, moduleComponent.tagPickerFragmentSubcomponentFactoryProvider)
                    .f(start.EventsAdditionalFragment.class,
                            moduleComponent.eventsAdditionalFragmentSubcomponentFactoryProvider)
                    .f(additional.NotesAdditionalFragment.class,
                            moduleComponent.notesAdditionalFragmentSubcomponentFactoryProvider)
                    .f(app.inject.NoteEditFragment.class, moduleComponent.noteEditFragmentSubcomponentFactoryProvider)
                    .f(app.inject.SelectFolderFragment.class, moduleComponent.selectFolderSubcomponentFactoryProvider)
                    .f(app.calendar.events.EventsFragment.class, moduleComponent.eventsFragmentSubcomponentFactoryProvider)
                    .f(app.notes.list.NotesFragment.class, moduleComponent.notesFragmentSubcomponentFactoryProvider)
                    .f(app.notes.list.TrashFragment.class, moduleComponent.trashFragmentSubcomponentFactoryProvider)
                    .f(app.about.SettingsFragment.class, moduleComponent.settingsFragmentSubcomponentFactoryProvider)
                    .f(widgetlist.NotesListWidgetFragment.class,
                            moduleComponent.notesListWidgetFragmentSubcomponentFactoryProvider)
                    .f(filter.FilterSelectFolderWidgetFragment.class,
                            moduleComponent.filterSelectFolderWidgetFragmentSubcomponentFactoryProvider)
                    .f(filter.FilterWidgetFragment.class, moduleComponent.filterWidgetFragmentSubcomponentFactoryProvider)
                    .f(app.pickers.PagePickerSheet.class, pagePickerSheetFactoryProvider)
                    .a();
        }

        /**
         * Entry point required by SettingsFragmentSubcomponent; it delegates to injectActivity.
         */
        @Override
        public void inject(app.about.SettingsFragment instance) {
            injectActivity(instance);
        }
    }

    /**
     * Subcomponent for the page picker sheet. It takes the image manager from the app component
     * and the listener from the settings component that created its factory, so every sheet made
     * through one settings component shares that component's listener provider.
     */
    private static final class PagePickerSheetSubcomponentImpl
            implements components.PagePickerSheetSubcomponent {
        private final PagePickerSheetSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private final MainInjectorComponent mainInjectorComponent;

        private PagePickerSheetSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                MainInjectorComponent mainInjectorComponent, app.pickers.PagePickerSheet seedInstance) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.mainInjectorComponent = mainInjectorComponent;
        }

        private app.pickers.PagePickerSheet injectPagePicker(app.pickers.PagePickerSheet instance) {
            pagepicker.PagePickerSheet_MembersInjector.injectImageManager(instance,
                    appComponent.provideImageManagerProvider.get());
            // get() runs when the sheet is injected, so the listener is resolved from the parent's
            // provider at that moment, not when the factory was created. The cast is needed
            // because the parent's provider is raw-typed.
            pagepicker.PagePickerSheet_MembersInjector.injectListener(instance,
                    (pagepicker.PagePickerListener) mainInjectorComponent.pagePickerListenerProvider.get());
            return instance;
        }

        @Override
        public void inject(app.pickers.PagePickerSheet instance) {
            injectPagePicker(instance);
        }
    }

    /**
     * Trash list component. It injects the same four BaseNotesFragment fields from the same app
     * providers as NotesFragmentSubcomponentImpl, so a change to BaseNotesFragment's injected
     * members needs the same edit in both classes.
     */
    private static final class TrashFragmentSubcomponentImpl
            implements components.TrashFragmentSubcomponent {
        private final TrashFragmentSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private TrashFragmentSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                app.notes.list.TrashFragment seedInstance) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
        }

        /**
         * All four values come from appComponent providers and go through
         * BaseNotesFragment_MembersInjector; TrashFragment has no injector of its own here.
         */
        private app.notes.list.TrashFragment injectTrash(app.notes.list.TrashFragment instance) {
            notes.BaseNotesFragment_MembersInjector.injectTrashData(instance, appComponent.provideTrashDataProvider.get());
            notes.BaseNotesFragment_MembersInjector.injectNotesData(instance, appComponent.provideNotesDataProvider.get());
            notes.BaseNotesFragment_MembersInjector.injectAppServices(instance,
                    appComponent.provideAppServicesProvider.get());
            notes.BaseNotesFragment_MembersInjector.injectNotificationManager(instance,
                    appComponent.provideNotificationManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(app.notes.list.TrashFragment instance) {
            injectTrash(instance);
        }
    }

    /**
     * Notes list component. Its injection mirrors TrashFragmentSubcomponentImpl field for field;
     * only the fragment type differs.
     */
    private static final class NotesFragmentSubcomponentImpl
            implements components.NotesFragmentSubcomponent {
        private final NotesFragmentSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private NotesFragmentSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                app.notes.list.NotesFragment seedInstance) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
        }

        /**
         * Same four fields, in the same order, as injectTrash.
         */
        private app.notes.list.NotesFragment injectNotes(app.notes.list.NotesFragment instance) {
            notes.BaseNotesFragment_MembersInjector.injectTrashData(instance, appComponent.provideTrashDataProvider.get());
            notes.BaseNotesFragment_MembersInjector.injectNotesData(instance, appComponent.provideNotesDataProvider.get());
            notes.BaseNotesFragment_MembersInjector.injectAppServices(instance,
                    appComponent.provideAppServicesProvider.get());
            notes.BaseNotesFragment_MembersInjector.injectNotificationManager(instance,
                    appComponent.provideNotificationManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(app.notes.list.NotesFragment instance) {
            injectNotes(instance);
        }
    }

    /**
     * Events screen component, built the same way as MainInjectorComponent. initialize makes a
     * ColorPicker child factory and a listener provider from the events fragment. inject gives the
     * fragment a DispatchingAndroidInjector whose map sends ColorPicker to that factory.
     */
    private static final class EventsFragmentSubcomponentImpl
            implements components.EventsFragmentSubcomponent {
        /**
         * Each get() returns a new ColorPickerSubcomponentBuilder bound to this component.
         */
        private uf.a_2<components.EventsColorPickerSubcomponent.Factory> colorPickerFactoryProvider;

        private uf.a_2 eventsFragmentProvider;

        /**
         * ColorPickerSubcomponentImpl reads this provider and casts its value to
         * ColorPickerListener, so the object it yields must implement that interface.
         */
        private uf.a_2 colorPickerListenerProvider;

        /**
         * The anonymous provider in initialize uses this field, because inside that anonymous
         * class this would name the provider rather than this component.
         */
        private final EventsFragmentSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private EventsFragmentSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                app.calendar.events.EventsFragment eventsFragmentArg) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            // Calling initialize here makes colorPickerFactoryProvider non-null before
            // buildInjectorMap can read it during inject.
            initialize(eventsFragmentArg);
        }

        /**
         * Rebuilt on every inject call, together with its map.
         */
        private DispatchingAndroidInjector buildInjector() {
            return dagger.android.b_2.a(buildInjectorMap(), t4.u0_2.o());
        }

        private void initialize(app.calendar.events.EventsFragment eventsFragmentArg) {
            this.colorPickerFactoryProvider = new uf.a_2<components.EventsColorPickerSubcomponent.Factory>() {
                @Override
                public components.EventsColorPickerSubcomponent.Factory get() {
                    return new ColorPickerSubcomponentBuilder(appComponent, moduleComponent, self);
                }
            };
            // The events fragment itself is the color picker's listener
            this.eventsFragmentProvider = fe.f_2.a(eventsFragmentArg);
            // Derived from eventsFragmentProvider, so child color pickers receive a value that
            // traces back to eventsFragmentArg.
            this.colorPickerListenerProvider = fe.d_2.b(eventsFragmentProvider);
        }

        /**
         * Sets nine fields: the injector built here, the note date formatter from moduleComponent,
         * and seven values from appComponent providers.
         */
        private app.calendar.events.EventsFragment injectEvents(app.calendar.events.EventsFragment instance) {
            // The injector goes in first; it is built from this component's map, which includes
            // the events ColorPicker factory.
            events.EventsFragment_MembersInjector.injectAndroidInjector(instance, buildInjector());
            events.EventsFragment_MembersInjector.injectNotesData(instance, appComponent.provideNotesDataProvider.get());
            events.EventsFragment_MembersInjector.injectDbDatesObservable(instance,
                    appComponent.provideDbDatesObservableProvider.get());
            events.EventsFragment_MembersInjector.injectAppServices(instance,
                    appComponent.provideAppServicesProvider.get());
            events.EventsFragment_MembersInjector.injectNoteTapListener(instance,
                    appComponent.provideNoteTapListenerProvider.get());
            events.EventsFragment_MembersInjector.injectNotificationManager(instance,
                    appComponent.provideNotificationManagerProvider.get());
            events.EventsFragment_MembersInjector.injectNoteDateFormatter(instance,
                    moduleComponent.provideNoteDateFormatterProvider.get());
            events.EventsFragment_MembersInjector.injectServiceProvider(instance,
                    appComponent.provideServiceProvider.get());
            events.EventsFragment_MembersInjector.injectImageManager(instance,
                    appComponent.provideImageManagerProvider.get());
            return instance;
        }

        // Injector factories for every class this component can inject
        private Map buildInjectorMap() {
            // The final entry maps ColorPicker to this component's own factory, so a ColorPicker
            // injected through this injector is tied to the events component's listener. The note
            // edit map uses the same key with a different factory.
            return t4.u0_2.a(41)
                    .f(MainActivity.class, appComponent.mainActivitySubcomponentFactoryProvider)
                    .f(EditNoteActivity.class, appComponent.editNoteActivitySubcomponentFactoryProvider)
                    .f(NewNoteActivity.class, appComponent.newNoteActivitySubcomponentFactoryProvider)
                    .f(NewWidgetNoteActivity.class, appComponent.newWidgetNoteActivitySubcomponentFactoryProvider)
                    .f(NewNoteWithTextActivity.class, appComponent.newNoteWithTextActivitySubcomponentFactoryProvider)
                    .f(NewNoteWithImagesActivity.class, appComponent.newNoteWithImagesActivitySubcomponentFactoryProvider)
                    .f(ReadNoteActivity.class, appComponent.readNoteActivitySubcomponentFactoryProvider)
                    .f(SelectNoteActivity.class, appComponent.selectNoteActivitySubcomponentFactoryProvider)
                    .f(OpenNoteActivity.class, appComponent.openNoteActivitySubcomponentFactoryProvider)
                    .f(ImageActivity.class, appComponent.imageActivitySubcomponentFactoryProvider)
                    .f(NotesWidgetConfigureActivity.class,
                            appComponent.notesWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(AllNotesWidgetConfigureActivity.class,
                            appComponent.allNotesWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(OneNoteWidgetConfigureActivity.class,
                            appComponent.oneNoteWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(ImportGoogleDriveActivity.class, appComponent.importGoogleDriveActivitySubcomponentFactoryProvider)
                    .f(AcquireActivity.class, appComponent.acquireActivitySubcomponentFactoryProvider)
                    .f(ExportGoogleDriveActivity.class, appComponent.exportGoogleDriveActivitySubcomponentFactoryProvider)
                    .f(FilterFilePickerActivity.class, appComponent.filterFilePickerActivitySubcomponentFactoryProvider)
                    .f(DeferEventActivity.class, appComponent.deferEventActivitySubcomponentFactoryProvider)
                    .f(NotesWidgetService.class, appComponent.notesWidgetServiceSubcomponentFactoryProvider)
                    .f(GoogleDriveBackupService.class, appComponent.googleDriveBackupServiceSubcomponentFactoryProvider)
                    .f(NoteActionReceiver.class, appComponent.noteActionReceiverSubcomponentFactoryProvider)
                    .f(UpdateReceiver.class, appComponent.updateReceiverSubcomponentFactoryProvider)
                    .f(MainWidget.class, appComponent.mainWidgetSubcomponentFactoryProvider)
                    .f(AllWidget.class, appComponent.allWidgetSubcomponentFactoryProvider)
                    .f(OneNoteWidget.class, appComponent.oneNoteWidgetSubcomponentFactoryProvider)
                    .f(start.StartFragment.class, moduleComponent.startFragmentSubcomponentFactoryProvider)
                    .f(edit.StartFragmentSheet.class, moduleComponent.startFragmentSheetSubcomponentFactoryProvider)
                    .f(start.TagNotesFragment.class, moduleComponent.tagNotesFragmentSubcomponentFactoryProvider)
                    .f(tags.TagPickerFragment.class, moduleComponent.tagPickerFragmentSubcomponentFactoryProvider)
                    .f(start.EventsAdditionalFragment.class,
                            moduleComponent.eventsAdditionalFragmentSubcomponentFactoryProvider)
                    .f(additional.NotesAdditionalFragment.class,
                            moduleComponent.notesAdditionalFragmentSubcomponentFactoryProvider)
                    .f(app.inject.NoteEditFragment.class, moduleComponent.noteEditFragmentSubcomponentFactoryProvider)
                    .f(app.inject.SelectFolderFragment.class, moduleComponent.selectFolderSubcomponentFactoryProvider)
                    .f(app.calendar.events.EventsFragment.class, moduleComponent.eventsFragmentSubcomponentFactoryProvider)
                    .f(app.notes.list.NotesFragment.class, moduleComponent.notesFragmentSubcomponentFactoryProvider)
                    .f(app.notes.list.TrashFragment.class, moduleComponent.trashFragmentSubcomponentFactoryProvider)
                    .f(app.about.SettingsFragment.class, moduleComponent.settingsFragmentSubcomponentFactoryProvider)
                    .f(widgetlist.NotesListWidgetFragment.class,
                            moduleComponent.notesListWidgetFragmentSubcomponentFactoryProvider)
                    .f(filter.FilterSelectFolderWidgetFragment.class,
                            moduleComponent.filterSelectFolderWidgetFragmentSubcomponentFactoryProvider)
                    .f(filter.FilterWidgetFragment.class, moduleComponent.filterWidgetFragmentSubcomponentFactoryProvider)
                    .f(colorpicker.ColorPicker.class, colorPickerFactoryProvider)
                    .a();
        }

        /**
         * Entry point required by EventsFragmentSubcomponent; it delegates to injectEvents.
         */
        @Override
        public void inject(app.calendar.events.EventsFragment instance) {
            injectEvents(instance);
        }
    }

    /**
     * Color picker under the events screen. It injects app services and the image manager from the
     * app component, and the listener from the parent events component.
     */
    private static final class ColorPickerSubcomponentImpl
            implements components.EventsColorPickerSubcomponent {
        private final ColorPickerSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private final EventsFragmentSubcomponentImpl eventsFragmentComponent;

        private ColorPickerSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                EventsFragmentSubcomponentImpl eventsFragmentComponent, colorpicker.ColorPicker seedInstance) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            this.eventsFragmentComponent = eventsFragmentComponent;
        }

        private colorpicker.ColorPicker injectColorPicker(colorpicker.ColorPicker instance) {
            colorpicker.ColorPicker_MembersInjector.injectAppServices(instance,
                    appComponent.provideAppServicesProvider.get());
            colorpicker.ColorPicker_MembersInjector.injectImageManager(instance,
                    appComponent.provideImageManagerProvider.get());
            // Resolved from the parent at injection time. The parent's provider was derived from
            // the EventsFragment passed to that parent's constructor, so the picker reports to
            // that fragment's listener provider.
            colorpicker.ColorPicker_MembersInjector.injectListener(instance,
                    (colorpicker.ColorPickerListener) eventsFragmentComponent.colorPickerListenerProvider.get());
            return instance;
        }

        @Override
        public void inject(colorpicker.ColorPicker instance) {
            injectColorPicker(instance);
        }
    }

    /**
     * Folder selection component. Unlike the two list components, it also injects an adapter and
     * the note date formatter from the module component.
     */
    private static final class SelectFolderSubcomponentImpl
            implements components.SelectFolderSubcomponent {
        private final SelectFolderSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private SelectFolderSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                app.inject.SelectFolderFragment seedInstance) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
        }

        /**
         * Sets six fields: the adapter and formatter from moduleComponent, and four values from
         * appComponent providers.
         */
        private app.inject.SelectFolderFragment injectSelectFolder(app.inject.SelectFolderFragment instance) {
            // The adapter is obtained by calling a method on moduleComponent, not through a
            // provider's get().
            edit.SelectFolderFragment_MembersInjector.injectAdapter(instance, moduleComponent.folderPickerAdapter());
            edit.SelectFolderFragment_MembersInjector.injectTrashData(instance,
                    appComponent.provideTrashDataProvider.get());
            edit.SelectFolderFragment_MembersInjector.injectNotesData(instance,
                    appComponent.provideNotesDataProvider.get());
            edit.SelectFolderFragment_MembersInjector.injectAppServices(instance,
                    appComponent.provideAppServicesProvider.get());
            edit.SelectFolderFragment_MembersInjector.injectNotificationManager(instance,
                    appComponent.provideNotificationManagerProvider.get());
            edit.SelectFolderFragment_MembersInjector.injectNoteDateFormatter(instance,
                    moduleComponent.provideNoteDateFormatterProvider.get());
            return instance;
        }

        @Override
        public void inject(app.inject.SelectFolderFragment instance) {
            injectSelectFolder(instance);
        }
    }

    /**
     * Note edit component, structured like the events one. Its ColorPicker child factory is
     * NoteWidgetSubcomponentBuilder, so ColorPicker instances injected through this component's
     * injector are tied to this component rather than to the events component.
     */
    private static final class NoteEditFragmentSubcomponentImpl
            implements components.NoteEditFragmentSubcomponent {
        /**
         * Returns a new NoteWidgetSubcomponentBuilder on each get().
         */
        private uf.a_2<components.NoteEditColorPickerSubcomponent.Factory> colorPickerFactoryProvider;

        private uf.a_2 noteEditFragmentProvider;

        /**
         * Raw-typed provider derived from noteEditFragmentProvider. It is kept as a field so that
         * child components holding a reference to this component can read it.
         */
        private uf.a_2 colorPickerListenerProvider;

        /**
         * The anonymous provider in initialize captures this field, because inside that class this
         * would name the provider.
         */
        private final NoteEditFragmentSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final MainSubcomponentImpl moduleComponent;

        private NoteEditFragmentSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl moduleComponent,
                app.inject.NoteEditFragment noteEditFragmentArg) {
            this.appComponent = appComponent;
            this.moduleComponent = moduleComponent;
            // initialize runs before any inject, so the map built during injection always sees
            // colorPickerFactoryProvider set.
            initialize(noteEditFragmentArg);
        }

        /**
         * A new injector and map are assembled on every inject call.
         */
        private DispatchingAndroidInjector buildInjector() {
            return dagger.android.b_2.a(buildInjectorMap(), t4.u0_2.o());
        }

        private void initialize(app.inject.NoteEditFragment noteEditFragmentArg) {
            this.colorPickerFactoryProvider = new uf.a_2<components.NoteEditColorPickerSubcomponent.Factory>() {
                @Override
                public components.NoteEditColorPickerSubcomponent.Factory get() {
                    return new NoteWidgetSubcomponentBuilder(appComponent, moduleComponent, self);
                }
            };
            // The note edit fragment itself is the color picker's listener
            this.noteEditFragmentProvider = fe.f_2.a(noteEditFragmentArg);
            // Derived from noteEditFragmentProvider, so it traces back to the NoteEditFragment
            // given to the constructor.
            this.colorPickerListenerProvider = fe.d_2.b(noteEditFragmentProvider);
        }

        /**
         * Sets five fields: the injector built here, three appComponent values, and the note date
         * formatter from moduleComponent.
         */
        private app.inject.NoteEditFragment injectNoteEdit(app.inject.NoteEditFragment instance) {
            // The injector is set first; its map sends ColorPicker to this component's
            // NoteWidgetSubcomponentBuilder.
            edit.NoteEditFragment_MembersInjector.injectAndroidInjector(instance, buildInjector());
            edit.NoteEditFragment_MembersInjector.injectNotificationManager(instance,
                    appComponent.provideNotificationManagerProvider.get());
            edit.NoteEditFragment_MembersInjector.injectImageManager(instance,
                    appComponent.provideImageManagerProvider.get());
            edit.NoteEditFragment_MembersInjector.injectAppServices(instance,
                    appComponent.provideAppServicesProvider.get());
            edit.NoteEditFragment_MembersInjector.injectNoteDateFormatter(instance,
                    moduleComponent.provideNoteDateFormatterProvider.get());
            return instance;
        }

        // Injector factories for every class this component can inject
        private Map buildInjectorMap() {
            // Matches the events map entry for entry, except that ColorPicker resolves through
            // this component's colorPickerFactoryProvider to NoteWidgetSubcomponentBuilder.
            return t4.u0_2.a(41)
                    .f(MainActivity.class, appComponent.mainActivitySubcomponentFactoryProvider)
                    .f(EditNoteActivity.class, appComponent.editNoteActivitySubcomponentFactoryProvider)
                    .f(NewNoteActivity.class, appComponent.newNoteActivitySubcomponentFactoryProvider)
                    .f(NewWidgetNoteActivity.class, appComponent.newWidgetNoteActivitySubcomponentFactoryProvider)
                    .f(NewNoteWithTextActivity.class, appComponent.newNoteWithTextActivitySubcomponentFactoryProvider)
                    .f(NewNoteWithImagesActivity.class, appComponent.newNoteWithImagesActivitySubcomponentFactoryProvider)
                    .f(ReadNoteActivity.class, appComponent.readNoteActivitySubcomponentFactoryProvider)
                    .f(SelectNoteActivity.class, appComponent.selectNoteActivitySubcomponentFactoryProvider)
                    .f(OpenNoteActivity.class, appComponent.openNoteActivitySubcomponentFactoryProvider)
                    .f(ImageActivity.class, appComponent.imageActivitySubcomponentFactoryProvider)
                    .f(NotesWidgetConfigureActivity.class,
                            appComponent.notesWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(AllNotesWidgetConfigureActivity.class,
                            appComponent.allNotesWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(OneNoteWidgetConfigureActivity.class,
                            appComponent.oneNoteWidgetConfigureActivitySubcomponentFactoryProvider)
                    .f(ImportGoogleDriveActivity.class, appComponent.importGoogleDriveActivitySubcomponentFactoryProvider)
                    .f(AcquireActivity.class, appComponent.acquireActivitySubcomponentFactoryProvider)
                    .f(ExportGoogleDriveActivity.class, appComponent.exportGoogleDriveActivitySubcomponentFactoryProvider)
                    .f(FilterFilePickerActivity.class, appComponent.filterFilePickerActivitySubcomponentFactoryProvider)
                    .f(DeferEventActivity.class, appComponent.deferEventActivitySubcomponentFactoryProvider)
                    .f(NotesWidgetService.class, appComponent.notesWidgetServiceSubcomponentFactoryProvider)
                    .f(GoogleDriveBackupService.class, appComponent.googleDriveBackupServiceSubcomponentFactoryProvider)
                    .f(NoteActionReceiver.class, appComponent.noteActionReceiverSubcomponentFactoryProvider)
                    .f(UpdateReceiver.class, appComponent.updateReceiverSubcomponentFactoryProvider)
                    .f(MainWidget.class, appComponent.mainWidgetSubcomponentFactoryProvider)
                    .f(AllWidget.class, appComponent.allWidgetSubcomponentFactoryProvider)
                    .f(OneNoteWidget.class, appComponent.oneNoteWidgetSubcomponentFactoryProvider)
                    .f(start.StartFragment.class, moduleComponent.startFragmentSubcomponentFactoryProvider)
                    .f(edit.StartFragmentSheet.class, moduleComponent.startFragmentSheetSubcomponentFactoryProvider)
                    .f(start.TagNotesFragment.class, moduleComponent.tagNotesFragmentSubcomponentFactoryProvider)
                    .f(tags.TagPickerFragment.class, moduleComponent.tagPickerFragmentSubcomponentFactoryProvider)
                    .f(start.EventsAdditionalFragment.class,
                            moduleComponent.eventsAdditionalFragmentSubcomponentFactoryProvider)
                    .f(additional.NotesAdditionalFragment.class,
                            moduleComponent.notesAdditionalFragmentSubcomponentFactoryProvider)
                    .f(app.inject.NoteEditFragment.class, moduleComponent.noteEditFragmentSubcomponentFactoryProvider)
                    .f(app.inject.SelectFolderFragment.class, moduleComponent.selectFolderSubcomponentFactoryProvider)
                    .f(app.calendar.events.EventsFragment.class, moduleComponent.eventsFragmentSubcomponentFactoryProvider)
                    .f(app.notes.list.NotesFragment.class, moduleComponent.notesFragmentSubcomponentFactoryProvider)
                    .f(app.notes.list.TrashFragment.class, moduleComponent.trashFragmentSubcomponentFactoryProvider)
                    .f(app.about.SettingsFragment.class, moduleComponent.settingsFragmentSubcomponentFactoryProvider)
                    .f(widgetlist.NotesListWidgetFragment.class,
                            moduleComponent.notesListWidgetFragmentSubcomponentFactoryProvider)
                    .f(filter.FilterSelectFolderWidgetFragment.class,
                            moduleComponent.filterSelectFolderWidgetFragmentSubcomponentFactoryProvider)
                    .f(filter.FilterWidgetFragment.class, moduleComponent.filterWidgetFragmentSubcomponentFactoryProvider)
                    .f(colorpicker.ColorPicker.class, colorPickerFactoryProvider)
                    .a();
        }

        /**
         * Entry point required by NoteEditFragmentSubcomponent; it delegates to injectNoteEdit.
         */
        @Override
        public void inject(app.inject.NoteEditFragment instance) {
            injectNoteEdit(instance);
        }
    }
}
