/*
 * Dependency-injection factory that assembles an EventReminderScheduler from a note action
 * listener, note and event DAOs and a job scheduler. get pulls each dependency from its Provider
 * and builds a new scheduler on every call.
 */
package app.notes.notifications;

import app.data.EventDao;
import app.data.NoteDao;

import jobs.JobScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderWorkerFactory implements Factory {
    private final Provider actionProvider;
    private final Provider contextProvider;
    private final Provider dataProvider;
    private final Provider settingsProvider;

    /**
     * Parameter order is action, context, settings, data, which differs from the field declaration
     * order; create forwards them in this same order.
     */
    public ReminderWorkerFactory(Provider actionProvider, Provider contextProvider, Provider settingsProvider, Provider dataProvider) {
        this.actionProvider = actionProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
    }

    public static ReminderWorkerFactory create(Provider actionProvider, Provider contextProvider, Provider settingsProvider, Provider dataProvider) {
        return new ReminderWorkerFactory(actionProvider, contextProvider, settingsProvider, dataProvider);
    }

    public static EventReminderScheduler newInstance(NoteActionListener noteAction, NoteDao noteRepository, EventDao eventRepository, JobScheduler workManager) {
        return new EventReminderScheduler(noteAction, noteRepository, eventRepository, workManager);
    }

    @Override
    public EventReminderScheduler get() {
        // The second provider must yield a NoteDao, the third an EventDao and the fourth a
        // JobScheduler, matching newInstance's argument order; any other type fails the cast.
        return newInstance((NoteActionListener) actionProvider.get(), (NoteDao) contextProvider.get(), (EventDao) settingsProvider.get(), (JobScheduler) dataProvider.get());
    }
}
