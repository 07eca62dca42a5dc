/*
 * Component interface exposing the payment feature's shared objects through one getter each,
 * including an EventLogger returned by getKeyStore.
 */
package app.payment.di;

import app.payment.analytics.PaymentAnalytics;
import app.payment.api.PaymentApi;
import app.payment.events.EventLogger;
import app.payment.logging.PaymentLogger;
import app.payment.network.NetworkClient;
import app.payment.prefs.PaymentPreferences;

public interface PaymentComponent {
    PaymentRouter getRouter();

    EventLogger getKeyStore();

    PaymentApi getPaymentApi();

    PaymentAnalytics getAnalytics();

    NetworkClient getNetworkClient();

    PaymentPreferences getPreferences();

    PaymentLogger getLogger();
}
