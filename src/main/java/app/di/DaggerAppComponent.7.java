/*
 * Wires dependencies into the app's activities, fragments, dialogs and widgets through a builder,
 * a set of per-target injector classes and per-target factories. A Builder collects the Context
 * and creates the app-level component. Each injector receives that component and copies providers
 * from it into the target's fields through static helper methods. The injector for
 * NewWidgetNoteActivity builds its own memoized providers for the attachment selector, details
 * presenter, font options presenter and reminder notifier. It hands these to the fragment and
 * dialog injectors it creates, so all of them share one instance of each per activity. Its
 * initialize step must finish before any injection or map lookup, because both read the providers
 * that step assigns.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.audio.AttachmentListener;
import app.ui.audio.AttachmentSelector;
import app.ui.audio.AudioAttachmentSheet;
import audio.DetailProviderModule;
import app.ui.audio.EditorInjectionHelper;
import app.ui.audio.EditorTarget;
import app.ui.audio.PickerInjectionHelper;
import app.ui.audio.SoundRecordDialog;
import audio.SoundRecordInjectionHelper;
import app.ui.audio.SoundRecorder;
import base.BaseActivityInjector;
import app.checklist.ChecklistFragment;
import checklist.ChecklistInjectionHelper;
import app.checklist.ConfigInjectionHelper;
import app.checklist.NoteEditorFragment;
import checklist.NoteEditorInjectionHelper;
import app.checklist.PlainTextFragment;
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;
import colorselect.ColorPickerInjectionHelper;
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
import app.data.AttachmentDatabase;
import app.data.AttachmentStorage;
import app.data.ColorDao;
import app.data.NoteDao;
import app.details.AttachmentOpener;
import details.AttachmentsModule;
import details.DetailsModule;
import app.details.DetailsPresenter;
import app.details.FontOptionsPresenter;
import dialog.DialogInjectionHelper;
import app.event.editor.EventEditDialog;
import editor.EventEditInjectionHelper;
import app.event.editor.NoteEventListener;
import app.event.editor.ReminderNotifier;
import editor.ReminderNotifierModule;
import app.encryption.EncryptionProvider;
import encryption.NoteEncryption;
import injectors.AcquireActivitySubcomponent;
import injectors.AllWidgetSubcomponent;
import injectors.AudioAttachmentSheetSubcomponent;
import injectors.ChecklistFragmentSubcomponent;
import injectors.ColorPickerDialogSubcomponent;
import injectors.EditorTargetSubcomponent;
import injectors.EventEditDialogSubcomponent;
import injectors.NewWidgetNoteActivitySubcomponent;
import injectors.NoteEditorFragmentSubcomponent;
import injectors.PlainTextFragmentSubcomponent;
import injectors.SoundRecordDialogSubcomponent;
import app.notes.notifications.NoteActionListener;
import product.AcquireActivityHelper;
import recording.RecordingStorage;
import app.settings.EditingPreference;
import app.settings.HintPreference;
import app.settings.RingtoneSettings;
import app.settings.SecurityPreference;
import app.settings.ThemeManager;
import app.settings.VersionPreference;
import app.share.ShareService;
import widget.WidgetInjectionHelper;
import widget.WidgetManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Serves only as a container for the nested builder, factory and injector classes, and declares no
 * members of its own.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the single required input, a Context, and turns it into the app-level component.
     * Call context(...) before build().
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * Stays null until context(...) is called, and build() checks for that.
         */
        private Context context;

        @Override
        public Builder context(Context context) {
            // Preconditions.checkNotNull throws NullPointerException at once on null, so the error
            // appears at the call that passed it and not later in build().
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if context(...) was never called, so a component is
            // never created without a Context.
            Preconditions.checkBuilderRequirement(context, Context.class);
            // Each call creates a new component around the same Context; the builder keeps no
            // reference to what it returns.
            return new AppComponentImpl(context);
        }
    }

    /**
     * Injects an AllWidget with the app-wide widget manager and security preference. It holds the
     * parent component so each inject call can read that component's providers when it runs.
     */
    private static final class AllWidgetSubcomponentImpl implements AllWidgetSubcomponent {
        private final AllWidgetSubcomponentImpl allWidgetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private AllWidgetSubcomponentImpl(AppComponentImpl appComponentImpl, AllWidget widget) {
            this.appComponentImpl = appComponentImpl;
        }

        private AllWidget injectAllWidget(AllWidget widget) {
            // The widget manager is set before the security preference; the casts are needed
            // because the parent's providers are raw types.
            WidgetInjectionHelper.injectWidgetManager(widget, (WidgetManager) appComponentImpl.widgetManagerProvider.get());
            WidgetInjectionHelper.injectSecurityPreference(widget, (SecurityPreference) appComponentImpl.securityPreferenceProvider.get());
            return widget;
        }

        @Override
        public void inject(AllWidget widget) {
            // Delegates to the private method so that method can return the widget for chaining,
            // while the interface method returns nothing.
            injectAllWidget(widget);
        }
    }

    /**
     * Injects AcquireActivity with the theme manager that the base activity injector sets and the
     * version preference that the acquire helper sets, both taken from the app component.
     */
    private static final class AcquireActivitySubcomponentImpl implements AcquireActivitySubcomponent {
        private final AcquireActivitySubcomponentImpl acquireActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private AcquireActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AcquireActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        private AcquireActivity injectAcquireActivity(AcquireActivity activity) {
            // The theme manager goes in first through the shared base-activity helper, the same
            // step NewWidgetNoteActivity's injector takes first.
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponentImpl.provideThemeManagerProvider.get());
            AcquireActivityHelper.injectVersionPreference(activity, (VersionPreference) appComponentImpl.versionPreferenceProvider.get());
            return activity;
        }

        @Override
        public void inject(AcquireActivity activity) {
            injectAcquireActivity(activity);
        }
    }

    /**
     * Injects a PlainTextFragment opened under ReadNoteActivity. It keeps a link to that
     * activity's injector as well as to the app component, but reads only the app-wide editing
     * preference.
     */
    private static final class ReadNotePlainTextFragmentSubcomponentImpl implements PlainTextFragmentSubcomponent {
        private final ReadNotePlainTextFragmentSubcomponentImpl readNotePlainTextFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ReadNoteActivitySubcomponentImpl readNoteActivitySubcomponentImpl;

        private ReadNotePlainTextFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ReadNoteActivitySubcomponentImpl readNoteActivitySubcomponentImpl, PlainTextFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.readNoteActivitySubcomponentImpl = readNoteActivitySubcomponentImpl;
        }

        private PlainTextFragment injectPlainTextFragment(PlainTextFragment fragment) {
            // Only the editing preference is set here; any other fields of the fragment keep
            // whatever value they had before injection.
            ConfigInjectionHelper.injectEditingPreference(fragment, (EditingPreference) appComponentImpl.editingPreferenceProvider.get());
            return fragment;
        }

        @Override
        public void inject(PlainTextFragment fragment) {
            injectPlainTextFragment(fragment);
        }
    }

    /**
     * Injects an EditorTarget hosted by NewNoteWithImagesActivity with the app-wide attachment
     * storage and share service. The body matches the other EditorTarget injectors; only the
     * parent activity injector it stores differs.
     */
    private static final class NewNoteWithImagesEditorTargetSubcomponentImpl implements EditorTargetSubcomponent {
        private final NewNoteWithImagesEditorTargetSubcomponentImpl newNoteWithImagesEditorTargetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithImagesActivitySubcomponentImpl newNoteWithImagesActivitySubcomponentImpl;

        private NewNoteWithImagesEditorTargetSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithImagesActivitySubcomponentImpl newNoteWithImagesActivitySubcomponentImpl, EditorTarget editorTarget) {
            this.appComponentImpl = appComponentImpl;
            this.newNoteWithImagesActivitySubcomponentImpl = newNoteWithImagesActivitySubcomponentImpl;
        }

        private EditorTarget injectEditorTarget(EditorTarget editorTarget) {
            // The storage is set before the share service, each taken from the app component at
            // injection time.
            EditorInjectionHelper.injectAttachmentStorage(editorTarget, (AttachmentStorage) appComponentImpl.attachmentStorageProvider.get());
            EditorInjectionHelper.injectShareService(editorTarget, (ShareService) appComponentImpl.shareServiceProvider.get());
            return editorTarget;
        }

        @Override
        public void inject(EditorTarget editorTarget) {
            injectEditorTarget(editorTarget);
        }
    }

    /**
     * EditorTarget injector for targets hosted by NewNoteWithTextActivity. It sets the same two
     * app-wide dependencies as the other EditorTarget injectors.
     */
    private static final class NewNoteWithTextEditorTargetSubcomponentImpl implements EditorTargetSubcomponent {
        private final NewNoteWithTextEditorTargetSubcomponentImpl newNoteWithTextEditorTargetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteWithTextActivitySubcomponentImpl newNoteWithTextActivitySubcomponentImpl;

        private NewNoteWithTextEditorTargetSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteWithTextActivitySubcomponentImpl newNoteWithTextActivitySubcomponentImpl, EditorTarget editorTarget) {
            this.appComponentImpl = appComponentImpl;
            this.newNoteWithTextActivitySubcomponentImpl = newNoteWithTextActivitySubcomponentImpl;
        }

        private EditorTarget injectEditorTarget(EditorTarget editorTarget) {
            EditorInjectionHelper.injectAttachmentStorage(editorTarget, (AttachmentStorage) appComponentImpl.attachmentStorageProvider.get());
            EditorInjectionHelper.injectShareService(editorTarget, (ShareService) appComponentImpl.shareServiceProvider.get());
            return editorTarget;
        }

        @Override
        public void inject(EditorTarget editorTarget) {
            injectEditorTarget(editorTarget);
        }
    }

    /**
     * EditorTarget injector for targets hosted by NewNoteActivity. It sets the same attachment
     * storage and share service as the other EditorTarget injectors.
     */
    private static final class NewNoteEditorTargetSubcomponentImpl implements EditorTargetSubcomponent {
        private final NewNoteEditorTargetSubcomponentImpl newNoteEditorTargetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewNoteActivitySubcomponentImpl newNoteActivitySubcomponentImpl;

        private NewNoteEditorTargetSubcomponentImpl(AppComponentImpl appComponentImpl, NewNoteActivitySubcomponentImpl newNoteActivitySubcomponentImpl, EditorTarget editorTarget) {
            this.appComponentImpl = appComponentImpl;
            this.newNoteActivitySubcomponentImpl = newNoteActivitySubcomponentImpl;
        }

        private EditorTarget injectEditorTarget(EditorTarget editorTarget) {
            EditorInjectionHelper.injectAttachmentStorage(editorTarget, (AttachmentStorage) appComponentImpl.attachmentStorageProvider.get());
            EditorInjectionHelper.injectShareService(editorTarget, (ShareService) appComponentImpl.shareServiceProvider.get());
            return editorTarget;
        }

        @Override
        public void inject(EditorTarget editorTarget) {
            injectEditorTarget(editorTarget);
        }
    }

    /**
     * Creates AllWidget injectors on request. Each create call returns a new injector bound to the
     * same app component.
     */
    private static final class AllWidgetSubcomponentFactory implements AllWidgetSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AllWidgetSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AllWidgetSubcomponent create(AllWidget widget) {
            // Throws NullPointerException for a null widget before any injector is created.
            Preconditions.checkNotNull(widget);
            return new AllWidgetSubcomponentImpl(appComponentImpl, widget);
        }
    }

    /**
     * Injector for NewWidgetNoteActivity and parent of the fragment and dialog injectors opened
     * inside it. Its memoized providers give one attachment selector, details presenter, font
     * options presenter and reminder notifier per instance of this class, and its children read
     * those same providers.
     */
    private static final class NewWidgetNoteActivitySubcomponentImpl implements NewWidgetNoteActivitySubcomponent {
        /**
         * These raw-typed providers are all null until initialize(...) runs from the constructor,
         * and they are never reassigned after that.
         */
        private Provider noteEditorFragmentSubcomponentFactoryProvider;
        private Provider checklistFragmentSubcomponentFactoryProvider;
        private Provider colorPickerDialogSubcomponentFactoryProvider;
        private Provider audioAttachmentSheetSubcomponentFactoryProvider;
        private Provider soundRecordDialogSubcomponentFactoryProvider;
        private Provider editorTargetSubcomponentFactoryProvider;
        private Provider eventEditDialogSubcomponentFactoryProvider;
        private Provider newWidgetNoteActivityInstanceProvider;
        private Provider activityProvider;
        private Provider attachmentSelectorFactoryProvider;
        private Provider attachmentSelectorProvider;
        private Provider detailsHostProvider;
        private Provider detailsPresenterFactoryProvider;
        private Provider detailsPresenterProvider;
        private Provider fontOptionsPresenterFactoryProvider;
        private Provider fontOptionsPresenterProvider;
        private Provider reminderNotifierFactoryProvider;
        private Provider reminderNotifierProvider;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl = this;
        private final DaggerAppComponent.AppComponentImpl appComponentImpl;

        /**
         * initialize(...) must run here, before inject or the injector map can be used, because
         * both read the provider fields it fills in.
         */
        private NewWidgetNoteActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponentImpl, NewWidgetNoteActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(activity);
        }

        /**
         * Builds a new AttachmentOpener on every call. The cast works only because
         * activityProvider returns the NewWidgetNoteActivity instance passed to the constructor,
         * so that activity must be an AppCompatActivity or the cast throws ClassCastException.
         */
        private AttachmentOpener attachmentOpener() {
            return new AttachmentOpener((AppCompatActivity) activityProvider.get());
        }

        /**
         * Creates a new dispatching injector on every call, over a freshly built class-keyed map.
         * The second argument is an empty map, so lookups rely only on the class keys.
         */
        private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
        }

        // Sets up the factories for the fragments and dialogs of this activity and its scoped bindings.
        private void initialize(NewWidgetNoteActivity activity) {
            // Each get() returns a new factory bound to this injector, so a fragment injected
            // under this activity can read the activity-scoped providers below. The six providers
            // that follow use the same pattern for the other child types.
            noteEditorFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public NoteEditorFragmentSubcomponent.Factory get() {
                    return new NewWidgetNoteNoteEditorFragmentSubcomponentFactory(appComponentImpl, newWidgetNoteActivitySubcomponentImpl);
                }
            };
            checklistFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public ChecklistFragmentSubcomponent.Factory get() {
                    return new NewWidgetNoteChecklistFragmentSubcomponentFactory(appComponentImpl, newWidgetNoteActivitySubcomponentImpl);
                }
            };
            colorPickerDialogSubcomponentFactoryProvider = new Provider() {
                @Override
                public ColorPickerDialogSubcomponent.Factory get() {
                    return new NewWidgetNoteColorPickerDialogSubcomponentFactory(appComponentImpl, newWidgetNoteActivitySubcomponentImpl);
                }
            };
            audioAttachmentSheetSubcomponentFactoryProvider = new Provider() {
                @Override
                public AudioAttachmentSheetSubcomponent.Factory get() {
                    return new NewWidgetNoteAudioAttachmentSheetSubcomponentFactory(appComponentImpl, newWidgetNoteActivitySubcomponentImpl);
                }
            };
            soundRecordDialogSubcomponentFactoryProvider = new Provider() {
                @Override
                public SoundRecordDialogSubcomponent.Factory get() {
                    return new NewWidgetNoteSoundRecordDialogSubcomponentFactory(appComponentImpl, newWidgetNoteActivitySubcomponentImpl);
                }
            };
            editorTargetSubcomponentFactoryProvider = new Provider() {
                @Override
                public EditorTargetSubcomponent.Factory get() {
                    return new NewWidgetNoteEditorTargetSubcomponentFactory(appComponentImpl, newWidgetNoteActivitySubcomponentImpl);
                }
            };
            eventEditDialogSubcomponentFactoryProvider = new Provider() {
                @Override
                public EventEditDialogSubcomponent.Factory get() {
                    return new NewWidgetNoteEventEditDialogSubcomponentFactory(appComponentImpl, newWidgetNoteActivitySubcomponentImpl);
                }
            };
            // Order matters here. This line assigns newWidgetNoteActivityInstanceProvider and
            // activityProvider, and the next lines read both. InstanceFactory wraps the
            // constructor's activity, and DoubleCheck memoizes each wrapper, so each get() on a
            // DoubleCheck provider returns the same object after the first call.
            attachmentSelectorProvider = DoubleCheck.provider(attachmentSelectorFactoryProvider = DetailProviderModule.create(activityProvider = DoubleCheck.provider(newWidgetNoteActivityInstanceProvider = InstanceFactory.create(activity))));
            // detailsHostProvider wraps the same activity instance again, so the details host is
            // the activity itself. The details presenter also depends on the app-wide security
            // preference and is memoized for this injector's lifetime.
            detailsPresenterProvider = DoubleCheck.provider(detailsPresenterFactoryProvider = DetailsModule.create(detailsHostProvider = DoubleCheck.provider(newWidgetNoteActivityInstanceProvider), appComponentImpl.securityPreferenceProvider));
            // The font options presenter is built from the app's version preference and fonts, and
            // memoized. The note editor fragment injector reads this same provider, so the
            // activity and that fragment get one shared presenter.
            fontOptionsPresenterProvider = DoubleCheck.provider(fontOptionsPresenterFactoryProvider = AttachmentsModule.create(appComponentImpl.versionPreferenceProvider, appComponentImpl.fontsProvider));
            // Depends on activityProvider from the line above, so moving this line earlier would
            // pass a null provider to the factory.
            reminderNotifierProvider = DoubleCheck.provider(reminderNotifierFactoryProvider = ReminderNotifierModule.create(activityProvider, appComponentImpl.editingPreferenceProvider));
        }

        /**
         * The theme manager is set first through the base-activity helper, and then the
         * activity-specific fields are set. The last four activity-scoped values come from this
         * injector's own providers rather than the app component's.
         */
        private NewWidgetNoteActivity injectNewWidgetNoteActivity(NewWidgetNoteActivity activity) {
            BaseActivityInjector.injectThemeManager(activity, (ThemeManager) appComponentImpl.provideThemeManagerProvider.get());
            // Each injection gets a new dispatching injector. Fragments and dialogs of this
            // activity resolve their injectors through it, and those injectors then point back at
            // this class.
            DialogInjectionHelper.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            DialogInjectionHelper.injectEditingPreference(activity, (EditingPreference) appComponentImpl.editingPreferenceProvider.get());
            DialogInjectionHelper.injectHintPreference(activity, (HintPreference) appComponentImpl.hintPreferenceProvider.get());
            DialogInjectionHelper.injectRingtoneSettings(activity, (RingtoneSettings) appComponentImpl.ringtoneSettingsProvider.get());
            DialogInjectionHelper.injectNoteActionListener(activity, (NoteActionListener) appComponentImpl.noteActionListenerProvider.get());
            DialogInjectionHelper.injectSecurityPreference(activity, (SecurityPreference) appComponentImpl.securityPreferenceProvider.get());
            DialogInjectionHelper.injectNoteEncryption(activity, (NoteEncryption) appComponentImpl.noteEncryptionProvider.get());
            DialogInjectionHelper.injectEncryptionProvider(activity, (EncryptionProvider) appComponentImpl.encryptionProviderProvider.get());
            DialogInjectionHelper.injectNotifier(activity, (Notifier) appComponentImpl.providesNotifierProvider.get());
            DialogInjectionHelper.injectColorDao(activity, (ColorDao) appComponentImpl.colorDaoProvider.get());
            DialogInjectionHelper.injectNoteDao(activity, (NoteDao) appComponentImpl.provideNoteDaoProvider.get());
            DialogInjectionHelper.injectAttachmentDatabase(activity, (AttachmentDatabase) appComponentImpl.attachmentDatabaseProvider.get());
            // Reads the memoized selector, so this activity and any AudioAttachmentSheet injected
            // under it receive the same instance.
            DialogInjectionHelper.injectAttachmentSelector(activity, (AttachmentSelector) attachmentSelectorProvider.get());
            // The presenter is created on the first get() with the activity as its host, and later
            // gets return that same presenter.
            DialogInjectionHelper.injectDetailsPresenter(activity, (DetailsPresenter) detailsPresenterProvider.get());
            DialogInjectionHelper.injectFontOptionsPresenter(activity, (FontOptionsPresenter) fontOptionsPresenterProvider.get());
            DialogInjectionHelper.injectShareService(activity, (ShareService) appComponentImpl.shareServiceProvider.get());
            // Unlike the scoped values, a new opener is created for each injection.
            DialogInjectionHelper.injectAttachmentOpener(activity, attachmentOpener());
            DialogInjectionHelper.injectReminderNotifier(activity, (ReminderNotifier) reminderNotifierProvider.get());
            return activity;
        }

        // Injector factories for every Android class reachable from this activity.
        private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // Holds 32 entries, which matches the expected size: 25 app-level activities,
            // services, receivers and widgets served by the app component's providers, and 7
            // fragment and dialog types served by this injector's own factory providers.
            // ImmutableMap's builder throws IllegalArgumentException on a duplicate key at
            // build(), so each class may appear once. A type not listed here cannot be injected
            // through this activity's dispatching injector.
            return ImmutableMap.builderWithExpectedSize(32).put(MainActivity.class, appComponentImpl.mainActivitySubcomponentBuilderProvider).put(EditNoteActivity.class, appComponentImpl.editNoteActivitySubcomponentBuilderProvider)
                    .put(NewNoteActivity.class, appComponentImpl.newNoteActivitySubcomponentBuilderProvider).put(NewWidgetNoteActivity.class, appComponentImpl.newWidgetNoteActivitySubcomponentBuilderProvider)
                    .put(NewNoteWithTextActivity.class, appComponentImpl.newNoteWithTextActivitySubcomponentBuilderProvider).put(NewNoteWithImagesActivity.class, appComponentImpl.newNoteWithImagesActivitySubcomponentBuilderProvider)
                    .put(ReadNoteActivity.class, appComponentImpl.readNoteActivitySubcomponentBuilderProvider).put(SelectNoteActivity.class, appComponentImpl.selectNoteActivitySubcomponentBuilderProvider)
                    .put(OpenNoteActivity.class, appComponentImpl.openNoteActivitySubcomponentBuilderProvider).put(ImageActivity.class, appComponentImpl.imageActivitySubcomponentBuilderProvider)
                    .put(NotesWidgetConfigureActivity.class, appComponentImpl.notesWidgetConfigureActivitySubcomponentBuilderProvider)
                    .put(AllNotesWidgetConfigureActivity.class, appComponentImpl.allNotesWidgetConfigureActivitySubcomponentBuilderProvider)
                    .put(OneNoteWidgetConfigureActivity.class, appComponentImpl.oneNoteWidgetConfigureActivitySubcomponentBuilderProvider).put(ImportGoogleDriveActivity.class, appComponentImpl.importGoogleDriveActivitySubcomponentBuilderProvider)
                    .put(AcquireActivity.class, appComponentImpl.acquireActivitySubcomponentBuilderProvider).put(ExportGoogleDriveActivity.class, appComponentImpl.exportGoogleDriveActivitySubcomponentBuilderProvider)
                    .put(FilterFilePickerActivity.class, appComponentImpl.filterFilePickerActivitySubcomponentBuilderProvider).put(DeferEventActivity.class, appComponentImpl.deferEventActivitySubcomponentBuilderProvider)
                    .put(NotesWidgetService.class, appComponentImpl.notesWidgetServiceSubcomponentBuilderProvider).put(GoogleDriveBackupService.class, appComponentImpl.googleDriveBackupServiceSubcomponentBuilderProvider)
                    .put(NoteActionReceiver.class, appComponentImpl.noteActionReceiverSubcomponentBuilderProvider).put(UpdateReceiver.class, appComponentImpl.updateReceiverSubcomponentBuilderProvider)
                    .put(MainWidget.class, appComponentImpl.mainWidgetSubcomponentBuilderProvider).put(AllWidget.class, appComponentImpl.allWidgetSubcomponentBuilderProvider).put(OneNoteWidget.class, appComponentImpl.oneNoteWidgetSubcomponentBuilderProvider)
                    .put(NoteEditorFragment.class, noteEditorFragmentSubcomponentFactoryProvider).put(ChecklistFragment.class, checklistFragmentSubcomponentFactoryProvider).put(ColorPickerDialog.class, colorPickerDialogSubcomponentFactoryProvider).put(AudioAttachmentSheet.class, audioAttachmentSheetSubcomponentFactoryProvider).put(SoundRecordDialog.class, soundRecordDialogSubcomponentFactoryProvider)
                    .put(EditorTarget.class, editorTargetSubcomponentFactoryProvider).put(EventEditDialog.class, eventEditDialogSubcomponentFactoryProvider).build();
        }

        @Override
        public void inject(NewWidgetNoteActivity activity) {
            // Delegates to the private method that sets every field in a fixed order.
            injectNewWidgetNoteActivity(activity);
        }
    }

    /**
     * Injects an EventEditDialog opened inside NewWidgetNoteActivity. It gives the dialog the
     * app's editing preference and uses the hosting activity as its event listener.
     */
    private static final class NewWidgetNoteEventEditDialogSubcomponentImpl implements EventEditDialogSubcomponent {
        private final NewWidgetNoteEventEditDialogSubcomponentImpl newWidgetNoteEventEditDialogSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl;

        private NewWidgetNoteEventEditDialogSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl, EventEditDialog dialog) {
            this.appComponentImpl = appComponentImpl;
            this.newWidgetNoteActivitySubcomponentImpl = newWidgetNoteActivitySubcomponentImpl;
        }

        private EventEditDialog injectEventEditDialog(EventEditDialog dialog) {
            EventEditInjectionHelper.injectEditingPreference(dialog, (EditingPreference) appComponentImpl.editingPreferenceProvider.get());
            // The listener is the activity instance from the parent's activityProvider, so the
            // activity must implement NoteEventListener or this cast throws ClassCastException.
            EventEditInjectionHelper.injectNoteEventListener(dialog, (NoteEventListener) newWidgetNoteActivitySubcomponentImpl.activityProvider.get());
            return dialog;
        }

        @Override
        public void inject(EventEditDialog dialog) {
            injectEventEditDialog(dialog);
        }
    }

    /**
     * EditorTarget injector for targets hosted by NewWidgetNoteActivity, with the same app-wide
     * attachment storage and share service as the other EditorTarget injectors.
     */
    private static final class NewWidgetNoteEditorTargetSubcomponentImpl implements EditorTargetSubcomponent {
        private final NewWidgetNoteEditorTargetSubcomponentImpl newWidgetNoteEditorTargetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl;

        private NewWidgetNoteEditorTargetSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl, EditorTarget editorTarget) {
            this.appComponentImpl = appComponentImpl;
            this.newWidgetNoteActivitySubcomponentImpl = newWidgetNoteActivitySubcomponentImpl;
        }

        private EditorTarget injectEditorTarget(EditorTarget editorTarget) {
            EditorInjectionHelper.injectAttachmentStorage(editorTarget, (AttachmentStorage) appComponentImpl.attachmentStorageProvider.get());
            EditorInjectionHelper.injectShareService(editorTarget, (ShareService) appComponentImpl.shareServiceProvider.get());
            return editorTarget;
        }

        @Override
        public void inject(EditorTarget editorTarget) {
            injectEditorTarget(editorTarget);
        }
    }

    /**
     * Injects a SoundRecordDialog opened in NewWidgetNoteActivity with the app-wide attachment
     * storage and share service. It takes nothing from the activity's own providers.
     */
    private static final class NewWidgetNoteSoundRecordDialogSubcomponentImpl implements SoundRecordDialogSubcomponent {
        private final NewWidgetNoteSoundRecordDialogSubcomponentImpl newWidgetNoteSoundRecordDialogSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl;

        private NewWidgetNoteSoundRecordDialogSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl, SoundRecordDialog dialog) {
            this.appComponentImpl = appComponentImpl;
            this.newWidgetNoteActivitySubcomponentImpl = newWidgetNoteActivitySubcomponentImpl;
        }

        private SoundRecordDialog injectSoundRecordDialog(SoundRecordDialog dialog) {
            // The storage is set before the share service, matching the EditorTarget injectors.
            SoundRecordInjectionHelper.injectAttachmentStorage(dialog, (AttachmentStorage) appComponentImpl.attachmentStorageProvider.get());
            SoundRecordInjectionHelper.injectShareService(dialog, (ShareService) appComponentImpl.shareServiceProvider.get());
            return dialog;
        }

        @Override
        public void inject(SoundRecordDialog dialog) {
            injectSoundRecordDialog(dialog);
        }
    }

    /**
     * Injects an AudioAttachmentSheet opened in NewWidgetNoteActivity. The activity acts as the
     * attachment listener, the sheet shares the activity's memoized attachment selector, and it
     * gets a new sound recorder of its own.
     */
    private static final class NewWidgetNoteAudioAttachmentSheetSubcomponentImpl implements AudioAttachmentSheetSubcomponent {
        private final NewWidgetNoteAudioAttachmentSheetSubcomponentImpl newWidgetNoteAudioAttachmentSheetSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl;

        private NewWidgetNoteAudioAttachmentSheetSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl, AudioAttachmentSheet sheet) {
            this.appComponentImpl = appComponentImpl;
            this.newWidgetNoteActivitySubcomponentImpl = newWidgetNoteActivitySubcomponentImpl;
        }

        private RecordingStorage recordingStorage() {
            // Creates new recording storage on every call from the app component's context field,
            // with no caching.
            return new RecordingStorage(appComponentImpl.context);
        }

        private AudioAttachmentSheet injectAudioAttachmentSheet(AudioAttachmentSheet sheet) {
            // The listener is the hosting activity itself, so NewWidgetNoteActivity must implement
            // AttachmentListener or this cast throws ClassCastException.
            PickerInjectionHelper.injectAttachmentListener(sheet, (AttachmentListener) newWidgetNoteActivitySubcomponentImpl.activityProvider.get());
            // Uses the parent's memoized provider, so the sheet and the activity hold the same
            // AttachmentSelector.
            PickerInjectionHelper.injectAttachmentSelector(sheet, (AttachmentSelector) newWidgetNoteActivitySubcomponentImpl.attachmentSelectorProvider.get());
            // soundRecorder() builds a new recorder and new storage for each sheet injection, so
            // separate sheets never share a recorder.
            PickerInjectionHelper.injectSoundRecorder(sheet, soundRecorder());
            return sheet;
        }

        /**
         * Combines a new SoundRecorder with the new storage from recordingStorage().
         */
        private SoundRecorder soundRecorder() {
            return new SoundRecorder(recordingStorage());
        }

        @Override
        public void inject(AudioAttachmentSheet sheet) {
            injectAudioAttachmentSheet(sheet);
        }
    }

    /**
     * Injects a ColorPickerDialog opened in NewWidgetNoteActivity. The notifier and color DAO come
     * from the app component, and the hosting activity is the pick listener.
     */
    private static final class NewWidgetNoteColorPickerDialogSubcomponentImpl implements ColorPickerDialogSubcomponent {
        private final NewWidgetNoteColorPickerDialogSubcomponentImpl newWidgetNoteColorPickerDialogSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl;

        private NewWidgetNoteColorPickerDialogSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl, ColorPickerDialog dialog) {
            this.appComponentImpl = appComponentImpl;
            this.newWidgetNoteActivitySubcomponentImpl = newWidgetNoteActivitySubcomponentImpl;
        }

        private ColorPickerDialog injectColorPickerDialog(ColorPickerDialog dialog) {
            ColorPickerInjectionHelper.injectNotifier(dialog, (Notifier) appComponentImpl.providesNotifierProvider.get());
            ColorPickerInjectionHelper.injectColorDao(dialog, (ColorDao) appComponentImpl.colorDaoProvider.get());
            // The activity instance is cast to ColorPickListener, so NewWidgetNoteActivity must
            // implement it or injection fails with ClassCastException.
            ColorPickerInjectionHelper.injectColorPickListener(dialog, (ColorPickListener) newWidgetNoteActivitySubcomponentImpl.activityProvider.get());
            return dialog;
        }

        @Override
        public void inject(ColorPickerDialog dialog) {
            injectColorPickerDialog(dialog);
        }
    }

    /**
     * Injects a ChecklistFragment under NewWidgetNoteActivity with the app-wide editing and hint
     * preferences. Nothing activity-scoped is needed here.
     */
    private static final class NewWidgetNoteChecklistFragmentSubcomponentImpl implements ChecklistFragmentSubcomponent {
        private final NewWidgetNoteChecklistFragmentSubcomponentImpl newWidgetNoteChecklistFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl;

        private NewWidgetNoteChecklistFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl, ChecklistFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.newWidgetNoteActivitySubcomponentImpl = newWidgetNoteActivitySubcomponentImpl;
        }

        private ChecklistFragment injectChecklistFragment(ChecklistFragment fragment) {
            // The editing preference is set before the hint preference, both read from the app
            // component when inject runs.
            ChecklistInjectionHelper.injectEditingPreference(fragment, (EditingPreference) appComponentImpl.editingPreferenceProvider.get());
            ChecklistInjectionHelper.injectHintPreference(fragment, (HintPreference) appComponentImpl.hintPreferenceProvider.get());
            return fragment;
        }

        @Override
        public void inject(ChecklistFragment fragment) {
            injectChecklistFragment(fragment);
        }
    }

    /**
     * Injects a NoteEditorFragment under NewWidgetNoteActivity with the app-wide editing
     * preference and the activity's shared font options presenter.
     */
    private static final class NewWidgetNoteNoteEditorFragmentSubcomponentImpl implements NoteEditorFragmentSubcomponent {
        private final NewWidgetNoteNoteEditorFragmentSubcomponentImpl newWidgetNoteNoteEditorFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl;

        private NewWidgetNoteNoteEditorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NewWidgetNoteActivitySubcomponentImpl newWidgetNoteActivitySubcomponentImpl, NoteEditorFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.newWidgetNoteActivitySubcomponentImpl = newWidgetNoteActivitySubcomponentImpl;
        }

        private NoteEditorFragment injectNoteEditorFragment(NoteEditorFragment fragment) {
            NoteEditorInjectionHelper.injectEditingPreference(fragment, (EditingPreference) appComponentImpl.editingPreferenceProvider.get());
            // Reads the activity injector's memoized provider, so the fragment and
            // NewWidgetNoteActivity get the same FontOptionsPresenter. Font changes made in either
            // one act on that single presenter.
            NoteEditorInjectionHelper.injectFontOptionsPresenter(fragment, (FontOptionsPresenter) newWidgetNoteActivitySubcomponentImpl.fontOptionsPresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(NoteEditorFragment fragment) {
            injectNoteEditorFragment(fragment);
        }
    }
}
