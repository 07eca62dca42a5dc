package app.notes.notifications;

import android.content.Context;

import app.data.NoteDao;
import app.settings.RingtoneSettings;

import factory.InstanceFactory;

import provider.SimpleProvider;

/**
 * Creates a new AndroidNotificationService on each get().
 */
public final class NotifierFactory implements InstanceFactory {
    private final SimpleProvider contextProvider;
    private final SimpleProvider repositoryProvider;
    private final SimpleProvider settingsProvider;

    public NotifierFactory(SimpleProvider contextProvider, SimpleProvider repositoryProvider, SimpleProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    public static NotifierFactory create(SimpleProvider contextProvider, SimpleProvider repositoryProvider, SimpleProvider settingsProvider) {
        return new NotifierFactory(contextProvider, repositoryProvider, settingsProvider);
    }

    public static AndroidNotificationService newInstance(Context context, RingtoneSettings ringtoneSettings, NoteDao noteRepository) {
        return new AndroidNotificationService(context, ringtoneSettings, noteRepository);
    }

    /**
     * Arguments are matched by position and cast. repositoryProvider must supply RingtoneSettings
     * and settingsProvider must supply NoteDao, or get() throws ClassCastException.
     */
    @Override
    public AndroidNotificationService get() {
        return newInstance((Context) contextProvider.get(), (RingtoneSettings) repositoryProvider.get(), (NoteDao) settingsProvider.get());
    }
}
