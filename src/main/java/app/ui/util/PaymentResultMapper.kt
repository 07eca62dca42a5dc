/*
 * Maps a payment flow's finish code and identifiers to a PaymentResult: successful payment and
 * user close become Success and Cancelled with basic details, while the failure codes go through
 * fromParams, which always yields an Error carrying full details.
 */
package app.ui.util

import welritec.result.PaymentDetails
import welritec.result.PaymentResult
import welritec.status.FinishCode

/**
 * Every argument may be null and the result is always Error, whatever values are passed.
 */
fun fromParams(
    purchaseId: String?,
    invoiceId: String?,
    orderId: String?,
    amount: Int?,
    productId: String?,
    quantity: Int?,
): PaymentResult {
    val details = PaymentDetails.Types.Full(
        purchaseId = purchaseId,
        invoiceId = invoiceId,
        orderId = orderId,
        amount = amount,
        productId = productId,
        quantity = quantity,
    )
    return PaymentResult.Error(details)
}

fun mapFinishCode(
    finishCode: FinishCode,
    orderId: String?,
    purchaseId: String,
    productId: String,
    invoiceId: String,
): PaymentResult {
    // With no else branch, this when expression is exhaustive over FinishCode, so adding a
    // constant fails compilation here until it is mapped.
    return when (finishCode) {
        FinishCode.SUCCESSFUL_PAYMENT -> {
            val details = PaymentDetails.Types.Basic(
                orderId = orderId,
                purchaseId = purchaseId,
                productId = productId,
                invoiceId = invoiceId,
            )
            PaymentResult.Success(details)
        }

        FinishCode.CLOSED_BY_USER -> {
            val details = PaymentDetails.Types.Basic(
                orderId = orderId,
                purchaseId = purchaseId,
                productId = productId,
                invoiceId = invoiceId,
            )
            PaymentResult.Cancelled(details)
        }

        // These paths have no amount or quantity at hand, so both are passed as null.
        FinishCode.UNHANDLED_FORM_ERROR,
        FinishCode.PAYMENT_TIMEOUT,
        FinishCode.DECLINED_BY_SERVER,
        FinishCode.RESULT_UNKNOWN,
            -> fromParams(
            purchaseId = purchaseId,
            invoiceId = invoiceId,
            orderId = orderId,
            amount = null,
            productId = productId,
            quantity = null,
        )
    }
}
