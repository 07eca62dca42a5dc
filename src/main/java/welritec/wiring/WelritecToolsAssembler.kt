package welritec.wiring

import app.payment.di.PaymentComponentFactory
import app.payment.di.PaymentDependencies
import welritec.core.WelritecComponent
import welritec.domain.WelritecDomainTools
import welritec.log.LoggingTools
import welritec.network.WelritecNetworkTools
import welritec.payment.WelritecPaymentTools
import welritec.platform.WelritecPlatformTools

object WelritecToolsAssembler {

    /**
     * The payment component is built first because the welritec component takes it as its native
     * dependencies wrapper. The context is passed on as given, even when null, and default payment
     * dependencies are always used.
     */
    @JvmStatic
    fun assemble(
        context: WelritecContext?,
        welritecDomainTools: WelritecDomainTools,
        welritecLoggingTools: LoggingTools,
        welritecNetworkTools: WelritecNetworkTools,
        welritecPaymentTools: WelritecPaymentTools,
        welritecPlatformTools: WelritecPlatformTools,
    ): WelritecComponent {
        val paymentComponent = PaymentComponentFactory.create(
            context = context,
            dependencies = PaymentDependencies.Default
        )
        val welritecComponent = WelritecComponentFactory.create(
            welritecNativeDependenciesWrapper = paymentComponent,
            welritecDomainTools = welritecDomainTools,
            welritecLoggingTools = welritecLoggingTools,
            welritecNetworkTools = welritecNetworkTools,
            welritecPaymentTools = welritecPaymentTools,
            welritecPlatformTools = welritecPlatformTools
        )
        return welritecComponent
    }
}
