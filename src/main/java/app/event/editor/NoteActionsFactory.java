package app.event.editor;

import androidx.appcompat.app.AppCompatActivity;

import factory.InstanceFactory;

import app.settings.EditingPreference;

import provider.SimpleProvider;

/**
 * Builds a new EventDialogLauncher on every get(); nothing is cached.
 */
public final class NoteActionsFactory implements InstanceFactory {
    private final SimpleProvider activityProvider;
    private final SimpleProvider dataProvider;

    public NoteActionsFactory(SimpleProvider activityProvider, SimpleProvider dataProvider) {
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
    }

    public static NoteActionsFactory create(SimpleProvider activityProvider, SimpleProvider dataProvider) {
        return new NoteActionsFactory(activityProvider, dataProvider);
    }

    public static EventDialogLauncher newInstance(AppCompatActivity appCompatActivity, EditingPreference editingPreference) {
        return new EventDialogLauncher(appCompatActivity, editingPreference);
    }

    /**
     * Each provider's result is cast, so it must supply the matching type or get() throws
     * ClassCastException.
     */
    @Override
    public EventDialogLauncher get() {
        return newInstance((AppCompatActivity) activityProvider.get(), (EditingPreference) dataProvider.get());
    }
}
