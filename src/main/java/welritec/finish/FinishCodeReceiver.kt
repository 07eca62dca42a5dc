/*
 * Turns a payment completion callback into one published PaymentFinishResult. The resolver reads
 * the current payment state, the result goes into the current flow, a new empty flow replaces it
 * and the state manager is reset.
 */
package welritec.finish

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import welritec.logger.LoggerFactory2
import welritec.model.FinishCode
import welritec.model.PaymentFinishResult

internal class FinishCodeReceiver(
    private val stateManager: WelritecStateManager,
    private val resultResolver: FinishCodeResolver,
    loggerFactory: LoggerFactory2,
) : PaymentFinishReceiver {

    /**
     * filterNotNull hides the initial null; a caller fetching the flow after a notification gets
     * the fresh one and waits for the next payment.
     */
    override fun getResultFlow(): Flow<PaymentFinishResult> = resultFlow.filterNotNull()

    private val logger = loggerFactory.get("FinishCodeReceiverImpl")

    private var resultFlow = MutableStateFlow<PaymentFinishResult?>(null)

    override fun notifyPaymentComplete(code: FinishCode?) {
        // A null code becomes CLOSED_BY_USER, and the lambda is evaluated only if the resolver's
        // branch asks for a finish code.
        val result = resultResolver.resolveFinishCode { code ?: FinishCode.CLOSED_BY_USER }
        logger { "notifyPaymentComplete() $result" }

        resultFlow.value = result
        // A fresh flow for the next payment
        resultFlow = MutableStateFlow(null)

        stateManager.reset()
    }
}
