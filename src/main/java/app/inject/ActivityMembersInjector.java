/*
 * Static setters that each assign one dependency to a single field of a SelectFolderFragment, with
 * no checks. The method names do not match the fields they set: injectConfig sets editPreference,
 * injectTaskRunner sets noteGateway, injectNavigator sets router, injectNoteService sets
 * updateService, injectStorage sets viewPreference, and injectAndroidInjector sets
 * fragmentInjector.
 */
package app.inject;

import dagger.android.DispatchingAndroidInjector;

import app.settings.EditingPreference;
import app.settings.NotesSettings;

import app.destination.Presenter;

import app.data.NoteDao;

import com.torvero.tonote.services.Notifier;

public abstract class ActivityMembersInjector {

    public ActivityMembersInjector() {
    }

    public static void injectConfig(SelectFolderFragment instance, EditingPreference config) {
        instance.editPreference = config;
    }

    public static void injectAndroidInjector(SelectFolderFragment instance, DispatchingAndroidInjector androidInjector) {
        instance.fragmentInjector  = androidInjector;
    }

    public static void injectTaskRunner(SelectFolderFragment instance, NoteDao taskRunner) {
        instance.noteGateway  = taskRunner;
    }

    public static void injectNavigator(SelectFolderFragment instance, Presenter navigator) {
        instance.router  = navigator;
    }

    public static void injectNoteService(SelectFolderFragment instance, Notifier updateService) {
        instance.updateService  = updateService;
    }

    public static void injectStorage(SelectFolderFragment instance, NotesSettings viewPreference) {
        instance.viewPreference = viewPreference;
    }

}
