/*
 * Dependency-injection factory creating a RequestInfo from a payment API, payment analytics and a
 * network client. get fetches all three from their SimpleProviders and constructs a new
 * RequestInfo each time.
 */
package app.payment.di;

import app.payment.analytics.PaymentAnalytics;
import app.payment.api.PaymentApi;
import app.payment.network.NetworkClient;

import factory.InstanceFactory;

import provider.SimpleProvider;

public final class PaymentFactory implements InstanceFactory {
    private final SimpleProvider analyticsProvider;
    private final SimpleProvider apiProvider;
    private final SimpleProvider clockProvider;

    public PaymentFactory(SimpleProvider apiProvider, SimpleProvider clockProvider, SimpleProvider analyticsProvider) {
        this.apiProvider = apiProvider;
        this.clockProvider = clockProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static RequestInfo newInstance(PaymentApi api, PaymentAnalytics analytics, NetworkClient appNetwork) {
        return new RequestInfo(api, analytics, appNetwork);
    }

    public static PaymentFactory create(SimpleProvider apiProvider, SimpleProvider clockProvider, SimpleProvider analyticsProvider) {
        return new PaymentFactory(apiProvider, clockProvider, analyticsProvider);
    }

    @Override
    public RequestInfo get() {
        // Casting goes by constructor position: clockProvider, the second argument, must supply
        // PaymentAnalytics, and analyticsProvider, the third, a NetworkClient; a different type
        // raises ClassCastException.
        return newInstance((PaymentApi) apiProvider.get(), (PaymentAnalytics) clockProvider.get(), (NetworkClient) analyticsProvider.get());
    }
}
