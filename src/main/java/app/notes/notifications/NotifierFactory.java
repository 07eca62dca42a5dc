/*
 * Dependency-injection factory producing an AndroidNotificationService from a Context, ringtone
 * settings and a note DAO. Each get call pulls all three from their Providers, so every call
 * yields a new service.
 */
package app.notes.notifications;

import android.content.Context;

import app.data.NoteDao;
import app.settings.RingtoneSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifierFactory implements Factory {
    private final Provider contextProvider;
    private final Provider repositoryProvider;
    private final Provider settingsProvider;

    public NotifierFactory(Provider contextProvider, Provider repositoryProvider, Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static NotifierFactory create(Provider contextProvider, Provider repositoryProvider, Provider settingsProvider) {
        return new NotifierFactory(contextProvider, repositoryProvider, settingsProvider);
    }

    public static AndroidNotificationService newInstance(Context context, RingtoneSettings ringtoneSettings, NoteDao noteRepository) {
        return new AndroidNotificationService(context, ringtoneSettings, noteRepository);
    }

    @Override
    public AndroidNotificationService get() {
        // Casts follow constructor position: the second provider (repositoryProvider) must supply
        // RingtoneSettings and the third (settingsProvider) a NoteDao, matching newInstance's
        // settings-before-DAO order; a mismatched type throws ClassCastException.
        return newInstance((Context) contextProvider.get(), (RingtoneSettings) repositoryProvider.get(), (NoteDao) settingsProvider.get());
    }
}
