/*
 * Builds Dagger injectors for the note app. A Builder takes a Context and creates the app-level
 * component. The nested subcomponent classes each fill one Android object's fields by calling
 * static inject methods, in a fixed order, with values read from providers. App-wide values come
 * through static accessors on AppComponentImpl. NewNoteWithImagesSubcomponentImpl adds providers
 * bound to one activity instance and passes itself as parent to child subcomponents for the
 * dialogs and fragments that activity hosts; those children read the activity's providers back
 * through its static accessors.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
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
 * Nothing in this holder class is instantiated directly; all work happens in the private static
 * nested classes. Those classes reach one another only through the AppComponentImpl and parent
 * references handed to their constructors.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the single Context input before the app-level component exists. build creates a new
     * AppComponentImpl on each call from whatever Context is stored at that moment.
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * This stays null until context is called, and build reads it as is.
         */
        private Context context;

        @Override
        public Builder context(Context context) {
            // The argument goes through fe.i_2.b, and that call's result, cast back to Context, is
            // what gets stored. Returning this lets the calls chain, as in
            // builder.context(ctx).build().
            this.context = (Context) fe.i_2.b(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // The stored field is passed to fe.i_2.a together with Context.class before
            // construction. If context was never called, the value passed is null. The
            // AppComponentImpl built on the next line then receives the same stored Context.
            fe.i_2.a(context, Context.class);
            return new AppComponentImpl(context);
        }
    }

    /**
     * Injects an AllWidget using only app-level providers. The widget handed to the constructor is
     * not kept in a field, so injection works on whatever instance inject later receives.
     */
    private static final class AllWidgetSubcomponentImpl implements subcomponents.AllWidgetSubcomponent {
        private final AllWidgetSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;

        private AllWidgetSubcomponentImpl(AppComponentImpl appComponentImpl, AllWidget widget) {
            this.appComponentImpl = appComponentImpl;
        }

        private AllWidget injectAllWidget(AllWidget widget) {
            // The widget settings are set before the widget manager. Each provider's get is called
            // once per injection, at injection time rather than at construction.
            widgets.WidgetInjector.injectWidgetSettings(widget, (widgets.WidgetSettings) AppComponentImpl.widgetSettingsProvider(appComponentImpl).get());
            widgets.WidgetInjector.injectWidgetManager(widget, (managers.WidgetManager) AppComponentImpl.widgetManagerProvider(appComponentImpl).get());
            return widget;
        }

        @Override
        public void inject(Object instance) {
            // An argument that is not an AllWidget fails here with ClassCastException before any
            // field is set.
            injectInstance((AllWidget) instance);
        }

        public void injectInstance(AllWidget widget) {
            injectAllWidget(widget);
        }
    }

    /**
     * Injects an AcquireActivity. The theme manager, which the other activity injectors in this
     * class also set first, goes in through BaseActivityInjector, and the billing manager goes in
     * through the activity's own injector.
     */
    private static final class AcquireActivitySubcomponentImpl implements subcomponents.AcquireActivitySubcomponent {
        private final AcquireActivitySubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;

        private AcquireActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AcquireActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        private AcquireActivity injectAcquireActivity(AcquireActivity activity) {
            // The theme manager goes in before the billing manager, matching the order used for
            // the other activities in this class.
            base.BaseActivityInjector.injectThemeManager(activity, (app.settings.ThemeManager) AppComponentImpl.themeManagerProvider(appComponentImpl).get());
            app.di.AcquireActivityInjector.injectBillingManager(activity, (managers.BillingManager) AppComponentImpl.billingManagerProvider(appComponentImpl).get());
            return activity;
        }

        @Override
        public void inject(Object instance) {
            // A wrong argument type throws ClassCastException here, before injectAcquireActivity
            // runs.
            injectInstance((AcquireActivity) instance);
        }

        public void injectInstance(AcquireActivity activity) {
            injectAcquireActivity(activity);
        }
    }

    /**
     * Child of ColorDialogOwnerSubcomponentImpl. The parent reference is held, but the only field
     * set, the notes manager, comes from the app-level provider.
     */
    private static final class ColorDialogSubcomponentImpl implements subcomponents.ColorDialogSubcomponent {
        private final ColorDialogSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final ColorDialogOwnerSubcomponentImpl parent;

        private ColorDialogSubcomponentImpl(AppComponentImpl appComponentImpl, ColorDialogOwnerSubcomponentImpl parent, dialogs.ColorDialog dialog) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private dialogs.ColorDialog injectColorDialog(dialogs.ColorDialog dialog) {
            // Each injection calls get on the app-level notes manager provider.
            dialogs.ColorDialogInjector.injectNotesManager(dialog, (managers.NotesManager) AppComponentImpl.notesManagerProvider(appComponentImpl).get());
            return dialog;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((dialogs.ColorDialog) instance);
        }

        public void injectInstance(dialogs.ColorDialog dialog) {
            injectColorDialog(dialog);
        }
    }

    /**
     * Attachments-fragment injector used under the NewNoteWithTextActivity subcomponent. Its
     * injection matches the versions under the other note activities; only the stored parent type
     * differs.
     */
    private static final class TextNoteAttachmentsFragmentSubcomponentImpl implements subcomponents.AttachmentsFragmentSubcomponent {
        private final TextNoteAttachmentsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithTextActivitySubcomponentImpl parent;

        private TextNoteAttachmentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithTextActivitySubcomponentImpl parent, editor.AttachmentsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private editor.AttachmentsFragment injectAttachmentsFragment(editor.AttachmentsFragment fragment) {
            // The image storage is set before the event tracker. Both come from app-level
            // providers, with nothing taken from the parent activity subcomponent.
            editor.AttachmentsFragmentInjector.injectImageStorage(fragment, (storage.ImageStorage) AppComponentImpl.imageStorageProvider(appComponentImpl).get());
            editor.AttachmentsFragmentInjector.injectEventTracker(fragment, (tracking.EventTracker) AppComponentImpl.eventTrackerProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((editor.AttachmentsFragment) instance);
        }

        public void injectInstance(editor.AttachmentsFragment fragment) {
            injectAttachmentsFragment(fragment);
        }
    }

    /**
     * Attachments-fragment injector used under the NewWidgetNoteActivity subcomponent. It sets the
     * same two fields as the text-note and images-note versions.
     */
    private static final class WidgetNoteAttachmentsFragmentSubcomponentImpl implements subcomponents.AttachmentsFragmentSubcomponent {
        private final WidgetNoteAttachmentsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl parent;

        private WidgetNoteAttachmentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl parent, editor.AttachmentsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private editor.AttachmentsFragment injectAttachmentsFragment(editor.AttachmentsFragment fragment) {
            // The image storage and event tracker are both read from app-level providers, so this
            // fragment receives the same sources whichever activity hosts it.
            editor.AttachmentsFragmentInjector.injectImageStorage(fragment, (storage.ImageStorage) AppComponentImpl.imageStorageProvider(appComponentImpl).get());
            editor.AttachmentsFragmentInjector.injectEventTracker(fragment, (tracking.EventTracker) AppComponentImpl.eventTrackerProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((editor.AttachmentsFragment) instance);
        }

        public void injectInstance(editor.AttachmentsFragment fragment) {
            injectAttachmentsFragment(fragment);
        }
    }

    /**
     * Attachments-fragment injector used under the NewNoteActivity subcomponent. It keeps that
     * parent, but the fields it sets come from the app component alone.
     */
    private static final class NewNoteAttachmentsFragmentSubcomponentImpl implements subcomponents.AttachmentsFragmentSubcomponent {
        private final NewNoteAttachmentsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteActivitySubcomponentImpl parent;

        private NewNoteAttachmentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteActivitySubcomponentImpl parent, editor.AttachmentsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private editor.AttachmentsFragment injectAttachmentsFragment(editor.AttachmentsFragment fragment) {
            // The image storage is set first, then the event tracker. Both get calls happen on
            // every injection.
            editor.AttachmentsFragmentInjector.injectImageStorage(fragment, (storage.ImageStorage) AppComponentImpl.imageStorageProvider(appComponentImpl).get());
            editor.AttachmentsFragmentInjector.injectEventTracker(fragment, (tracking.EventTracker) AppComponentImpl.eventTrackerProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((editor.AttachmentsFragment) instance);
        }

        public void injectInstance(editor.AttachmentsFragment fragment) {
            injectAttachmentsFragment(fragment);
        }
    }

    /**
     * Creates AllWidget injectors. Each createInjector call builds a new AllWidgetSubcomponentImpl
     * tied to the same AppComponentImpl passed to this factory.
     */
    private static final class AllWidgetSubcomponentFactory implements subcomponents.AllWidgetSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AllWidgetSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            // A non-AllWidget argument throws ClassCastException here, so no subcomponent is
            // created.
            return createInjector((AllWidget) instance);
        }

        public subcomponents.AllWidgetSubcomponent createInjector(AllWidget widget) {
            // The widget is passed to fe.i_2.b first, and that call's return value is discarded.
            // The constructor then receives the widget itself.
            fe.i_2.b(widget);
            return new AllWidgetSubcomponentImpl(appComponentImpl, widget);
        }
    }

    /**
     * Per-activity injector for NewNoteWithImagesActivity. Every provider field is filled once by
     * initialize during construction. The raw-prefixed fields hold factory results before they
     * pass through fe.d_2.b; the unprefixed fields hold what fe.d_2.b returns, and those are the
     * fields injection and the children read.
     */
    private static final class NewNoteWithImagesSubcomponentImpl implements subcomponents.NewNoteWithImagesSubcomponent {
        /**
         * This field and the six after it back the last seven entries of mapOfInjectorFactories,
         * one for each hosted dialog or fragment type. They are set at the top of initialize.
         */
        private uf.a_2 reminderDialogFactoryProvider;
        private uf.a_2 labelsDialogFactoryProvider;
        private uf.a_2 exportDialogFactoryProvider;
        private uf.a_2 editorFragmentFactoryProvider;
        private uf.a_2 photoFragmentFactoryProvider;
        private uf.a_2 attachmentsFragmentFactoryProvider;
        private uf.a_2 checklistFragmentFactoryProvider;
        /**
         * Holds the result of fe.f_2.a(activity). Both activityProvider and hostActivityProvider
         * are built from it, so it must be assigned before either of them.
         */
        private uf.a_2 activityInstanceProvider;
        /**
         * Shared by the editor controller factory, the checklist controller factory and every
         * child that asks for the activity through activityProviderOf.
         */
        private uf.a_2 activityProvider;
        private uf.a_2 rawEditorControllerProvider;
        private uf.a_2 editorControllerProvider;
        private uf.a_2 hostActivityProvider;
        private uf.a_2 rawWidgetUpdaterProvider;
        private uf.a_2 widgetUpdaterProvider;
        private uf.a_2 rawPremiumCheckerProvider;
        private uf.a_2 premiumCheckerProvider;
        private uf.a_2 rawChecklistControllerProvider;
        private uf.a_2 checklistControllerProvider;
        /**
         * Always equals this. selfOf reads it so that the anonymous providers in initialize can
         * pass this subcomponent as parent.
         */
        private final NewNoteWithImagesSubcomponentImpl self = this;
        /**
         * The source of every app-level provider that this subcomponent and its children read.
         */
        private final DaggerAppComponent.AppComponentImpl appComponentImpl;

        private NewNoteWithImagesSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl, NewNoteWithImagesActivity activity) {
            this.appComponentImpl = appComponentImpl;
            // initialize runs inside the constructor, so every provider field is set before any
            // inject call. injectNewNoteWithImagesActivity and mapOfInjectorFactories read these
            // fields directly and would find null otherwise.
            initialize(activity);
        }

        // Accessors for the nested factories and child subcomponents.
        static DaggerAppComponent.AppComponentImpl appComponentImplOf(NewNoteWithImagesSubcomponentImpl impl) {
            return impl.appComponentImpl;
        }

        /**
         * Children call get on this provider and cast the result to the interface they need:
         * ChecklistHost, EditorHost or ExportDialogListener. The activity must implement each
         * interface a child asks for, or that child's injection throws ClassCastException.
         */
        static uf.a_2 activityProviderOf(NewNoteWithImagesSubcomponentImpl impl) {
            return impl.activityProvider;
        }

        /**
         * The reminder dialog reads the premium checker through this, from the same provider the
         * activity's own checker came from.
         */
        static uf.a_2 premiumCheckerProviderOf(NewNoteWithImagesSubcomponentImpl impl) {
            return impl.premiumCheckerProvider;
        }

        /**
         * The editor fragment reads its controller through this provider, the same one
         * injectNewNoteWithImagesActivity reads for the activity.
         */
        static uf.a_2 editorControllerProviderOf(NewNoteWithImagesSubcomponentImpl impl) {
            return impl.editorControllerProvider;
        }

        /**
         * The anonymous factory providers in initialize pass this result as the parent of every
         * child subcomponent they create.
         */
        static NewNoteWithImagesSubcomponentImpl selfOf(NewNoteWithImagesSubcomponentImpl impl) {
            return impl.self;
        }

        /**
         * Builds a new NoteLoader on each call, so each EditorViewModel gets its own loader rather
         * than the activity's.
         */
        static data.NoteLoader noteLoaderOf(NewNoteWithImagesSubcomponentImpl impl) {
            return impl.newNoteLoader();
        }

        private tools.ShareHelper shareHelper() {
            // A new ShareHelper is built on each call from the activity provider's result cast to
            // AppCompatActivity. If that object is not an AppCompatActivity, the cast throws
            // ClassCastException.
            return new tools.ShareHelper((AppCompatActivity) activityProvider.get());
        }

        private DispatchingAndroidInjector dispatchingAndroidInjector() {
            // A new injector is built on each call from the 32-entry map and t4.u0_2.o(). The
            // activity receives this injector through injectAndroidInjector.
            return dagger.android.b_2.a(mapOfInjectorFactories(), t4.u0_2.o());
        }

        private data.NoteLoader newNoteLoader() {
            // A new NoteLoader is created on each call over the database taken from the app
            // component. Nothing here caches it.
            return new data.NoteLoader(DaggerAppComponent.AppComponentImpl.database(appComponentImpl));
        }

        // Sets up the child injector factories and the providers bound to this activity.
        private void initialize(NewNoteWithImagesActivity activity) {
            // Each get call creates a new factory carrying the app component and this subcomponent
            // as parent. No factory exists until get is called.
            reminderDialogFactoryProvider = new uf.a_2() {
                @Override
                public subcomponents.ReminderDialogSubcomponent.Factory get() {
                    return new ImagesNoteReminderDialogSubcomponentFactory(NewNoteWithImagesSubcomponentImpl.appComponentImplOf(NewNoteWithImagesSubcomponentImpl.this), NewNoteWithImagesSubcomponentImpl.selfOf(NewNoteWithImagesSubcomponentImpl.this));
                }
            };
            // Labels dialogs created through this factory get this subcomponent as parent, but
            // their injection reads only app-level managers.
            labelsDialogFactoryProvider = new uf.a_2() {
                @Override
                public subcomponents.LabelsDialogSubcomponent.Factory get() {
                    return new ImagesNoteLabelsDialogSubcomponentFactory(NewNoteWithImagesSubcomponentImpl.appComponentImplOf(NewNoteWithImagesSubcomponentImpl.this), NewNoteWithImagesSubcomponentImpl.selfOf(NewNoteWithImagesSubcomponentImpl.this));
                }
            };
            // The export dialog's factory passes this subcomponent on, so the dialog can reach the
            // activity as its listener.
            exportDialogFactoryProvider = new uf.a_2() {
                @Override
                public subcomponents.ExportDialogSubcomponent.Factory get() {
                    return new ImagesNoteExportDialogSubcomponentFactory(NewNoteWithImagesSubcomponentImpl.appComponentImplOf(NewNoteWithImagesSubcomponentImpl.this), NewNoteWithImagesSubcomponentImpl.selfOf(NewNoteWithImagesSubcomponentImpl.this));
                }
            };
            // Editor fragments created through this factory get the parent's activity, editor
            // controller and note loader.
            editorFragmentFactoryProvider = new uf.a_2() {
                @Override
                public subcomponents.EditorFragmentSubcomponent.Factory get() {
                    return new ImagesNoteEditorFragmentSubcomponentFactory(NewNoteWithImagesSubcomponentImpl.appComponentImplOf(NewNoteWithImagesSubcomponentImpl.this), NewNoteWithImagesSubcomponentImpl.selfOf(NewNoteWithImagesSubcomponentImpl.this));
                }
            };
            // Photo fragments get only app-level values, but the factory still passes this
            // subcomponent as parent.
            photoFragmentFactoryProvider = new uf.a_2() {
                @Override
                public subcomponents.PhotoFragmentSubcomponent.Factory get() {
                    return new ImagesNotePhotoFragmentSubcomponentFactory(NewNoteWithImagesSubcomponentImpl.appComponentImplOf(NewNoteWithImagesSubcomponentImpl.this), NewNoteWithImagesSubcomponentImpl.selfOf(NewNoteWithImagesSubcomponentImpl.this));
                }
            };
            // This is the images-note version of the attachments factory; the text, widget and
            // plain note activities use their own versions.
            attachmentsFragmentFactoryProvider = new uf.a_2() {
                @Override
                public subcomponents.AttachmentsFragmentSubcomponent.Factory get() {
                    return new ImagesNoteAttachmentsFragmentSubcomponentFactory(NewNoteWithImagesSubcomponentImpl.appComponentImplOf(NewNoteWithImagesSubcomponentImpl.this), NewNoteWithImagesSubcomponentImpl.selfOf(NewNoteWithImagesSubcomponentImpl.this));
                }
            };
            // Checklist fragments created through this factory reach the activity through the
            // parent's activityProvider.
            checklistFragmentFactoryProvider = new uf.a_2() {
                @Override
                public subcomponents.ChecklistFragmentSubcomponent.Factory get() {
                    return new ImagesNoteChecklistFragmentSubcomponentFactory(NewNoteWithImagesSubcomponentImpl.appComponentImplOf(NewNoteWithImagesSubcomponentImpl.this), NewNoteWithImagesSubcomponentImpl.selfOf(NewNoteWithImagesSubcomponentImpl.this));
                }
            };
            // Order matters here: activityInstanceProvider is assigned first, then wrapped into
            // activityProvider, which feeds the editor controller factory, whose result is wrapped
            // again. The next line and the checklist line both read fields set here, so this line
            // must run before them.
            editorControllerProvider = fe.d_2.b(rawEditorControllerProvider = editor.EditorControllerFactory.create(activityProvider = fe.d_2.b(activityInstanceProvider = fe.f_2.a(activity))));
            // Reads activityInstanceProvider, so it depends on the line above.
            // hostActivityProvider is a second fe.d_2.b result over the same instance provider,
            // separate from activityProvider, and it is paired with the app widget manager to
            // build the widget updater.
            widgetUpdaterProvider = fe.d_2.b(rawWidgetUpdaterProvider = tools.WidgetUpdaterFactory.create(hostActivityProvider = fe.d_2.b(activityInstanceProvider), DaggerAppComponent.AppComponentImpl.widgetManagerProvider(appComponentImpl)));
            // The premium checker is built from the app-level billing manager and preferences
            // only, so it does not depend on the activity fields above.
            premiumCheckerProvider = fe.d_2.b(rawPremiumCheckerProvider = tools.PremiumCheckerFactory.create(DaggerAppComponent.AppComponentImpl.billingManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.preferencesProvider(appComponentImpl)));
            // Reuses activityProvider from the editor controller line. If this line ran first, the
            // factory would receive null in place of the activity provider.
            checklistControllerProvider = fe.d_2.b(rawChecklistControllerProvider = checklist.ChecklistControllerFactory.create(activityProvider, DaggerAppComponent.AppComponentImpl.notesManagerProvider(appComponentImpl)));
        }

        /**
         * Sets the theme manager through BaseActivityInjector first, then the shared note-activity
         * fields, then the images-specific note loader last. The editor controller, widget
         * updater, premium checker and checklist controller come from this subcomponent's
         * providers; the share helper and note loader are new for each injection; everything else
         * comes from the app level.
         */
        private NewNoteWithImagesActivity injectNewNoteWithImagesActivity(NewNoteWithImagesActivity activity) {
            base.BaseActivityInjector.injectThemeManager(activity, (app.settings.ThemeManager) DaggerAppComponent.AppComponentImpl.themeManagerProvider(appComponentImpl).get());
            // A new dispatching injector is built on each injection. Its dialog and fragment
            // entries depend on initialize having run.
            notes.NoteActivityInjector.injectAndroidInjector(activity, dispatchingAndroidInjector());
            notes.NoteActivityInjector.injectNotesManager(activity, (managers.NotesManager) DaggerAppComponent.AppComponentImpl.notesManagerProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectSettingsManager(activity, (managers.SettingsManager) DaggerAppComponent.AppComponentImpl.settingsManagerProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectReminderManager(activity, (managers.ReminderManager) DaggerAppComponent.AppComponentImpl.reminderManagerProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectSyncManager(activity, (sync.SyncManager) DaggerAppComponent.AppComponentImpl.syncManagerProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectWidgetManager(activity, (managers.WidgetManager) DaggerAppComponent.AppComponentImpl.widgetManagerProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectAlarmScheduler(activity, (scheduling.AlarmScheduler) DaggerAppComponent.AppComponentImpl.alarmSchedulerProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectEventScheduler(activity, (scheduling.EventScheduler) DaggerAppComponent.AppComponentImpl.eventSchedulerProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectNotificationHelper(activity, (com.torvero.tonote.services.NotificationHelper) DaggerAppComponent.AppComponentImpl.notificationHelperProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectFileStorage(activity, (storage.FileStorage) DaggerAppComponent.AppComponentImpl.fileStorageProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectAudioStorage(activity, (storage.AudioStorage) DaggerAppComponent.AppComponentImpl.audioStorageProvider(appComponentImpl).get());
            notes.NoteActivityInjector.injectAttachmentStorage(activity, (app.data.AttachmentStorage) DaggerAppComponent.AppComponentImpl.attachmentStorageProvider(appComponentImpl).get());
            // From here to the checklist controller, apart from the event tracker and share
            // helper, values come from providers that are bound to this activity instance.
            notes.NoteActivityInjector.injectEditorController(activity, (editor.EditorController) editorControllerProvider.get());
            notes.NoteActivityInjector.injectWidgetUpdater(activity, (tools.WidgetUpdater) widgetUpdaterProvider.get());
            notes.NoteActivityInjector.injectPremiumChecker(activity, (tools.PremiumChecker) premiumCheckerProvider.get());
            notes.NoteActivityInjector.injectEventTracker(activity, (tracking.EventTracker) DaggerAppComponent.AppComponentImpl.eventTrackerProvider(appComponentImpl).get());
            // The share helper is built new here; it is not taken from a provider.
            notes.NoteActivityInjector.injectShareHelper(activity, shareHelper());
            notes.NoteActivityInjector.injectChecklistController(activity, (checklist.ChecklistController) checklistControllerProvider.get());
            // This NoteLoader is separate from the one each EditorViewModel gets, because
            // newNoteLoader builds a new one on every call.
            notes.ImagesNoteActivityInjector.injectNoteLoader(activity, newNoteLoader());
            return activity;
        }

        /**
         * Pairs each Android class with the factory that injects it. The first 25 entries come
         * from AppComponentImpl accessors. The last 7, for the hosted dialogs and fragments, come
         * from this subcomponent's providers, so those children are injected with this activity as
         * parent. The final a() call's result is returned as the Map.
         */
        private Map mapOfInjectorFactories() {
            return t4.u0_2.a(32).f(MainActivity.class, DaggerAppComponent.AppComponentImpl.mainActivityInjectorFactory(appComponentImpl)).f(EditNoteActivity.class, DaggerAppComponent.AppComponentImpl.editNoteActivityInjectorFactory(appComponentImpl))
                    .f(NewNoteActivity.class, DaggerAppComponent.AppComponentImpl.newNoteActivityInjectorFactory(appComponentImpl)).f(NewWidgetNoteActivity.class, DaggerAppComponent.AppComponentImpl.newWidgetNoteActivityInjectorFactory(appComponentImpl))
                    .f(NewNoteWithTextActivity.class, DaggerAppComponent.AppComponentImpl.newNoteWithTextActivityInjectorFactory(appComponentImpl)).f(NewNoteWithImagesActivity.class, DaggerAppComponent.AppComponentImpl.newNoteWithImagesActivityInjectorFactory(appComponentImpl))
                    .f(ReadNoteActivity.class, DaggerAppComponent.AppComponentImpl.readNoteActivityInjectorFactory(appComponentImpl)).f(SelectNoteActivity.class, DaggerAppComponent.AppComponentImpl.selectNoteActivityInjectorFactory(appComponentImpl))
                    .f(OpenNoteActivity.class, DaggerAppComponent.AppComponentImpl.openNoteActivityInjectorFactory(appComponentImpl)).f(ImageActivity.class, DaggerAppComponent.AppComponentImpl.imageActivityInjectorFactory(appComponentImpl))
                    .f(NotesWidgetConfigureActivity.class, DaggerAppComponent.AppComponentImpl.notesWidgetConfigureActivityInjectorFactory(appComponentImpl))
                    .f(AllNotesWidgetConfigureActivity.class, DaggerAppComponent.AppComponentImpl.allNotesWidgetConfigureActivityInjectorFactory(appComponentImpl))
                    .f(OneNoteWidgetConfigureActivity.class, DaggerAppComponent.AppComponentImpl.oneNoteWidgetConfigureActivityInjectorFactory(appComponentImpl)).f(ImportGoogleDriveActivity.class, DaggerAppComponent.AppComponentImpl.importGoogleDriveActivityInjectorFactory(appComponentImpl))
                    .f(AcquireActivity.class, DaggerAppComponent.AppComponentImpl.acquireActivityInjectorFactory(appComponentImpl)).f(ExportGoogleDriveActivity.class, DaggerAppComponent.AppComponentImpl.exportGoogleDriveActivityInjectorFactory(appComponentImpl))
                    .f(FilterFilePickerActivity.class, DaggerAppComponent.AppComponentImpl.filterFilePickerActivityInjectorFactory(appComponentImpl)).f(DeferEventActivity.class, DaggerAppComponent.AppComponentImpl.deferEventActivityInjectorFactory(appComponentImpl))
                    .f(NotesWidgetService.class, DaggerAppComponent.AppComponentImpl.notesWidgetServiceInjectorFactory(appComponentImpl)).f(GoogleDriveBackupService.class, DaggerAppComponent.AppComponentImpl.googleDriveBackupServiceInjectorFactory(appComponentImpl))
                    .f(NoteActionReceiver.class, DaggerAppComponent.AppComponentImpl.noteActionReceiverInjectorFactory(appComponentImpl)).f(UpdateReceiver.class, DaggerAppComponent.AppComponentImpl.updateReceiverInjectorFactory(appComponentImpl))
                    .f(MainWidget.class, DaggerAppComponent.AppComponentImpl.mainWidgetInjectorFactory(appComponentImpl)).f(AllWidget.class, DaggerAppComponent.AppComponentImpl.allWidgetInjectorFactory(appComponentImpl)).f(OneNoteWidget.class, DaggerAppComponent.AppComponentImpl.oneNoteWidgetInjectorFactory(appComponentImpl))
                    .f(dialogs.ReminderDialog.class, reminderDialogFactoryProvider).f(dialogs.LabelsDialog.class, labelsDialogFactoryProvider).f(sharing.ExportDialog.class, exportDialogFactoryProvider).f(editor.EditorFragment.class, editorFragmentFactoryProvider).f(editor.PhotoFragment.class, photoFragmentFactoryProvider)
                    .f(editor.AttachmentsFragment.class, attachmentsFragmentFactoryProvider).f(app.checklist.ChecklistFragment.class, checklistFragmentFactoryProvider).a();
        }

        @Override
        public void inject(Object instance) {
            // An argument that is not a NewNoteWithImagesActivity throws ClassCastException before
            // any field is set.
            injectInstance((NewNoteWithImagesActivity) instance);
        }

        public void injectInstance(NewNoteWithImagesActivity activity) {
            injectNewNoteWithImagesActivity(activity);
        }
    }

    /**
     * Checklist-fragment injector under the images-note activity. The notes manager comes from the
     * app level, while the host comes from the parent's activity provider.
     */
    private static final class ImagesNoteChecklistFragmentSubcomponentImpl implements subcomponents.ChecklistFragmentSubcomponent {
        private final ImagesNoteChecklistFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesSubcomponentImpl parent;

        private ImagesNoteChecklistFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesSubcomponentImpl parent, app.checklist.ChecklistFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private app.checklist.ChecklistFragment injectChecklistFragment(app.checklist.ChecklistFragment fragment) {
            checklist.ChecklistFragmentInjector.injectNotesManager(fragment, (managers.NotesManager) AppComponentImpl.notesManagerProvider(appComponentImpl).get());
            // The parent's activity is cast to ChecklistHost, so a host activity that does not
            // implement it throws ClassCastException here, after the notes manager has already
            // been set.
            checklist.ChecklistFragmentInjector.injectHost(fragment, (checklist.ChecklistHost) NewNoteWithImagesSubcomponentImpl.activityProviderOf(parent).get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((app.checklist.ChecklistFragment) instance);
        }

        public void injectInstance(app.checklist.ChecklistFragment fragment) {
            injectChecklistFragment(fragment);
        }
    }

    /**
     * Attachments-fragment injector under the images-note activity. It sets the same two fields as
     * the text, widget and plain note versions.
     */
    private static final class ImagesNoteAttachmentsFragmentSubcomponentImpl implements subcomponents.AttachmentsFragmentSubcomponent {
        private final ImagesNoteAttachmentsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesSubcomponentImpl parent;

        private ImagesNoteAttachmentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesSubcomponentImpl parent, editor.AttachmentsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private editor.AttachmentsFragment injectAttachmentsFragment(editor.AttachmentsFragment fragment) {
            // Both values come from the app level, so nothing here depends on which activity the
            // parent holds.
            editor.AttachmentsFragmentInjector.injectImageStorage(fragment, (storage.ImageStorage) AppComponentImpl.imageStorageProvider(appComponentImpl).get());
            editor.AttachmentsFragmentInjector.injectEventTracker(fragment, (tracking.EventTracker) AppComponentImpl.eventTrackerProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((editor.AttachmentsFragment) instance);
        }

        public void injectInstance(editor.AttachmentsFragment fragment) {
            injectAttachmentsFragment(fragment);
        }
    }

    /**
     * Photo-fragment injector under the images-note activity. It sets image storage and the event
     * tracker, both from the app level.
     */
    private static final class ImagesNotePhotoFragmentSubcomponentImpl implements subcomponents.PhotoFragmentSubcomponent {
        private final ImagesNotePhotoFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesSubcomponentImpl parent;

        private ImagesNotePhotoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesSubcomponentImpl parent, editor.PhotoFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private editor.PhotoFragment injectPhotoFragment(editor.PhotoFragment fragment) {
            // The image storage is set before the event tracker; each injection calls get on both
            // providers.
            editor.PhotoFragmentInjector.injectImageStorage(fragment, (storage.ImageStorage) AppComponentImpl.imageStorageProvider(appComponentImpl).get());
            editor.PhotoFragmentInjector.injectEventTracker(fragment, (tracking.EventTracker) AppComponentImpl.eventTrackerProvider(appComponentImpl).get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((editor.PhotoFragment) instance);
        }

        public void injectInstance(editor.PhotoFragment fragment) {
            injectPhotoFragment(fragment);
        }
    }

    /**
     * Editor-fragment injector under the images-note activity. This child reads all three of its
     * values from the parent.
     */
    private static final class ImagesNoteEditorFragmentSubcomponentImpl implements subcomponents.EditorFragmentSubcomponent {
        private final ImagesNoteEditorFragmentSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesSubcomponentImpl parent;

        private ImagesNoteEditorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesSubcomponentImpl parent, editor.EditorFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private editor.EditorFragment injectEditorFragment(editor.EditorFragment fragment) {
            // The parent's activity must implement EditorHost; otherwise the cast throws
            // ClassCastException before the controller is set.
            editor.EditorFragmentInjector.injectHost(fragment, (editor.EditorHost) NewNoteWithImagesSubcomponentImpl.activityProviderOf(parent).get());
            // The controller is read from the same provider the activity's editor controller came
            // from.
            editor.EditorFragmentInjector.injectController(fragment, (editor.EditorController) NewNoteWithImagesSubcomponentImpl.editorControllerProviderOf(parent).get());
            // The view model is the last field set, and each injection builds a new one.
            editor.EditorFragmentInjector.injectViewModel(fragment, newEditorViewModel());
            return fragment;
        }

        private editor.EditorViewModel newEditorViewModel() {
            // The loader comes from the parent's noteLoaderOf, which creates a new NoteLoader over
            // the app database on every call.
            return new editor.EditorViewModel(NewNoteWithImagesSubcomponentImpl.noteLoaderOf(parent));
        }

        @Override
        public void inject(Object instance) {
            injectInstance((editor.EditorFragment) instance);
        }

        public void injectInstance(editor.EditorFragment fragment) {
            injectEditorFragment(fragment);
        }
    }

    /**
     * Export-dialog injector under the images-note activity. The notification helper and file
     * storage come from the app level, and the listener is the parent's activity.
     */
    private static final class ImagesNoteExportDialogSubcomponentImpl implements subcomponents.ExportDialogSubcomponent {
        private final ImagesNoteExportDialogSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesSubcomponentImpl parent;

        private ImagesNoteExportDialogSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesSubcomponentImpl parent, sharing.ExportDialog dialog) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private sharing.ExportDialog injectExportDialog(sharing.ExportDialog dialog) {
            sharing.ExportDialogInjector.injectNotificationHelper(dialog, (com.torvero.tonote.services.NotificationHelper) AppComponentImpl.notificationHelperProvider(appComponentImpl).get());
            sharing.ExportDialogInjector.injectFileStorage(dialog, (storage.FileStorage) AppComponentImpl.fileStorageProvider(appComponentImpl).get());
            // The listener is set last. If the activity does not implement ExportDialogListener,
            // the cast throws ClassCastException after the first two fields are already set.
            sharing.ExportDialogInjector.injectListener(dialog, (sharing.ExportDialogListener) NewNoteWithImagesSubcomponentImpl.activityProviderOf(parent).get());
            return dialog;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((sharing.ExportDialog) instance);
        }

        public void injectInstance(sharing.ExportDialog dialog) {
            injectExportDialog(dialog);
        }
    }

    /**
     * Labels-dialog injector under the images-note activity. It sets the notes manager, then the
     * settings manager, both taken from the app level.
     */
    private static final class ImagesNoteLabelsDialogSubcomponentImpl implements subcomponents.LabelsDialogSubcomponent {
        private final ImagesNoteLabelsDialogSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesSubcomponentImpl parent;

        private ImagesNoteLabelsDialogSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesSubcomponentImpl parent, dialogs.LabelsDialog dialog) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private dialogs.LabelsDialog injectLabelsDialog(dialogs.LabelsDialog dialog) {
            dialogs.LabelsDialogInjector.injectNotesManager(dialog, (managers.NotesManager) AppComponentImpl.notesManagerProvider(appComponentImpl).get());
            dialogs.LabelsDialogInjector.injectSettingsManager(dialog, (managers.SettingsManager) AppComponentImpl.settingsManagerProvider(appComponentImpl).get());
            return dialog;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((dialogs.LabelsDialog) instance);
        }

        public void injectInstance(dialogs.LabelsDialog dialog) {
            injectLabelsDialog(dialog);
        }
    }

    /**
     * Reminder-dialog injector under the images-note activity. The notes manager comes from the
     * app level and the premium checker from the parent.
     */
    private static final class ImagesNoteReminderDialogSubcomponentImpl implements subcomponents.ReminderDialogSubcomponent {
        private final ImagesNoteReminderDialogSubcomponentImpl self = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesSubcomponentImpl parent;

        private ImagesNoteReminderDialogSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesSubcomponentImpl parent, dialogs.ReminderDialog dialog) {
            this.appComponentImpl = appComponentImpl;
            this.parent = parent;
        }

        private dialogs.ReminderDialog injectReminderDialog(dialogs.ReminderDialog dialog) {
            dialogs.ReminderDialogInjector.injectNotesManager(dialog, (managers.NotesManager) AppComponentImpl.notesManagerProvider(appComponentImpl).get());
            // The premium checker is read through the parent's provider, the same one the
            // activity's checker came from.
            dialogs.ReminderDialogInjector.injectPremiumChecker(dialog, (tools.PremiumChecker) NewNoteWithImagesSubcomponentImpl.premiumCheckerProviderOf(parent).get());
            return dialog;
        }

        @Override
        public void inject(Object instance) {
            injectInstance((dialogs.ReminderDialog) instance);
        }

        public void injectInstance(dialogs.ReminderDialog dialog) {
            injectReminderDialog(dialog);
        }
    }
}
