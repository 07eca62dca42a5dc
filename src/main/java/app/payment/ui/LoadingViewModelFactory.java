/*
 * Dependency-injection factory for the payment loading screen's LoadingViewModel. The nine
 * SimpleProviders are stored as given. Each get call pulls one value from every provider, casts it
 * to the matching constructor parameter type and builds a new view model through
 * newLoadingViewModel, which can also be called directly with ready values.
 */
package app.payment.ui;

import com.sdkit.welritec.paylibnative.ui.core.sbolpay.SbolPayDeeplinkResolver;
import com.sdkit.welritec.paylibnative.ui.screens.loading.LoadingViewModel;

import app.payment.account.AccountRepository;
import app.payment.diagnostics.LoggerFactory;
import app.payment.di.PaymentFlow;
import app.providers.ReaderComponent;
import app.invoice.InvoiceApi;

import factory.InstanceFactory;

import welritec.finish.DeeplinkResolver;
import welritec.finish.OrderRepository;
import welritec.finish.ScreenNavigator;

import provider.SimpleProvider;

public final class LoadingViewModelFactory implements InstanceFactory {
    private final SimpleProvider analyticsProvider;
    private final SimpleProvider deeplinkResolverProvider;
    private final SimpleProvider keyStoreProvider;
    private final SimpleProvider navigatorProvider;
    private final SimpleProvider paymentProvider;
    private final SimpleProvider pollerProvider;
    private final SimpleProvider repositoryProvider;
    private final SimpleProvider resolverProvider;
    private final SimpleProvider stateProvider;

    /**
     * Argument order matters: it is the order in which get reads the providers, and create
     * forwards the same nine in the same order, so inserting or reordering one shifts every later
     * cast.
     */
    public LoadingViewModelFactory(SimpleProvider stateProvider, SimpleProvider repositoryProvider, SimpleProvider keyStoreProvider, SimpleProvider navigatorProvider, SimpleProvider deeplinkResolverProvider, SimpleProvider pollerProvider, SimpleProvider paymentProvider, SimpleProvider resolverProvider, SimpleProvider analyticsProvider) {
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
        this.keyStoreProvider = keyStoreProvider;
        this.navigatorProvider = navigatorProvider;
        this.deeplinkResolverProvider = deeplinkResolverProvider;
        this.pollerProvider = pollerProvider;
        this.paymentProvider = paymentProvider;
        this.resolverProvider = resolverProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Plain pass-through to the LoadingViewModel constructor with the same nine arguments in the
     * same order; nothing is validated or cached here.
     */
    public static LoadingViewModel newLoadingViewModel(InvoiceApi invoiceFlow, OrderRepository orderRepository, ReaderComponent keyStore, ScreenNavigator navigator, DeeplinkResolver deeplinkResolver, AccountRepository accountManager, PaymentFlow paymentFlow, SbolPayDeeplinkResolver schemeResolver, LoggerFactory analytics) {
        return new LoadingViewModel(invoiceFlow, orderRepository, keyStore, navigator, deeplinkResolver, accountManager, paymentFlow, schemeResolver, analytics);
    }

    public static LoadingViewModelFactory create(SimpleProvider stateProvider, SimpleProvider repositoryProvider, SimpleProvider keyStoreProvider, SimpleProvider navigatorProvider, SimpleProvider deeplinkResolverProvider, SimpleProvider pollerProvider, SimpleProvider paymentProvider, SimpleProvider resolverProvider, SimpleProvider analyticsProvider) {
        return new LoadingViewModelFactory(stateProvider, repositoryProvider, keyStoreProvider, navigatorProvider, deeplinkResolverProvider, pollerProvider, paymentProvider, resolverProvider, analyticsProvider);
    }

    @Override
    public LoadingViewModel get() {
        // Mapping by position: stateProvider gives the InvoiceApi, repositoryProvider the
        // OrderRepository, keyStoreProvider the ReaderComponent, navigatorProvider the
        // ScreenNavigator, deeplinkResolverProvider the DeeplinkResolver, pollerProvider the
        // AccountRepository, paymentProvider the PaymentFlow, resolverProvider the
        // SbolPayDeeplinkResolver and analyticsProvider the LoggerFactory; a provider yielding
        // another type throws ClassCastException.
        return newLoadingViewModel((InvoiceApi) stateProvider.get(), (OrderRepository) repositoryProvider.get(), (ReaderComponent) keyStoreProvider.get(), (ScreenNavigator) navigatorProvider.get(), (DeeplinkResolver) deeplinkResolverProvider.get(), (AccountRepository) pollerProvider.get(), (PaymentFlow) paymentProvider.get(), (SbolPayDeeplinkResolver) resolverProvider.get(), (LoggerFactory) analyticsProvider.get());
    }
}
