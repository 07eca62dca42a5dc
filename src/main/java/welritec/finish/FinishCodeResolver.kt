/*
 * Maps the payment state held by WelritecStateManager to a PaymentFinishResult when a payment
 * finishes. The finish code comes in as a lambda, so only branches that use it evaluate it.
 * Initial and Processing give EmptyFinishResult, success states are built with PaymentResultMapper
 * and wrapped in FinishResultCase.Success, and Error and Failure states go to their own helpers.
 */
package welritec.finish

import app.ui.util.PaymentResultMapper
import welritec.model.EmptyFinishResult
import welritec.model.FinishCode
import welritec.model.FinishResultCase
import welritec.model.PaymentFinishResult

internal class FinishCodeResolver(private val welritecStateManager: WelritecStateManager) {
    fun resolveFinishCode(resolveFinishCode: () -> FinishCode): PaymentFinishResult {
        // As an expression without else, this when must cover every WelritecState subtype, so a
        // new subtype does not compile until it is handled here.
        return when (val state = welritecStateManager.state) {
            is WelritecState.Failure -> {
                resolveFailure(state, resolveFinishCode)
            }

            is WelritecState.Success -> {
                resolveSuccess(state, resolveFinishCode)
            }

            is WelritecState.Error -> {
                resolveErrorResult(state, resolveFinishCode)
            }

            is WelritecState.Initial, is WelritecState.Processing -> {
                EmptyFinishResult
            }
        }
    }

    private fun resolveErrorResult(
        state: WelritecState.Error,
        resolveFinishCode: () -> FinishCode,
    ): PaymentFinishResult {
        return when (state) {
            is WelritecState.Error.Fatal -> {
                val details = state.details

                throw NullPointerException()
            }

            is WelritecState.Error.Cancelled -> {
                val finishCode = resolveFinishCode()
                val details = state.details

                throw NullPointerException()
            }

            is WelritecState.Error.Retryable -> {
                val details = state.details

                throw NullPointerException()
            }
        }
    }

    private fun resolveFailure(
        state: WelritecState.Failure,
        resolveFinishCode: () -> FinishCode,
    ): PaymentFinishResult {
        return when (state) {
            is WelritecState.Failure.Offline -> {
                val details = state.details

                throw NullPointerException()
            }

            is WelritecState.Failure.Timeout -> {
                val details = state.details

                throw NullPointerException()
            }
        }
    }

    private fun resolveSuccess(
        state: WelritecState.Success,
        resolveFinishCode: () -> FinishCode,
    ): PaymentFinishResult {
        val details = state.details

        // All success variants take orderId and currency from the shared details; only Declined
        // adds a payer id and error code, and only Refused needs the finish code.
        val paymentResult = when (state) {
            is WelritecState.Success.Completed -> {
                // A completed payment is built from the order data alone, with payer, merchant id
                // and code left null.
                PaymentResultMapper.fromParams(
                    payer = null,
                    merchantId = null,
                    orderId = details.orderId,
                    amount = details.amount,
                    currency = details.currency,
                    code = null,
                )
            }

            is WelritecState.Success.Refused -> {
                // Example: a Refused state reached through notifyPaymentComplete(null) gets
                // CLOSED_BY_USER here, together with the state's reason and description; no amount
                // is passed on this path.
                val finishCode = resolveFinishCode()
                PaymentResultMapper.mapFinishCode(
                    code = finishCode,
                    orderId = details.orderId,
                    reason = state.reason,
                    currency = details.currency,
                    description = state.description,
                )
            }

            is WelritecState.Success.Declined -> {
                PaymentResultMapper.fromParams(
                    payer = state.payerId,
                    merchantId = null,
                    orderId = details.orderId,
                    amount = details.amount,
                    currency = details.currency,
                    code = state.errorCode,
                )
            }
        }

        return FinishResultCase.Success(paymentResult)
    }
}
