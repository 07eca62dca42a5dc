/*
 * Fills the fields of fragments, dialogs and screens using Dagger's android injection types.
 * MainComponent and ChildComponent each take one fragment (an UnlockFragment or a FolderFragment),
 * fill its fields from app-wide and with-held providers, and give it a DispatchingAndroidInjector
 * whose class-keyed map reaches 42 injector factories. Two entries in that map are local builder
 * providers. A ColorPickerDialog or NoteListScreen sent through that injector gets a builder,
 * whose create rejects null and returns an injector tied back to the same parent component. Those
 * injectors pass on the parent's fragment, memoized by DoubleCheck, as the NoteListPresenter or
 * ColorPickListener.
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
import com.torvero.tonote.services.Notifier;

import app.components.DialogSubcomponent;
import app.components.FolderFragmentInjector;
import app.components.ScreenSubcomponent;
import app.components.UnlockFragmentInjector;
import app.data.ColorDao;
import app.data.NoteDao;
import app.destination.Presenter;
import app.share.ShareService;
import app.encryption.FingerprintAuthenticator;
import app.encryption.NoteEncryption;
import app.settings.CryptoPreference;
import app.settings.EditingPreference;
import app.settings.NotesSettings;
import app.unlock.BaseFragmentMembers;
import app.unlock.ColorNotesFragment;
import app.unlock.NoteListFragment;
import app.unlock.UnlockFragment;
import app.unlock.UnlockFragmentDependencies;
import app.inject.FolderFragment;
import app.inject.NoteEditFragment;
import app.inject.SelectFolderFragment;
import app.notes.list.NotesFragment;
import app.notes.list.TrashFragment;
import app.notes.list2.NoteListPresenter;
import app.notes.list2.NoteListScreen;
import app.notes.list2.NoteListScreenMembers;
import app.search.SearchFragment;
import app.colors.ColorsFragment;
import app.about.SettingsFragment;
import app.backup.settings.BackupSettingsFragment;
import app.pin.PinFragment;
import app.pin.PinSetupFragment;
import app.calendar.events.EventsFragment;
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;
import ui.colorselect.ColorPickerMembers;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Only serves as a holder for the nested classes below; every nested class is private and static,
 * so it is reached only through the providers and builders declared here.
 */
public abstract class DaggerAppComponent {

  /**
   * Builder for NoteListScreen injectors under a MainComponent; MainComponent's
   * noteBuilderProvider makes a fresh one on every get(), and it keeps no state beyond the three
   * references it is given.
   */
  private static final class NoteBuilder implements ScreenSubcomponent.ScreenSubcomponentBuilder {

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final MainComponent ofMainComponent;

    private NoteBuilder(AppComponentImpl app, MainSubcomponentImpl with, MainComponent ofMainComponent) {
      this.app = app;
      this.with = with;
      this.ofMainComponent = ofMainComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // The untyped entry point used through AndroidInjector.Factory; any instance that is not a
      // NoteListScreen fails here with ClassCastException before the null check runs.
      return create((NoteListScreen) instance);
    }

    public ScreenSubcomponent create(NoteListScreen instance) {
      // A null instance throws NullPointerException here, so no injector is built for it.
      Preconditions.checkNotNull(instance);
      return new NoteInjector(app, with, ofMainComponent, instance);
    }
  }

  /**
   * Builder for ColorPickerDialog injectors under a MainComponent; it has the same shape as
   * NoteBuilder but returns a ReceiverInjector, which reads the colour listener from the same
   * MainComponent.
   */
  private static final class ColorInjectorImpl implements DialogSubcomponent.DialogSubcomponentBuilder {

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final MainComponent ofMainComponent;

    private ColorInjectorImpl(AppComponentImpl app, MainSubcomponentImpl with, MainComponent ofMainComponent) {
      this.app = app;
      this.with = with;
      this.ofMainComponent = ofMainComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      // A non-ColorPickerDialog argument throws ClassCastException here.
      return create((ColorPickerDialog) instance);
    }

    public DialogSubcomponent create(ColorPickerDialog instance) {
      Preconditions.checkNotNull(instance);
      return new ReceiverInjector(app, with, ofMainComponent, instance);
    }
  }

  /**
   * Counterpart of NoteBuilder for a ChildComponent parent, so the presenter the resulting
   * injector hands out is the FolderFragment rather than the UnlockFragment.
   */
  private static final class NoteChildBuilder implements ScreenSubcomponent.ScreenSubcomponentBuilder {

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final ChildComponent ofChildComponent;

    private NoteChildBuilder(AppComponentImpl app, MainSubcomponentImpl with, ChildComponent ofChildComponent) {
      this.app = app;
      this.with = with;
      this.ofChildComponent = ofChildComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      return create((NoteListScreen) instance);
    }

    public ScreenSubcomponent create(NoteListScreen instance) {
      Preconditions.checkNotNull(instance);
      return new NoteChildInjector(app, with, ofChildComponent, instance);
    }
  }

  /**
   * Counterpart of ColorInjectorImpl for a ChildComponent parent; its ReceiverChildInjector takes
   * the colour listener from ChildComponent's memoized provider.
   */
  private static final class ReceiverChildBuilder implements DialogSubcomponent.DialogSubcomponentBuilder {

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final ChildComponent ofChildComponent;

    private ReceiverChildBuilder(AppComponentImpl app, MainSubcomponentImpl with, ChildComponent ofChildComponent) {
      this.app = app;
      this.with = with;
      this.ofChildComponent = ofChildComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
      return create((ColorPickerDialog) instance);
    }

    public DialogSubcomponent create(ColorPickerDialog instance) {
      Preconditions.checkNotNull(instance);
      return new ReceiverChildInjector(app, with, ofChildComponent, instance);
    }
  }

  /**
   * Injects exactly one UnlockFragment, the one passed to the constructor, and acts as the parent
   * for the NoteListScreen and ColorPickerDialog injectors built through its own dispatching map.
   */
  private static final class MainComponent implements UnlockFragmentInjector {

    /**
     * Set once in initialize; each get() returns a new ColorInjectorImpl, and the provider itself
     * is the value stored under ColorPickerDialog.class in activityInjectorMap.
     */
    private Provider<DialogSubcomponent.DialogSubcomponentBuilder> receiverBuilderProvider;

    private Provider<ScreenSubcomponent.ScreenSubcomponentBuilder> noteBuilderProvider;

    /**
     * Always returns the UnlockFragment passed to the constructor; it is raw-typed, so the type is
     * checked only by the casts of the injectors that read it.
     */
    private Provider childComponentProvider;

    /**
     * DoubleCheck wrapper around childComponentProvider; the NoteInjector and ReceiverInjector
     * read this one, so every child injector receives the same memoized object.
     */
    private Provider childInjectorProvider;

    /**
     * Anonymous Provider classes in initialize cannot use this for the component, because there
     * this is the Provider; self gives them the enclosing MainComponent.
     */
    private final MainComponent self = this;

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private MainComponent(AppComponentImpl app, MainSubcomponentImpl with,
        UnlockFragment unlockFragment) {
      this.app = app;
      this.with = with;
      // initialize must run here, before any injection, because activityInjectorMap reads
      // receiverBuilderProvider and noteBuilderProvider and would otherwise put null values into
      // the map.
      initialize(unlockFragment);
    }

    private DispatchingAndroidInjector<Object> createDispatchingInjector() {
      // Builds a new map on every call. The second, string-keyed map is empty, so the dispatching
      // injector finds factories only by the instance's class; for example, a ColorPickerDialog
      // resolves to receiverBuilderProvider, whose builder yields a ReceiverInjector.
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UnlockFragment unlockFragment) {
      // Both builder providers capture app, with and self, so every builder they return is tied to
      // this component and to the fragment it was created for.
      this.receiverBuilderProvider = new Provider<DialogSubcomponent.DialogSubcomponentBuilder>() {

      @Override
      public DialogSubcomponent.DialogSubcomponentBuilder get() {
          return new ColorInjectorImpl(app, with, self);
      }
      };
      this.noteBuilderProvider = new Provider<ScreenSubcomponent.ScreenSubcomponentBuilder>() {

      @Override
      public ScreenSubcomponent.ScreenSubcomponentBuilder get() {
          return new NoteBuilder(app, with, self);
      }
      };
      // InstanceFactory.create rejects a null fragment, so a MainComponent cannot be built without
      // one.
      this.childComponentProvider = InstanceFactory.create(unlockFragment);
      // DoubleCheck memoizes the first get() and returns that value afterwards; here that is
      // always the same fragment, handed on as NoteListPresenter or ColorPickListener.
      this.childInjectorProvider = DoubleCheck.provider(childComponentProvider);
    }

    private UnlockFragment injectMembers(UnlockFragment unlockFragment) {
      // The fragment gets its own dispatching injector, so any NoteListScreen or ColorPickerDialog
      // it injects later resolves through this component's map and ends up with this fragment as
      // presenter or listener.
      BaseFragmentMembers.injectAndroidInjector(unlockFragment, createDispatchingInjector());
      BaseFragmentMembers.injectSettings(unlockFragment, (NotesSettings) app.notesSettingsProvider.get());
      BaseFragmentMembers.injectEditingPreference(unlockFragment, (EditingPreference) app.editingPreferenceProvider.get());
      BaseFragmentMembers.injectNotifier(unlockFragment, (Notifier) app.notifierProvider.get());
      BaseFragmentMembers.injectNoteDao(unlockFragment, (NoteDao) app.noteDaoProvider.get());
      // The presenter comes from with, not from app, so fragments injected under the same with
      // object share whatever that provider yields.
      BaseFragmentMembers.injectPresenter(unlockFragment, (Presenter) with.presenterProvider.get());
      BaseFragmentMembers.injectShareService(unlockFragment, (ShareService) app.shareServiceProvider.get());
      BaseFragmentMembers.injectColorDao(unlockFragment, (ColorDao) app.colorDaoProvider.get());
      // Only the UnlockFragment path injects these three encryption-related fields;
      // ChildComponent's injectMembers stops after the base fields.
      UnlockFragmentDependencies.injectNoteEncryption(unlockFragment, (NoteEncryption) app.noteEncryptionProvider.get());
      UnlockFragmentDependencies.injectCryptoPreference(unlockFragment, (CryptoPreference) app.cryptoPreferenceProvider.get());
      UnlockFragmentDependencies.injectFingerprintAuthenticator(unlockFragment, (FingerprintAuthenticator) app.fingerprintAuthenticatorProvider.get());
      return unlockFragment;
    }

    private Map activityInjectorMap() {
      // Holds 42 distinct class keys in all: 25 activity, service, receiver and widget factories
      // from app, 15 fragment factories from with, and the two local builder providers last.
      // Adding a key that is already present would make build() throw IllegalArgumentException,
      // since ImmutableMap rejects duplicates; the expected size is only a capacity hint.
      return ImmutableMap.builderWithExpectedSize(42).put(MainActivity.class, app.mainActivityInjectorFactoryProvider).put(EditNoteActivity.class, app.editNoteActivityInjectorFactoryProvider).put(NewNoteActivity.class, app.newNoteActivityInjectorFactoryProvider).put(NewWidgetNoteActivity.class, app.newWidgetNoteActivityInjectorFactoryProvider).put(NewNoteWithTextActivity.class, app.newNoteWithTextActivityInjectorFactoryProvider).put(NewNoteWithImagesActivity.class, app.newNoteWithImagesActivityInjectorFactoryProvider).put(ReadNoteActivity.class, app.readNoteActivityInjectorFactoryProvider).put(SelectNoteActivity.class, app.selectNoteActivityInjectorFactoryProvider).put(OpenNoteActivity.class, app.openNoteActivityInjectorFactoryProvider).put(ImageActivity.class, app.imageActivityInjectorFactoryProvider).put(NotesWidgetConfigureActivity.class, app.notesWidgetConfigureActivityInjectorFactoryProvider).put(AllNotesWidgetConfigureActivity.class, app.allNotesWidgetConfigureActivityInjectorFactoryProvider).put(OneNoteWidgetConfigureActivity.class, app.oneNoteWidgetConfigureActivityInjectorFactoryProvider).put(ImportGoogleDriveActivity.class, app.importGoogleDriveActivityInjectorFactoryProvider).put(AcquireActivity.class, app.acquireActivityInjectorFactoryProvider).put(ExportGoogleDriveActivity.class, app.exportGoogleDriveActivityInjectorFactoryProvider).put(FilterFilePickerActivity.class, app.filterFilePickerActivityInjectorFactoryProvider).put(DeferEventActivity.class, app.deferEventActivityInjectorFactoryProvider).put(NotesWidgetService.class, app.notesWidgetServiceInjectorFactoryProvider).put(GoogleDriveBackupService.class, app.googleDriveBackupServiceInjectorFactoryProvider).put(NoteActionReceiver.class, app.noteActionReceiverInjectorFactoryProvider).put(UpdateReceiver.class, app.updateReceiverInjectorFactoryProvider).put(MainWidget.class, app.mainWidgetInjectorFactoryProvider).put(AllWidget.class, app.allWidgetInjectorFactoryProvider).put(OneNoteWidget.class, app.oneNoteWidgetInjectorFactoryProvider).put(NoteListFragment.class, with.noteListFragmentProvider).put(FolderFragment.class, with.folderFragmentProvider).put(UnlockFragment.class, with.unlockFragmentProvider).put(SearchFragment.class, with.searchFragmentProvider).put(ColorNotesFragment.class, with.colorNotesFragmentProvider).put(ColorsFragment.class, with.colorsFragmentProvider).put(NoteEditFragment.class, with.noteEditFragmentProvider).put(SelectFolderFragment.class, with.selectFolderFragmentProvider).put(EventsFragment.class, with.eventsFragmentProvider).put(NotesFragment.class, with.notesFragmentProvider).put(TrashFragment.class, with.trashFragmentProvider).put(SettingsFragment.class, with.settingsFragmentProvider).put(BackupSettingsFragment.class, with.backupSettingsFragmentProvider).put(PinSetupFragment.class, with.pinSetupFragmentProvider).put(PinFragment.class, with.pinFragmentProvider).put(ColorPickerDialog.class, receiverBuilderProvider).put(NoteListScreen.class, noteBuilderProvider).build();
    }

    @Override
    public void inject(Object o) {
      // Any object that is not an UnlockFragment throws ClassCastException here.
      injectActivity((UnlockFragment) o);
    }

    public void injectActivity(UnlockFragment unlockFragment) {
      injectMembers(unlockFragment);
    }
  }

  /**
   * Injects one NoteListScreen with settings from app and a presenter from the parent
   * MainComponent; it keeps no reference to the screen it was built for, so it injects whatever
   * NoteListScreen is passed to inject.
   */
  private static final class NoteInjector implements ScreenSubcomponent {

    private final NoteInjector self = this;

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final MainComponent ofMainComponent;

    private NoteInjector(AppComponentImpl app, MainSubcomponentImpl with, MainComponent ofMainComponent,
        NoteListScreen instance) {
      this.app = app;
      this.with = with;
      this.ofMainComponent = ofMainComponent;
    }

    private NoteListScreen injectNote(NoteListScreen note) {
      NoteListScreenMembers.injectSettings(note, (NotesSettings) app.notesSettingsProvider.get());
      // The presenter is the MainComponent's memoized fragment cast to NoteListPresenter, so this
      // succeeds only when the UnlockFragment given to that component is also a NoteListPresenter;
      // otherwise it throws ClassCastException.
      NoteListScreenMembers.injectPresenter(note, (NoteListPresenter) ofMainComponent.childInjectorProvider.get());
      return note;
    }

    @Override
    public void inject(Object o) {
      // Narrows the untyped call; a wrong type throws ClassCastException.
      inject((NoteListScreen) o);
    }

    public void inject(NoteListScreen note) {
      injectNote(note);
    }
  }

  /**
   * Injects a ColorPickerDialog with a notifier and colour dao from app and a colour listener
   * taken from the parent MainComponent.
   */
  private static final class ReceiverInjector implements DialogSubcomponent {

    private final ReceiverInjector self = this;

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final MainComponent ofMainComponent;

    private ReceiverInjector(AppComponentImpl app, MainSubcomponentImpl with, MainComponent ofMainComponent,
        ColorPickerDialog instance) {
      this.app = app;
      this.with = with;
      this.ofMainComponent = ofMainComponent;
    }

    private ColorPickerDialog injectReceiver(ColorPickerDialog receiver) {
      ColorPickerMembers.injectNotifier(receiver, (Notifier) app.notifierProvider.get());
      ColorPickerMembers.injectColorDao(receiver, (ColorDao) app.colorDaoProvider.get());
      // The listener is the MainComponent's fragment, so the cast holds only when that
      // UnlockFragment also implements ColorPickListener; every dialog injected under that
      // component gets the same listener.
      ColorPickerMembers.injectColorListener(receiver, (ColorPickListener) ofMainComponent.childInjectorProvider.get());
      return receiver;
    }

    @Override
    public void inject(Object o) {
      // Narrows the untyped call; a non-ColorPickerDialog throws ClassCastException.
      inject((ColorPickerDialog) o);
    }

    public void inject(ColorPickerDialog receiver) {
      injectReceiver(receiver);
    }
  }

  /**
   * Mirrors MainComponent for a single FolderFragment: the same map of 42 factories, builder
   * providers that return the Child builder variants, and a memoized provider holding the
   * fragment.
   */
  private static final class ChildComponent implements FolderFragmentInjector {

    private Provider<DialogSubcomponent.DialogSubcomponentBuilder> receiverBuilderProvider;

    private Provider<ScreenSubcomponent.ScreenSubcomponentBuilder> noteBuilderProvider;

    private Provider childComponentProvider;

    private Provider childInjectorProvider;

    /**
     * Lets the anonymous providers in initialize pass this ChildComponent to the builders they
     * create.
     */
    private final ChildComponent self = this;

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private ChildComponent(AppComponentImpl app, MainSubcomponentImpl with,
        FolderFragment folderFragment) {
      this.app = app;
      this.with = with;
      // Has to run in the constructor so both builder providers are set before activityInjectorMap
      // can be built.
      initialize(folderFragment);
    }

    private DispatchingAndroidInjector<Object> createDispatchingInjector() {
      // Each call builds a fresh map; lookups go by class only, because the string-keyed map is
      // empty.
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FolderFragment folderFragment) {
      this.receiverBuilderProvider = new Provider<DialogSubcomponent.DialogSubcomponentBuilder>() {

      @Override
      public DialogSubcomponent.DialogSubcomponentBuilder get() {
          // Returns a new builder on every get(), each bound to this ChildComponent.
          return new ReceiverChildBuilder(app, with, self);
      }
      };
      this.noteBuilderProvider = new Provider<ScreenSubcomponent.ScreenSubcomponentBuilder>() {

      @Override
      public ScreenSubcomponent.ScreenSubcomponentBuilder get() {
          return new NoteChildBuilder(app, with, self);
      }
      };
      // Rejects a null FolderFragment; the DoubleCheck on the next line then always yields this
      // same fragment.
      this.childComponentProvider = InstanceFactory.create(folderFragment);
      this.childInjectorProvider = DoubleCheck.provider(childComponentProvider);
    }

    private FolderFragment injectMembers(FolderFragment folderFragment) {
      // Same base-field order as MainComponent, but the FolderFragment gets no NoteEncryption,
      // CryptoPreference or FingerprintAuthenticator.
      BaseFragmentMembers.injectAndroidInjector(folderFragment, createDispatchingInjector());
      BaseFragmentMembers.injectSettings(folderFragment, (NotesSettings) app.notesSettingsProvider.get());
      BaseFragmentMembers.injectEditingPreference(folderFragment, (EditingPreference) app.editingPreferenceProvider.get());
      BaseFragmentMembers.injectNotifier(folderFragment, (Notifier) app.notifierProvider.get());
      BaseFragmentMembers.injectNoteDao(folderFragment, (NoteDao) app.noteDaoProvider.get());
      BaseFragmentMembers.injectPresenter(folderFragment, (Presenter) with.presenterProvider.get());
      BaseFragmentMembers.injectShareService(folderFragment, (ShareService) app.shareServiceProvider.get());
      BaseFragmentMembers.injectColorDao(folderFragment, (ColorDao) app.colorDaoProvider.get());
      return folderFragment;
    }

    private Map activityInjectorMap() {
      // Same 42 keys and app/with sources as MainComponent's map; only the last two values differ,
      // since they produce the Child builder variants.
      return ImmutableMap.builderWithExpectedSize(42).put(MainActivity.class, app.mainActivityInjectorFactoryProvider).put(EditNoteActivity.class, app.editNoteActivityInjectorFactoryProvider).put(NewNoteActivity.class, app.newNoteActivityInjectorFactoryProvider).put(NewWidgetNoteActivity.class, app.newWidgetNoteActivityInjectorFactoryProvider).put(NewNoteWithTextActivity.class, app.newNoteWithTextActivityInjectorFactoryProvider).put(NewNoteWithImagesActivity.class, app.newNoteWithImagesActivityInjectorFactoryProvider).put(ReadNoteActivity.class, app.readNoteActivityInjectorFactoryProvider).put(SelectNoteActivity.class, app.selectNoteActivityInjectorFactoryProvider).put(OpenNoteActivity.class, app.openNoteActivityInjectorFactoryProvider).put(ImageActivity.class, app.imageActivityInjectorFactoryProvider).put(NotesWidgetConfigureActivity.class, app.notesWidgetConfigureActivityInjectorFactoryProvider).put(AllNotesWidgetConfigureActivity.class, app.allNotesWidgetConfigureActivityInjectorFactoryProvider).put(OneNoteWidgetConfigureActivity.class, app.oneNoteWidgetConfigureActivityInjectorFactoryProvider).put(ImportGoogleDriveActivity.class, app.importGoogleDriveActivityInjectorFactoryProvider).put(AcquireActivity.class, app.acquireActivityInjectorFactoryProvider).put(ExportGoogleDriveActivity.class, app.exportGoogleDriveActivityInjectorFactoryProvider).put(FilterFilePickerActivity.class, app.filterFilePickerActivityInjectorFactoryProvider).put(DeferEventActivity.class, app.deferEventActivityInjectorFactoryProvider).put(NotesWidgetService.class, app.notesWidgetServiceInjectorFactoryProvider).put(GoogleDriveBackupService.class, app.googleDriveBackupServiceInjectorFactoryProvider).put(NoteActionReceiver.class, app.noteActionReceiverInjectorFactoryProvider).put(UpdateReceiver.class, app.updateReceiverInjectorFactoryProvider).put(MainWidget.class, app.mainWidgetInjectorFactoryProvider).put(AllWidget.class, app.allWidgetInjectorFactoryProvider).put(OneNoteWidget.class, app.oneNoteWidgetInjectorFactoryProvider).put(NoteListFragment.class, with.noteListFragmentProvider).put(FolderFragment.class, with.folderFragmentProvider).put(UnlockFragment.class, with.unlockFragmentProvider).put(SearchFragment.class, with.searchFragmentProvider).put(ColorNotesFragment.class, with.colorNotesFragmentProvider).put(ColorsFragment.class, with.colorsFragmentProvider).put(NoteEditFragment.class, with.noteEditFragmentProvider).put(SelectFolderFragment.class, with.selectFolderFragmentProvider).put(EventsFragment.class, with.eventsFragmentProvider).put(NotesFragment.class, with.notesFragmentProvider).put(TrashFragment.class, with.trashFragmentProvider).put(SettingsFragment.class, with.settingsFragmentProvider).put(BackupSettingsFragment.class, with.backupSettingsFragmentProvider).put(PinSetupFragment.class, with.pinSetupFragmentProvider).put(PinFragment.class, with.pinFragmentProvider).put(ColorPickerDialog.class, receiverBuilderProvider).put(NoteListScreen.class, noteBuilderProvider).build();
    }

    @Override
    public void inject(Object o) {
      // A non-FolderFragment throws ClassCastException here.
      injectChild((FolderFragment) o);
    }

    public void injectChild(FolderFragment folderFragment) {
      injectMembers(folderFragment);
    }
  }

  /**
   * Injects a NoteListScreen under a ChildComponent parent; the given instance is not kept, so
   * inject works on whatever screen is passed in.
   */
  private static final class NoteChildInjector implements ScreenSubcomponent {

    private final NoteChildInjector self = this;

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final ChildComponent ofChildComponent;

    private NoteChildInjector(AppComponentImpl app, MainSubcomponentImpl with,
        ChildComponent ofChildComponent, NoteListScreen instance) {
      this.app = app;
      this.with = with;
      this.ofChildComponent = ofChildComponent;
    }

    private NoteListScreen injectNote(NoteListScreen note) {
      NoteListScreenMembers.injectSettings(note, (NotesSettings) app.notesSettingsProvider.get());
      // Casts the ChildComponent's memoized FolderFragment to NoteListPresenter, which throws
      // ClassCastException unless that fragment is also a NoteListPresenter.
      NoteListScreenMembers.injectPresenter(note, (NoteListPresenter) ofChildComponent.childInjectorProvider.get());
      return note;
    }

    @Override
    public void inject(Object o) {
      // Narrows the untyped call; a wrong type throws ClassCastException.
      inject((NoteListScreen) o);
    }

    public void inject(NoteListScreen note) {
      injectNote(note);
    }
  }

  /**
   * Injects a ColorPickerDialog under a ChildComponent, taking the notifier and colour dao from
   * app and the colour listener from the parent.
   */
  private static final class ReceiverChildInjector implements DialogSubcomponent {

    private final ReceiverChildInjector self = this;

    private final AppComponentImpl app;

    private final MainSubcomponentImpl with;

    private final ChildComponent ofChildComponent;

    private ReceiverChildInjector(AppComponentImpl app, MainSubcomponentImpl with,
        ChildComponent ofChildComponent, ColorPickerDialog instance) {
      this.app = app;
      this.with = with;
      this.ofChildComponent = ofChildComponent;
    }

    private ColorPickerDialog injectReceiver(ColorPickerDialog colorPickerDialog) {
      ColorPickerMembers.injectNotifier(colorPickerDialog, (Notifier) app.notifierProvider.get());
      ColorPickerMembers.injectColorDao(colorPickerDialog, (ColorDao) app.colorDaoProvider.get());
      // The listener is the ChildComponent's FolderFragment, so the cast requires that fragment to
      // implement ColorPickListener; every dialog under that component shares the same listener.
      ColorPickerMembers.injectColorListener(colorPickerDialog, (ColorPickListener) ofChildComponent.childInjectorProvider.get());
      return colorPickerDialog;
    }

    @Override
    public void inject(Object o) {
      // Narrows the untyped call; a non-ColorPickerDialog throws ClassCastException.
      inject((ColorPickerDialog) o);
    }

    public void inject(ColorPickerDialog colorPickerDialog) {
      injectReceiver(colorPickerDialog);
    }
  }
}
