/*
 * Builds the widget handler implementation from fourteen injected providers. The constructor and
 * create only store the providers. get resolves every provider at call time, casts each value to
 * its expected type and hands them to createHandler. createHandler calls the implementation's
 * constructor with the same arguments in the same order. Each get call therefore builds a new
 * handler, and any sharing of dependencies is left to the providers.
 */
package tinkoff.widget;

import android.content.Context;

import com.sdkit.welritec.paylibnative.ui.widgets.tinkoff.TinkoffWidgetHandlerImpl;

import app.invoice.InvoiceApi;
import app.invoice.InvoiceStore;

import welritec.finish.UiStateHolder;

import uf.SimpleProvider;

public final class TinkoffWidgetHandlerFactory implements fe.InstanceFactory {

    /**
     * The fields follow the same order as the arguments of the constructor, create, createHandler
     * and get. Adding or reordering a dependency means changing all four together.
     */
    private final SimpleProvider invoiceApiProvider;
    private final SimpleProvider invoiceStoreProvider;
    private final SimpleProvider tokenStoreProvider;
    private final SimpleProvider analyticsTrackerProvider;
    private final SimpleProvider widgetHostProvider;
    private final SimpleProvider platformServicesProvider;
    private final SimpleProvider loggerFactoryProvider;
    private final SimpleProvider appInfoSourceProvider;
    private final SimpleProvider deviceInfoProvider;
    private final SimpleProvider featureFlagsProvider;
    /**
     * Supplies the UiStateHolder, the eleventh handler argument.
     */
    private final SimpleProvider uiStateHolderProvider;
    private final SimpleProvider featureSettingsProvider;
    /**
     * Supplies the Android Context the handler is built with.
     */
    private final SimpleProvider contextProvider;
    private final SimpleProvider resourceAccessorProvider;

    /**
     * No provider is called here; the first calls happen in get.
     */
    public TinkoffWidgetHandlerFactory(SimpleProvider invoiceApiProvider, SimpleProvider invoiceStoreProvider, SimpleProvider tokenStoreProvider, SimpleProvider analyticsTrackerProvider, SimpleProvider widgetHostProvider, SimpleProvider platformServicesProvider, SimpleProvider loggerFactoryProvider, SimpleProvider appInfoSourceProvider, SimpleProvider deviceInfoProvider, SimpleProvider featureFlagsProvider, SimpleProvider uiStateHolderProvider, SimpleProvider featureSettingsProvider, SimpleProvider contextProvider, SimpleProvider resourceAccessorProvider) {

        this.invoiceApiProvider = invoiceApiProvider;
        this.invoiceStoreProvider = invoiceStoreProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.widgetHostProvider = widgetHostProvider;
        this.platformServicesProvider = platformServicesProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.appInfoSourceProvider = appInfoSourceProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.uiStateHolderProvider = uiStateHolderProvider;
        this.featureSettingsProvider = featureSettingsProvider;
        this.contextProvider = contextProvider;
        this.resourceAccessorProvider = resourceAccessorProvider;
    }

    /**
     * Static counterpart of the constructor, with an identical parameter order.
     */
    public static TinkoffWidgetHandlerFactory create(SimpleProvider invoiceApiProvider, SimpleProvider invoiceStoreProvider, SimpleProvider tokenStoreProvider, SimpleProvider analyticsTrackerProvider, SimpleProvider widgetHostProvider, SimpleProvider platformServicesProvider, SimpleProvider loggerFactoryProvider, SimpleProvider appInfoSourceProvider, SimpleProvider deviceInfoProvider, SimpleProvider featureFlagsProvider, SimpleProvider uiStateHolderProvider, SimpleProvider featureSettingsProvider, SimpleProvider contextProvider, SimpleProvider resourceAccessorProvider) {

        return new TinkoffWidgetHandlerFactory(invoiceApiProvider, invoiceStoreProvider, tokenStoreProvider, analyticsTrackerProvider, widgetHostProvider, platformServicesProvider, loggerFactoryProvider, appInfoSourceProvider, deviceInfoProvider, featureFlagsProvider, uiStateHolderProvider, featureSettingsProvider, contextProvider, resourceAccessorProvider);
    }

    /**
     * Usable without a factory instance when the dependencies are already at hand. It passes each
     * argument straight through to the implementation's constructor.
     */
    public static TinkoffWidgetHandlerImpl createHandler(InvoiceApi invoiceApi, InvoiceStore invoiceStore, w9.TokenStore tokenStore, app.payment.di.AnalyticsTracker analyticsTracker, xa.WidgetHost widgetHost, nd.PlatformServices platformServices, o8.LoggerFactory2 loggerFactory, i7.AppInfoSource appInfoSource, t7.DeviceInfo deviceInfo, g7.FeatureFlags featureFlags, UiStateHolder uiStateHolder, g7.FeatureSettings featureSettings, Context context, o7.ResourceAccessor resourceAccessor) {

        return new TinkoffWidgetHandlerImpl(invoiceApi, invoiceStore, tokenStore, analyticsTracker, widgetHost, platformServices, loggerFactory, appInfoSource, deviceInfo, featureFlags, uiStateHolder, featureSettings, context, resourceAccessor);
    }

    /**
     * The casts turn each provider's result into the parameter type createHandler expects. A
     * provider returning the wrong type throws ClassCastException at its cast, before the handler
     * is built. Position matters: for example, the ninth provider, deviceInfoProvider, feeds the
     * ninth parameter, DeviceInfo.
     */
    @Override
    public TinkoffWidgetHandlerImpl get() {

        return createHandler((InvoiceApi) invoiceApiProvider.get(), (InvoiceStore) invoiceStoreProvider.get(), (w9.TokenStore) tokenStoreProvider.get(), (app.payment.di.AnalyticsTracker) analyticsTrackerProvider.get(), (xa.WidgetHost) widgetHostProvider.get(), (nd.PlatformServices) platformServicesProvider.get(), (o8.LoggerFactory2) loggerFactoryProvider.get(), (i7.AppInfoSource) appInfoSourceProvider.get(), (t7.DeviceInfo) deviceInfoProvider.get(), (g7.FeatureFlags) featureFlagsProvider.get(), (UiStateHolder) uiStateHolderProvider.get(), (g7.FeatureSettings) featureSettingsProvider.get(), (Context) contextProvider.get(), (o7.ResourceAccessor) resourceAccessorProvider.get());
    }
}
