/*
 * Dependency-injection factory for PaymentViewModel that takes a session manager and screen
 * analytics from two SimpleProviders and builds a new view model on each get call.
 */
package app.payment.ui;

import app.payment.session.SessionManager;
import app.payment.tracking.ScreenAnalytics;

import factory.InstanceFactory;

import provider.SimpleProvider;

public final class ViewModelFactory implements InstanceFactory {
    private final SimpleProvider repositoryProvider;
    private final SimpleProvider sessionProvider;

    public ViewModelFactory(SimpleProvider sessionProvider, SimpleProvider repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentViewModel newInstance(SessionManager sessionManager, ScreenAnalytics analytics) {
        return new PaymentViewModel(sessionManager, analytics);
    }

    public static ViewModelFactory create(SimpleProvider sessionProvider, SimpleProvider repositoryProvider) {
        return new ViewModelFactory(sessionProvider, repositoryProvider);
    }

    @Override
    public PaymentViewModel get() {
        // repositoryProvider, the second constructor argument, must supply ScreenAnalytics, and
        // sessionProvider a SessionManager; other types fail the cast.
        return newInstance((SessionManager) sessionProvider.get(), (ScreenAnalytics) repositoryProvider.get());
    }
}
