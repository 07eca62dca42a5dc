/*
 * Dependency-injection factory that builds an EventDialogLauncher from an activity and an editing
 * preference, each fetched from its own Provider. get makes a fresh launcher on every call, and
 * newInstance builds one directly from ready values.
 */
package app.event.editor;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import app.settings.EditingPreference;

import javax.inject.Provider;

public final class NoteActionsFactory implements Factory {
    private final Provider activityProvider;
    private final Provider dataProvider;

    public NoteActionsFactory(Provider activityProvider, Provider dataProvider) {
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
    }

    public static NoteActionsFactory create(Provider activityProvider, Provider dataProvider) {
        return new NoteActionsFactory(activityProvider, dataProvider);
    }

    public static EventDialogLauncher newInstance(AppCompatActivity appCompatActivity, EditingPreference editingPreference) {
        return new EventDialogLauncher(appCompatActivity, editingPreference);
    }

    @Override
    public EventDialogLauncher get() {
        // The activity provider must yield an AppCompatActivity and the data provider an
        // EditingPreference; any other type fails the cast with ClassCastException.
        return newInstance((AppCompatActivity) activityProvider.get(), (EditingPreference) dataProvider.get());
    }
}
