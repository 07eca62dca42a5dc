/*
 * Builds a PaymentEngine from nine injected providers. Each provider is resolved only when get is
 * called, and the values are cast to their expected types and passed in a fixed positional order.
 * The constructor and create only store the providers. createEngine is the plain static builder
 * that get delegates to.
 */
package payment.flow;

import welritec.finish.UiStateHolder;

import uf.SimpleProvider;

import app.invoice.InvoiceApi;

import o8.LoggerFactory2;

public final class PaymentModuleFactory implements fe.InstanceFactory {

	private final SimpleProvider session;
	/**
	 * Supplies the InvoiceApi argument.
	 */
	private final SimpleProvider paymentApi;
	private final SimpleProvider tokenStore;
	private final SimpleProvider uiState;
	private final SimpleProvider launcher;
	private final SimpleProvider logger;
	private final SimpleProvider analytics;
	private final SimpleProvider router;
	/**
	 * Supplies the LoggerFactory2 passed as the last engine argument.
	 */
	private final SimpleProvider preferences;

	public PaymentModuleFactory(SimpleProvider session, SimpleProvider paymentApi, SimpleProvider tokenStore, SimpleProvider uiState, SimpleProvider launcher, SimpleProvider logger, SimpleProvider analytics, SimpleProvider router, SimpleProvider preferences) {

		this.session = session;
		this.paymentApi = paymentApi;
		this.tokenStore = tokenStore;
		this.uiState = uiState;
		this.launcher = launcher;
		this.logger = logger;
		this.analytics = analytics;
		this.router = router;
		this.preferences = preferences;
	}

	public static PaymentEngine createEngine(y8.PaymentSession paymentSession, InvoiceApi invoiceApi, w9.TokenStore tokenStore, UiStateHolder uiStateHolder, z8.PaymentLauncher paymentLauncher, a9.PaymentLogger paymentLogger, app.payment.di.AnalyticsTracker analyticsTracker, welritec.finish.PaymentRouter paymentRouter, LoggerFactory2 loggerFactory) {

		return new PaymentEngine(paymentSession, invoiceApi, tokenStore, uiStateHolder, paymentLauncher, paymentLogger, analyticsTracker, paymentRouter, loggerFactory);
	}

	public static PaymentModuleFactory create(SimpleProvider session, SimpleProvider paymentApi, SimpleProvider tokenStore, SimpleProvider uiState, SimpleProvider launcher, SimpleProvider logger, SimpleProvider analytics, SimpleProvider router, SimpleProvider preferences) {

		return new PaymentModuleFactory(session, paymentApi, tokenStore, uiState, launcher, logger, analytics, router, preferences);
	}

	/**
	 * Each call builds a new PaymentEngine, and whether dependencies are shared depends on what
	 * the providers return. A provider yielding the wrong type fails here with ClassCastException.
	 * The argument order must match createEngine's parameters one for one.
	 */
	@Override
	public PaymentEngine get() {

		return createEngine((y8.PaymentSession) session.get(), (InvoiceApi) paymentApi.get(), (w9.TokenStore) tokenStore.get(),
			(UiStateHolder) uiState.get(), (z8.PaymentLauncher) launcher.get(), (a9.PaymentLogger) logger.get(),
			(app.payment.di.AnalyticsTracker) analytics.get(), (welritec.finish.PaymentRouter) router.get(), (LoggerFactory2) preferences.get());
	}
}
