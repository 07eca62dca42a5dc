/*
 * Wires app-wide and screen-level dependencies into two note fragments and into the list fragments
 * and color dialogs they host, using a tree of per-instance injector objects. PrimarySubcomponent
 * fills a ColorNotesFragment and SecondarySubcomponent fills a SearchFragment. Each one builds a
 * class-keyed map of factory providers and gives its fragment a DispatchingAndroidInjector over
 * that map. When a ListNotesFragment or ColorPickerDialog is later injected through that map, a
 * factory creates a leaf subcomponent. The leaf reads shared dependencies from AppComponentImpl,
 * screen bindings from MainSubcomponentImpl, and the host fragment itself from its parent's
 * injectorProvider. The host fragment therefore has to implement ListNotesPresenter and
 * ColorPickListener, or the leaf's cast throws ClassCastException.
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
import com.torvero.tonote.services.AppServices;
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

import app.about.SettingsFragment;
import app.backup.settings.BackupSettingsFragment;
import app.calendar.events.EventsFragment;
import app.colors.ColorsFragment;
import app.colors.ColorsFragmentMembersInjector;
import app.data.ColorDao;
import app.data.NoteDao;
import app.destination.Presenter;
import app.di.component.ColorNotesSubcomponent;
import app.di.component.ColorPickerInjector;
import app.di.component.ColorPickerSubcomponent;
import app.di.component.ColorsFragmentInjector;
import app.di.component.NoteListSubcomponent;
import app.di.component.SearchSubcomponent;
import app.encryption.NoteEncryption;
import app.inject.FolderFragment;
import app.inject.NoteEditFragment;
import app.inject.SelectFolderFragment;
import app.notes.list.NotesFragment;
import app.notes.list.TrashFragment;
import app.notes.list2.ListNotesFragment;
import app.notes.list2.ListNotesFragmentInjector;
import app.notes.list2.ListNotesPresenter;
import app.pin.PinFragment;
import app.pin.PinSetupFragment;
import app.search.SearchFragment;
import app.search.SearchFragmentMembersInjector;
import app.settings.EditingPreference;
import app.settings.HintPreference;
import app.settings.NotesSettings;
import app.share.ShareService;
import app.unlock.ColorNotesFragment;
import app.unlock.FragmentMembersInjector;
import app.unlock.NoteListFragment;
import app.unlock.UnlockFragment;
import ui.colorselect.ColorPickListener;
import ui.colorselect.ColorPickerDialog;
import ui.colorselect.ColorPickerInjectorHelper;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

/**
 * Serves only as a namespace: it declares no fields or methods of its own. All ten nested classes
 * are private static final, so they can be created only from code inside this class.
 */
public abstract class DaggerAppComponent {

  /**
   * Factory that the ColorNotesFragment host registers for ListNotesFragment. It carries the three
   * references every leaf needs, so each subcomponent it creates resolves against this particular
   * host.
   */
  private static final class NoteInjectorImpl implements NoteListSubcomponent.Factory {
    /**
     * App-wide component; leaves read providers such as notesSettingsProvider and colorDaoProvider
     * from it.
     */
    private final AppComponentImpl appComponent;

    /**
     * Screen-level bindings; they supply Presenter and the fragment factory providers used in the
     * host maps.
     */
    private final MainSubcomponentImpl bindings;

    /**
     * Host subcomponent whose injectorProvider the created list fragment reads its presenter from.
     */
    private final PrimarySubcomponent parent;

    /**
     * Stores references and does no other work. Because the real work waits for create, one
     * factory can produce a separate subcomponent for each fragment instance.
     */
    private NoteInjectorImpl(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        PrimarySubcomponent parent) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    /**
     * Untyped entry point used by the dispatching injector. It relies on the map key being
     * ListNotesFragment.class; any other argument type makes the cast throw ClassCastException.
     */
    @Override
    public dagger.android.a_2 a(Object arg) {
      return create((ListNotesFragment) arg);
    }

    /**
     * Builds a fresh PrimaryFragmentSubcomponent on every call and caches nothing. Two list
     * fragments therefore get two subcomponents that still share the same parent host.
     */
    public NoteListSubcomponent create(ListNotesFragment arg) {
      fe.i_2.b(arg);
      return new PrimaryFragmentSubcomponent(appComponent, bindings, parent, arg);
    }
  }

  /**
   * Creates PrimaryDialogSubcomponent instances and is registered as the ColorPickerDialog entry
   * of PrimarySubcomponent's map. Every dialog injected there gets the ColorNotesFragment host as
   * its ColorPickListener.
   */
  private static final class NoteListInjectorImpl implements ColorPickerSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private final PrimarySubcomponent parent;

    private NoteListInjectorImpl(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        PrimarySubcomponent parent) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    /**
     * Same cast-and-delegate bridge as the other factories, narrowing the argument to
     * ColorPickerDialog.
     */
    @Override
    public dagger.android.a_2 a(Object arg) {
      return create((ColorPickerDialog) arg);
    }

    /**
     * Returns a new PrimaryDialogSubcomponent for each dialog. The dialog is passed along, but the
     * subcomponent does not keep it.
     */
    public ColorPickerSubcomponent create(ColorPickerDialog arg) {
      fe.i_2.b(arg);
      return new PrimaryDialogSubcomponent(appComponent, bindings, parent, arg);
    }
  }

  /**
   * Counterpart of NoteInjectorImpl for the SearchFragment host. Its shape is the same, but the
   * parent is a SecondarySubcomponent, so list fragments created here read their presenter from
   * the search fragment.
   */
  private static final class ArchiveInjectorImpl implements NoteListSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private final SecondarySubcomponent parent;

    private ArchiveInjectorImpl(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        SecondarySubcomponent parent) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    @Override
    public dagger.android.a_2 a(Object arg) {
      return create((ListNotesFragment) arg);
    }

    /**
     * Returns a new SecondaryFragmentSubcomponentImpl on each call, bound to this factory's
     * parent.
     */
    public NoteListSubcomponent create(ListNotesFragment arg) {
      fe.i_2.b(arg);
      return new SecondaryFragmentSubcomponentImpl(appComponent, bindings, parent, arg);
    }
  }

  /**
   * ColorPickerDialog factory for SecondarySubcomponent's map. Dialogs injected under the search
   * host receive the SearchFragment as their ColorPickListener.
   */
  private static final class SecondaryDialogBuilder implements ColorPickerSubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private final SecondarySubcomponent parent;

    private SecondaryDialogBuilder(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        SecondarySubcomponent parent) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    @Override
    public dagger.android.a_2 a(Object arg) {
      return create((ColorPickerDialog) arg);
    }

    /**
     * One new SecondaryDialogSubcomponent per dialog, sharing this factory's parent.
     */
    public ColorPickerSubcomponent create(ColorPickerDialog arg) {
      fe.i_2.b(arg);
      return new SecondaryDialogSubcomponent(appComponent, bindings, parent, arg);
    }
  }

  /**
   * Injects a ColorPickerDialog the same way PrimaryDialogSubcomponent does. The one difference is
   * that the listener comes from a ServiceSubcomponent's injectorProvider instead of from a
   * fragment host.
   */
  private static final class PrimaryDialogInjector implements ColorPickerInjector {
    private final PrimaryDialogInjector self = this;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    /**
     * Source of the ColorPickListener. Its injectorProvider must yield an object that implements
     * ColorPickListener, or the cast in injectColorPickerDialog throws.
     */
    private final ServiceSubcomponent dialogBindings;

    /**
     * The dialog argument is not stored; the instance to fill arrives later through inject.
     */
    private PrimaryDialogInjector(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        ServiceSubcomponent dialogBindings,
        ColorPickerDialog arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.dialogBindings = dialogBindings;
    }

    /**
     * Sets three fields in a fixed order: app services, color DAO, then listener. Each provider is
     * queried at injection time, not at construction, and the same instance is returned.
     */
    private ColorPickerDialog injectColorPickerDialog(ColorPickerDialog instance) {
      ColorPickerInjectorHelper.injectAppServices(instance, (AppServices) appComponent.appServicesProvider.get());
      ColorPickerInjectorHelper.injectColorDao(instance, (ColorDao) appComponent.colorDaoProvider.get());
      ColorPickerInjectorHelper.injectColorPickListener(instance, (ColorPickListener) dialogBindings.injectorProvider.get());
      return instance;
    }

    /**
     * Untyped entry point. A non-ColorPickerDialog argument throws ClassCastException before any
     * field is set.
     */
    @Override
    public void b(Object arg) {
      inject((ColorPickerDialog) arg);
    }

    public void inject(ColorPickerDialog arg) {
      injectColorPickerDialog(arg);
    }
  }

  /**
   * Fills a ColorsFragment with the color DAO, app services and hint preference from the app
   * component, and with the presenter from the screen bindings. Unlike the two fragment hosts, it
   * sets no android injector on the fragment.
   */
  private static final class SettingsInjector implements ColorsFragmentInjector {
    private final SettingsInjector self = this;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    /**
     * The fragment argument is ignored here; injection happens only when inject is called.
     */
    private SettingsInjector(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        ColorsFragment arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
    }

    /**
     * Four setters in sequence. A failing provider or cast part way through leaves the earlier
     * fields already set.
     */
    private ColorsFragment injectColorsFragment(ColorsFragment instance) {
      ColorsFragmentMembersInjector.injectColorDao(instance, (ColorDao) appComponent.colorDaoProvider.get());
      // The presenter is the only dependency taken from MainSubcomponentImpl; the rest come from
      // the app-wide component.
      ColorsFragmentMembersInjector.injectPresenter(instance, (Presenter) bindings.presenterProvider.get());
      ColorsFragmentMembersInjector.injectAppServices(instance, (AppServices) appComponent.appServicesProvider.get());
      ColorsFragmentMembersInjector.injectHintPreference(instance, (HintPreference) appComponent.hintPreferenceProvider.get());
      return instance;
    }

    @Override
    public void b(Object arg) {
      inject((ColorsFragment) arg);
    }

    public void inject(ColorsFragment arg) {
      injectColorsFragment(arg);
    }
  }

  /**
   * Injector for one ColorNotesFragment. Besides filling the fragment, it exposes that fragment
   * through injectorProvider. Child list fragments and color dialogs built from its map then
   * receive this same fragment as their presenter and listener.
   */
  private static final class PrimarySubcomponent implements ColorNotesSubcomponent {
    private final PrimarySubcomponent self = this;

    /**
     * Each get() yields a new NoteListInjectorImpl; activityInjectorMap registers it under
     * ColorPickerDialog.class.
     */
    private uf.a_2 dialogBuilderProvider;

    /**
     * Each get() yields a new NoteInjectorImpl; activityInjectorMap registers it under
     * ListNotesFragment.class.
     */
    private uf.a_2 fragmentBuilderProvider;

    /**
     * Wraps the host fragment passed to the constructor. Code here reads it only through
     * injectorProvider.
     */
    private uf.a_2 injectorDelegate;

    /**
     * Read by PrimaryFragmentSubcomponent and PrimaryDialogSubcomponent, which cast its value to
     * ListNotesPresenter and ColorPickListener respectively.
     */
    private uf.a_2 injectorProvider;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private PrimarySubcomponent(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        ColorNotesFragment arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      // initialize has to run in the constructor. activityInjectorMap reads dialogBuilderProvider
      // and fragmentBuilderProvider, which stay null until initialize sets them. The host fragment
      // is captured here only, so it stays fixed for the life of this subcomponent.
      initialize(arg);
    }

    /**
     * Rebuilds the class-keyed map on each call. Each injection therefore gets its own
     * DispatchingAndroidInjector, but over the same shared providers.
     */
    private DispatchingAndroidInjector createDispatchingInjector() {
      return dagger.android.b_2.a(
          activityInjectorMap(), t4.u0_2.o());
    }

    /**
     * Only the last pair of assignments depends on order: injectorProvider is derived from
     * injectorDelegate, so injectorDelegate must be set first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ColorNotesFragment arg) {
      // self is this subcomponent. Every factory the provider returns therefore points back at
      // this host's injectorProvider, not at another ColorNotesFragment's.
      this.dialogBuilderProvider = new uf.a_2() {
        @Override public ColorPickerSubcomponent.Factory get() {
          return new NoteListInjectorImpl(appComponent, bindings, self);
        }
      };

      // Same pattern for list fragments: each get() hands out a new factory tied to this host.
      this.fragmentBuilderProvider = new uf.a_2() {
        @Override public NoteListSubcomponent.Factory get() {
          return new NoteInjectorImpl(appComponent, bindings, self);
        }
      };

      // The fragment itself is bound as a scoped instance for its child injectors.
      this.injectorDelegate = fe.f_2.a(arg);
      this.injectorProvider = fe.d_2.b(injectorDelegate);
    }

    /**
     * Sets eight dependencies. The first is a DispatchingAndroidInjector built from this host's
     * map, so children injected through it get factories bound to this ColorNotesFragment.
     */
    private ColorNotesFragment injectColorNotesFragment(ColorNotesFragment instance) {
      FragmentMembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
      FragmentMembersInjector.injectNotesSettings(instance, (NotesSettings) appComponent.notesSettingsProvider.get());
      FragmentMembersInjector.injectEditingPreference(instance, (EditingPreference) appComponent.editingPreferenceProvider.get());
      FragmentMembersInjector.injectAppServices(instance, (AppServices) appComponent.appServicesProvider.get());
      FragmentMembersInjector.injectNoteDao(instance, (NoteDao) appComponent.noteDaoProvider.get());
      // Presenter is the one dependency here taken from MainSubcomponentImpl rather than the app
      // component.
      FragmentMembersInjector.injectPresenter(instance, (Presenter) bindings.presenterProvider.get());
      FragmentMembersInjector.injectShareService(instance, (ShareService) appComponent.shareServiceProvider.get());
      FragmentMembersInjector.injectColorDao(instance, (ColorDao) appComponent.colorDaoProvider.get());
      return instance;
    }

    /**
     * Registers 42 keys: 25 activities, services, receivers and widgets from the app component, 15
     * fragments from MainSubcomponentImpl, and this host's own two providers. Only the
     * ColorPickerDialog and ListNotesFragment entries differ from SecondarySubcomponent's map;
     * every other key maps to the same provider there.
     */
    private Map activityInjectorMap() {
      return t4.u0_2.a(42)
          .f(MainActivity.class, appComponent.mainActivityInjectorFactoryProvider)
          .f(EditNoteActivity.class, appComponent.editNoteActivityInjectorFactoryProvider)
          .f(NewNoteActivity.class, appComponent.newNoteActivityInjectorFactoryProvider)
          .f(NewWidgetNoteActivity.class, appComponent.newWidgetNoteActivityInjectorFactoryProvider)
          .f(NewNoteWithTextActivity.class, appComponent.newNoteWithTextActivityInjectorFactoryProvider)
          .f(NewNoteWithImagesActivity.class, appComponent.newNoteWithImagesActivityInjectorFactoryProvider)
          .f(ReadNoteActivity.class, appComponent.readNoteActivityInjectorFactoryProvider)
          .f(SelectNoteActivity.class, appComponent.selectNoteActivityInjectorFactoryProvider)
          .f(OpenNoteActivity.class, appComponent.openNoteActivityInjectorFactoryProvider)
          .f(ImageActivity.class, appComponent.imageActivityInjectorFactoryProvider)
          .f(NotesWidgetConfigureActivity.class, appComponent.notesWidgetConfigureActivityInjectorFactoryProvider)
          .f(AllNotesWidgetConfigureActivity.class, appComponent.allNotesWidgetConfigureActivityInjectorFactoryProvider)
          .f(OneNoteWidgetConfigureActivity.class, appComponent.oneNoteWidgetConfigureActivityInjectorFactoryProvider)
          .f(ImportGoogleDriveActivity.class, appComponent.importGoogleDriveActivityInjectorFactoryProvider)
          .f(AcquireActivity.class, appComponent.acquireActivityInjectorFactoryProvider)
          .f(ExportGoogleDriveActivity.class, appComponent.exportGoogleDriveActivityInjectorFactoryProvider)
          .f(FilterFilePickerActivity.class, appComponent.filterFilePickerActivityInjectorFactoryProvider)
          .f(DeferEventActivity.class, appComponent.deferEventActivityInjectorFactoryProvider)
          .f(NotesWidgetService.class, appComponent.notesWidgetServiceInjectorFactoryProvider)
          .f(GoogleDriveBackupService.class, appComponent.googleDriveBackupServiceInjectorFactoryProvider)
          .f(NoteActionReceiver.class, appComponent.noteActionReceiverInjectorFactoryProvider)
          .f(UpdateReceiver.class, appComponent.updateReceiverInjectorFactoryProvider)
          .f(MainWidget.class, appComponent.mainWidgetInjectorFactoryProvider)
          .f(AllWidget.class, appComponent.allWidgetInjectorFactoryProvider)
          .f(OneNoteWidget.class, appComponent.oneNoteWidgetInjectorFactoryProvider)
          .f(NoteListFragment.class, bindings.noteListFragmentInjectorFactoryProvider)
          .f(FolderFragment.class, bindings.folderFragmentInjectorFactoryProvider)
          .f(UnlockFragment.class, bindings.unlockFragmentInjectorFactoryProvider)
          .f(SearchFragment.class, bindings.searchFragmentInjectorFactoryProvider)
          .f(ColorNotesFragment.class, bindings.colorNotesFragmentInjectorFactoryProvider)
          .f(ColorsFragment.class, bindings.colorsFragmentInjectorFactoryProvider)
          .f(NoteEditFragment.class, bindings.noteEditFragmentInjectorFactoryProvider)
          .f(SelectFolderFragment.class, bindings.selectFolderFragmentInjectorFactoryProvider)
          .f(EventsFragment.class, bindings.eventsFragmentInjectorFactoryProvider)
          .f(NotesFragment.class, bindings.notesFragmentInjectorFactoryProvider)
          .f(TrashFragment.class, bindings.trashFragmentInjectorFactoryProvider)
          .f(SettingsFragment.class, bindings.settingsFragmentInjectorFactoryProvider)
          .f(BackupSettingsFragment.class, bindings.backupSettingsFragmentInjectorFactoryProvider)
          .f(PinSetupFragment.class, bindings.pinSetupFragmentInjectorFactoryProvider)
          .f(PinFragment.class, bindings.pinFragmentInjectorFactoryProvider)
          .f(ColorPickerDialog.class, dialogBuilderProvider)
          .f(ListNotesFragment.class, fragmentBuilderProvider)
          .a();
    }

    /**
     * Cast-and-delegate entry point. A non-ColorNotesFragment argument throws ClassCastException
     * before injection starts.
     */
    @Override
    public void b(Object arg) {
      inject((ColorNotesFragment) arg);
    }

    public void inject(ColorNotesFragment arg) {
      injectColorNotesFragment(arg);
    }
  }

  /**
   * Leaf injector for a ListNotesFragment shown under a ColorNotesFragment host.
   */
  private static final class PrimaryFragmentSubcomponent implements NoteListSubcomponent {
    private final PrimaryFragmentSubcomponent self = this;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private final PrimarySubcomponent parent;

    private PrimaryFragmentSubcomponent(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        PrimarySubcomponent parent,
        ListNotesFragment arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    /**
     * Needs only two values. The presenter is the host fragment from parent, cast to
     * ListNotesPresenter, so a host that does not implement that interface fails here with
     * ClassCastException.
     */
    private ListNotesFragment injectListNotesFragment(ListNotesFragment instance) {
      ListNotesFragmentInjector.injectNotesSettings(instance, (NotesSettings) appComponent.notesSettingsProvider.get());
      ListNotesFragmentInjector.injectListNotesPresenter(instance, (ListNotesPresenter) parent.injectorProvider.get());
      return instance;
    }

    @Override
    public void b(Object arg) {
      inject((ListNotesFragment) arg);
    }

    public void inject(ListNotesFragment arg) {
      injectListNotesFragment(arg);
    }
  }

  /**
   * Leaf injector for a ColorPickerDialog opened under a ColorNotesFragment host. It follows the
   * same steps as the other dialog injectors and differs only in where the listener comes from.
   */
  private static final class PrimaryDialogSubcomponent implements ColorPickerSubcomponent {
    private final PrimaryDialogSubcomponent self = this;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private final PrimarySubcomponent parent;

    private PrimaryDialogSubcomponent(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        PrimarySubcomponent parent,
        ColorPickerDialog arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    private ColorPickerDialog injectColorPickerDialog(ColorPickerDialog instance) {
      ColorPickerInjectorHelper.injectAppServices(instance, (AppServices) appComponent.appServicesProvider.get());
      ColorPickerInjectorHelper.injectColorDao(instance, (ColorDao) appComponent.colorDaoProvider.get());
      // The listener the dialog receives is the host ColorNotesFragment itself, taken from the
      // parent's injectorProvider.
      ColorPickerInjectorHelper.injectColorPickListener(instance, (ColorPickListener) parent.injectorProvider.get());
      return instance;
    }

    @Override
    public void b(Object arg) {
      inject((ColorPickerDialog) arg);
    }

    public void inject(ColorPickerDialog arg) {
      injectColorPickerDialog(arg);
    }
  }

  /**
   * Mirror of PrimarySubcomponent for a SearchFragment host. It has the same providers and map
   * shape, with the SearchFragment taking the host's role and receiving one extra dependency.
   */
  private static final class SecondarySubcomponent implements SearchSubcomponent {
    private final SecondarySubcomponent self = this;

    private uf.a_2 dialogBuilderProvider;

    private uf.a_2 fragmentBuilderProvider;

    private uf.a_2 injectorDelegate;

    private uf.a_2 injectorProvider;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private SecondarySubcomponent(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        SearchFragment arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      // As in PrimarySubcomponent, this call must come before any map is built, or the two
      // child-factory providers would still be null.
      initialize(arg);
    }

    /**
     * Builds a fresh map and DispatchingAndroidInjector on each call, used once per SearchFragment
     * injection.
     */
    private DispatchingAndroidInjector createDispatchingInjector() {
      return dagger.android.b_2.a(
          secondaryActivityInjectorMap(), t4.u0_2.o());
    }

    /**
     * Same setup as PrimarySubcomponent.initialize. Here the child factories are
     * SecondaryDialogBuilder and ArchiveInjectorImpl, and the wrapped host is the SearchFragment.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SearchFragment arg) {
      this.dialogBuilderProvider = new uf.a_2() {
        @Override public ColorPickerSubcomponent.Factory get() {
          return new SecondaryDialogBuilder(appComponent, bindings, self);
        }
      };

      this.fragmentBuilderProvider = new uf.a_2() {
        @Override public NoteListSubcomponent.Factory get() {
          return new ArchiveInjectorImpl(appComponent, bindings, self);
        }
      };

      // The fragment itself is bound as a scoped instance for its child injectors.
      this.injectorDelegate = fe.f_2.a(arg);
      this.injectorProvider = fe.d_2.b(injectorDelegate);
    }

    /**
     * Runs the same eight FragmentMembersInjector steps as the ColorNotesFragment host. It then
     * adds NoteEncryption through SearchFragmentMembersInjector, which only this host receives.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      FragmentMembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
      FragmentMembersInjector.injectNotesSettings(instance, (NotesSettings) appComponent.notesSettingsProvider.get());
      FragmentMembersInjector.injectEditingPreference(instance, (EditingPreference) appComponent.editingPreferenceProvider.get());
      FragmentMembersInjector.injectAppServices(instance, (AppServices) appComponent.appServicesProvider.get());
      FragmentMembersInjector.injectNoteDao(instance, (NoteDao) appComponent.noteDaoProvider.get());
      FragmentMembersInjector.injectPresenter(instance, (Presenter) bindings.presenterProvider.get());
      FragmentMembersInjector.injectShareService(instance, (ShareService) appComponent.shareServiceProvider.get());
      FragmentMembersInjector.injectColorDao(instance, (ColorDao) appComponent.colorDaoProvider.get());
      SearchFragmentMembersInjector.injectNoteEncryption(instance, (NoteEncryption) appComponent.noteEncryptionProvider.get());
      return instance;
    }

    /**
     * Same 42 keys as PrimarySubcomponent's map. The last two entries point to this subcomponent's
     * own providers, so children resolve against the SearchFragment.
     */
    private Map secondaryActivityInjectorMap() {
      return t4.u0_2.a(42)
          .f(MainActivity.class, appComponent.mainActivityInjectorFactoryProvider)
          .f(EditNoteActivity.class, appComponent.editNoteActivityInjectorFactoryProvider)
          .f(NewNoteActivity.class, appComponent.newNoteActivityInjectorFactoryProvider)
          .f(NewWidgetNoteActivity.class, appComponent.newWidgetNoteActivityInjectorFactoryProvider)
          .f(NewNoteWithTextActivity.class, appComponent.newNoteWithTextActivityInjectorFactoryProvider)
          .f(NewNoteWithImagesActivity.class, appComponent.newNoteWithImagesActivityInjectorFactoryProvider)
          .f(ReadNoteActivity.class, appComponent.readNoteActivityInjectorFactoryProvider)
          .f(SelectNoteActivity.class, appComponent.selectNoteActivityInjectorFactoryProvider)
          .f(OpenNoteActivity.class, appComponent.openNoteActivityInjectorFactoryProvider)
          .f(ImageActivity.class, appComponent.imageActivityInjectorFactoryProvider)
          .f(NotesWidgetConfigureActivity.class, appComponent.notesWidgetConfigureActivityInjectorFactoryProvider)
          .f(AllNotesWidgetConfigureActivity.class, appComponent.allNotesWidgetConfigureActivityInjectorFactoryProvider)
          .f(OneNoteWidgetConfigureActivity.class, appComponent.oneNoteWidgetConfigureActivityInjectorFactoryProvider)
          .f(ImportGoogleDriveActivity.class, appComponent.importGoogleDriveActivityInjectorFactoryProvider)
          .f(AcquireActivity.class, appComponent.acquireActivityInjectorFactoryProvider)
          .f(ExportGoogleDriveActivity.class, appComponent.exportGoogleDriveActivityInjectorFactoryProvider)
          .f(FilterFilePickerActivity.class, appComponent.filterFilePickerActivityInjectorFactoryProvider)
          .f(DeferEventActivity.class, appComponent.deferEventActivityInjectorFactoryProvider)
          .f(NotesWidgetService.class, appComponent.notesWidgetServiceInjectorFactoryProvider)
          .f(GoogleDriveBackupService.class, appComponent.googleDriveBackupServiceInjectorFactoryProvider)
          .f(NoteActionReceiver.class, appComponent.noteActionReceiverInjectorFactoryProvider)
          .f(UpdateReceiver.class, appComponent.updateReceiverInjectorFactoryProvider)
          .f(MainWidget.class, appComponent.mainWidgetInjectorFactoryProvider)
          .f(AllWidget.class, appComponent.allWidgetInjectorFactoryProvider)
          .f(OneNoteWidget.class, appComponent.oneNoteWidgetInjectorFactoryProvider)
          .f(NoteListFragment.class, bindings.noteListFragmentInjectorFactoryProvider)
          .f(FolderFragment.class, bindings.folderFragmentInjectorFactoryProvider)
          .f(UnlockFragment.class, bindings.unlockFragmentInjectorFactoryProvider)
          .f(SearchFragment.class, bindings.searchFragmentInjectorFactoryProvider)
          .f(ColorNotesFragment.class, bindings.colorNotesFragmentInjectorFactoryProvider)
          .f(ColorsFragment.class, bindings.colorsFragmentInjectorFactoryProvider)
          .f(NoteEditFragment.class, bindings.noteEditFragmentInjectorFactoryProvider)
          .f(SelectFolderFragment.class, bindings.selectFolderFragmentInjectorFactoryProvider)
          .f(EventsFragment.class, bindings.eventsFragmentInjectorFactoryProvider)
          .f(NotesFragment.class, bindings.notesFragmentInjectorFactoryProvider)
          .f(TrashFragment.class, bindings.trashFragmentInjectorFactoryProvider)
          .f(SettingsFragment.class, bindings.settingsFragmentInjectorFactoryProvider)
          .f(BackupSettingsFragment.class, bindings.backupSettingsFragmentInjectorFactoryProvider)
          .f(PinSetupFragment.class, bindings.pinSetupFragmentInjectorFactoryProvider)
          .f(PinFragment.class, bindings.pinFragmentInjectorFactoryProvider)
          .f(ColorPickerDialog.class, dialogBuilderProvider)
          .f(ListNotesFragment.class, fragmentBuilderProvider)
          .a();
    }

    /**
     * Casts to SearchFragment. Any other type throws ClassCastException before injection starts.
     */
    @Override
    public void b(Object arg) {
      inject((SearchFragment) arg);
    }

    public void inject(SearchFragment arg) {
      injectSearchFragment(arg);
    }
  }

  /**
   * Leaf injector for a ListNotesFragment shown under the SearchFragment host.
   */
  private static final class SecondaryFragmentSubcomponentImpl implements NoteListSubcomponent {
    private final SecondaryFragmentSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private final SecondarySubcomponent parent;

    private SecondaryFragmentSubcomponentImpl(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        SecondarySubcomponent parent,
        ListNotesFragment arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    private ListNotesFragment injectListNotesFragment(ListNotesFragment instance) {
      ListNotesFragmentInjector.injectNotesSettings(instance, (NotesSettings) appComponent.notesSettingsProvider.get());
      // The SearchFragment is cast to ListNotesPresenter. It must implement that interface for
      // list fragments under search to be injected.
      ListNotesFragmentInjector.injectListNotesPresenter(instance, (ListNotesPresenter) parent.injectorProvider.get());
      return instance;
    }

    @Override
    public void b(Object arg) {
      inject((ListNotesFragment) arg);
    }

    public void inject(ListNotesFragment arg) {
      injectListNotesFragment(arg);
    }
  }

  /**
   * Dialog leaf for the SearchFragment host, with steps matching PrimaryDialogSubcomponent.
   */
  private static final class SecondaryDialogSubcomponent implements ColorPickerSubcomponent {
    private final SecondaryDialogSubcomponent self = this;

    private final AppComponentImpl appComponent;

    private final MainSubcomponentImpl bindings;

    private final SecondarySubcomponent parent;

    private SecondaryDialogSubcomponent(
        AppComponentImpl appComponent,
        MainSubcomponentImpl bindings,
        SecondarySubcomponent parent,
        ColorPickerDialog arg) {
      this.appComponent = appComponent;
      this.bindings = bindings;
      this.parent = parent;
    }

    private ColorPickerDialog injectColorPickerDialog(ColorPickerDialog instance) {
      ColorPickerInjectorHelper.injectAppServices(instance, (AppServices) appComponent.appServicesProvider.get());
      ColorPickerInjectorHelper.injectColorDao(instance, (ColorDao) appComponent.colorDaoProvider.get());
      // The SearchFragment must implement ColorPickListener for this cast to succeed. By this
      // point, app services and the color DAO have already been set.
      ColorPickerInjectorHelper.injectColorPickListener(instance, (ColorPickListener) parent.injectorProvider.get());
      return instance;
    }

    @Override
    public void b(Object arg) {
      inject((ColorPickerDialog) arg);
    }

    public void inject(ColorPickerDialog arg) {
      injectColorPickerDialog(arg);
    }
  }
}
