package app.notes.notifications;

import app.data.EventDao;
import app.data.NoteDao;

import app.scheduling.JobScheduler;

import factory.InstanceFactory;

import provider.SimpleProvider;

/**
 * Creates a new EventReminderScheduler on each get().
 */
public final class ReminderWorkerFactory implements InstanceFactory {
    private final SimpleProvider actionProvider;
    private final SimpleProvider contextProvider;
    private final SimpleProvider dataProvider;
    private final SimpleProvider settingsProvider;

    public ReminderWorkerFactory(SimpleProvider actionProvider, SimpleProvider contextProvider, SimpleProvider settingsProvider, SimpleProvider dataProvider) {
        this.actionProvider = actionProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
    }

    public static ReminderWorkerFactory create(SimpleProvider actionProvider, SimpleProvider contextProvider, SimpleProvider settingsProvider, SimpleProvider dataProvider) {
        return new ReminderWorkerFactory(actionProvider, contextProvider, settingsProvider, dataProvider);
    }

    public static EventReminderScheduler newInstance(NoteActionListener noteAction, NoteDao noteRepository, EventDao eventRepository, JobScheduler workManager) {
        return new EventReminderScheduler(noteAction, noteRepository, eventRepository, workManager);
    }

    /**
     * Casts follow newInstance's parameter order. contextProvider must yield NoteDao,
     * settingsProvider must yield EventDao and dataProvider must yield JobScheduler. A provider of
     * another type throws ClassCastException here.
     */
    @Override
    public EventReminderScheduler get() {
        return newInstance((NoteActionListener) actionProvider.get(), (NoteDao) contextProvider.get(), (EventDao) settingsProvider.get(), (JobScheduler) dataProvider.get());
    }
}
