/*
 * Static setters that each assign one dependency to a single field of a NoteEditFragment, with no
 * checks. The names follow the parameters, not the fields: injectConfig sets colorsRepository from
 * a ColorDao, injectTaskRunner sets noteGateway, injectNavigator sets router, injectNoteService
 * sets updateService, and injectAndroidInjector sets fragmentInjector.
 */
package app.inject;

import dagger.android.DispatchingAndroidInjector;

import app.destination.Presenter;

import app.data.ColorDao;
import app.data.NoteDao;

import com.torvero.tonote.services.Notifier;

public abstract class ServiceMembersInjector {

    public ServiceMembersInjector() {
    }

    public static void injectConfig(NoteEditFragment instance, ColorDao config) {
        instance.colorsRepository  = config;
    }

    public static void injectAndroidInjector(NoteEditFragment instance, DispatchingAndroidInjector androidInjector) {
        instance.fragmentInjector  = androidInjector;
    }

    public static void injectTaskRunner(NoteEditFragment instance, NoteDao taskRunner) {
        instance.noteGateway  = taskRunner;
    }

    public static void injectNavigator(NoteEditFragment instance, Presenter navigator) {
        instance.router  = navigator;
    }

    public static void injectNoteService(NoteEditFragment instance, Notifier updateService) {
        instance.updateService  = updateService;
    }

}
