/*
 * A provider-backed factory that builds a new PaymentFlow on each get call from a session handler,
 * a status repository and a logger factory. The providers are stored at construction and only
 * resolved in get.
 */
package payment.flow;

import uf.SimpleProvider;

public final class PaymentProcessorFactory implements fe.InstanceFactory {

	private final SimpleProvider sessionProvider;
	private final SimpleProvider statusProvider;
	/**
	 * Supplies the LoggerFactory2 passed as PaymentFlow's third argument.
	 */
	private final SimpleProvider configProvider;

	public PaymentProcessorFactory(SimpleProvider sessionProvider, SimpleProvider statusProvider, SimpleProvider configProvider) {

		this.sessionProvider = sessionProvider;
		this.statusProvider = statusProvider;
		this.configProvider = configProvider;
	}

	public static PaymentFlow createFlow(v9.SessionHandler sessionHandler, z8.StatusRepository statusRepository, o8.LoggerFactory2 loggerFactory) {

		return new PaymentFlow(sessionHandler, statusRepository, loggerFactory);
	}

	public static PaymentProcessorFactory create(SimpleProvider sessionProvider, SimpleProvider statusProvider, SimpleProvider configProvider) {

		return new PaymentProcessorFactory(sessionProvider, statusProvider, configProvider);
	}

	/**
	 * A provider returning the wrong type throws ClassCastException at the matching cast, before
	 * any flow is built.
	 */
	@Override
	public PaymentFlow get() {

		return createFlow((v9.SessionHandler) sessionProvider.get(), (z8.StatusRepository) statusProvider.get(), (o8.LoggerFactory2) configProvider.get());
	}
}
