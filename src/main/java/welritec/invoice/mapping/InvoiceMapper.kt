/*
 * Converts invoice responses into the domain `Invoice` and `PaymentResult`, and turns status and
 * error codes into typed `WelriTecServiceFailure` values. `toInvoiceOrThrow` checks the data in a
 * fixed order: payment data, then expiry, then status. Only after that does it call `toInvoice`,
 * which builds items, payment methods, load state and extra info. Every error builder copies the
 * error's message, code and description plus the request id from `meta`, and passes nulls through.
 * Card numbers and item descriptions have their mask characters swapped for "•".
 */
package welritec.invoice.mapping

import android.os.Build
import com.sdkit.welritec.paylibpayment.api.domain.entity.error.WelriTecServiceFailure
import meta.ErrorMeta
import response.InvoiceDto
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import result.PaymentResult
import result.PaymentStatus
import model.ExtraInfo
import model.Invoice
import model.InvoiceItem
import model.ItemAmounts
import model.PaymentMethod
import errors.ErrorDto
import dto.CartItem
import dto.ExpiryInfo
import dto.InvoiceStatusRaw
import dto.PaymentKind
import dto.PaymentMethodEntry
import dto.PaymentMethodType
import dto.PaymentSource

/**
 * A character class matching '*', 'X' or '}', each replaced by a single bullet.
 */
private val maskPattern = Regex("[*X}]")

/**
 * A null error yields false because null == 0 is false, so only an explicit code 0 counts as
 * success.
 */
private fun ErrorDto?.isSuccess(): Boolean = this?.code == 0

/**
 * Works on a null receiver or null meta, producing a failure whose fields are all null.
 */
private fun ErrorDto?.toError(meta: ErrorMeta?) = WelriTecServiceFailure.InvoiceError(
    this?.message,
    this?.code,
    this?.description,
    meta?.requestId,
)

internal fun ErrorDto?.toInsufficientFundsError(meta: ErrorMeta?) = WelriTecServiceFailure.PaymentFailure.InsufficientFundsError(
    this?.message,
    this?.code,
    this?.description,
    meta?.requestId,
)

internal fun ErrorDto?.toPaymentError(meta: ErrorMeta?) = WelriTecServiceFailure.PaymentFailure.PaymentError(
    this?.message,
    this?.code,
    this?.description,
    meta?.requestId,
)

private fun ErrorDto?.toAlreadyPayedError(meta: ErrorMeta?) = WelriTecServiceFailure.PaymentFailure.AlreadyPayedError(
    this?.message,
    this?.code,
    this?.description,
    meta?.requestId,
)

private fun ErrorDto?.toPaymentCancelledError(meta: ErrorMeta?) =
    WelriTecServiceFailure.PaymentFailure.PaymentCancelledError(
        this?.message,
        this?.code,
        this?.description,
        meta?.requestId,
    )

private fun ErrorDto?.toInvoiceExpiredError(meta: ErrorMeta?) =
    WelriTecServiceFailure.PaymentFailure.InvoiceExpiredError(
        this?.message,
        this?.code,
        this?.description,
        meta?.requestId,
    )

private fun ErrorDto?.toInvoiceInProgressError(meta: ErrorMeta?) =
    WelriTecServiceFailure.PaymentFailure.InvoiceIsInProgressError(
        this?.message,
        this?.code,
        this?.description,
        meta?.requestId,
    )

/**
 * Builds the payment outcome from the status alone, with no expiry or error-code checks, unlike
 * `toInvoiceOrThrow`.
 */
internal fun InvoiceDto.toPaymentResult(): PaymentResult {
    // The `when` is exhaustive over the enum, so a new status value will not compile until it is
    // mapped here.
    val paymentStatus = when (status) {
        InvoiceStatusRaw.PAID, InvoiceStatusRaw.CONFIRMED, InvoiceStatusRaw.REFUNDED -> PaymentStatus.SUCCESS
        InvoiceStatusRaw.CREATED, InvoiceStatusRaw.REVERSED -> PaymentStatus.ERROR
        InvoiceStatusRaw.CANCELLED -> PaymentStatus.CANCELLED
        InvoiceStatusRaw.EXECUTED, InvoiceStatusRaw.WAIT -> PaymentStatus.TIMEOUT
    }

    // Error code 10 marks the invoice as already paid. A card number such as "1234 ****" becomes
    // "1234 ••••".
    return PaymentResult(
        status = paymentStatus,
        isAlreadyPaid = error?.code == 10,
        errorMessage = error?.message,
        requestId = meta?.requestId,
        isRecurrentPayment = paymentData?.isRecurring,
        maskedCardNumber = form?.cardNumber?.let { maskPattern.replace(it, "•") },
    )
}

/**
 * A missing amount makes `requireNotNull` throw `IllegalArgumentException` rather than a service
 * failure, so callers should run the checks in `toInvoiceOrThrow` first.
 */
internal fun InvoiceDto.toInvoice(invoiceId: String): Invoice {
    return Invoice(
        id = invoiceId,
        sellerName = paymentData?.expiry?.shopName.orEmpty(),
        description = title.orEmpty(),
        payComment = paymentData?.expiry.pickText(),
        amount = requireNotNull(paymentData?.expiry?.amount).toLong(),
        currency = paymentData?.expiry?.currency.orEmpty(),
        returnUrl = paymentData?.expiry?.returnUrl,
        items = items.toItems(),
        paymentMethods = paymentMethods.toPaymentMethods(),
        extraInfo = form?.source?.toExtraInfo(),
        loadingItem = items.getLoadState(),
        isRecurring = paymentData?.isRecurring == true
    )
}

/**
 * Compares ids as integers, so "10" beats "2", whereas string order would pick "2". It returns
 * null for an empty list and throws `NumberFormatException` for a non-numeric id.
 */
internal val Invoice.largestItem: InvoiceItem?
    get() = this.items.maxByOrNull { it.id.toInt() }

/**
 * `mapNotNull` drops entries whose type is `SBOLPAY_DEEPLINK` or null, and keeps the order of the
 * rest.
 */
internal fun List<PaymentMethodEntry>.toPaymentMethods(): List<PaymentMethod> {
    return this.mapNotNull { entry ->
        val methodKind = when (entry.type) {
            PaymentMethodType.CARD -> PaymentMethod.MethodKind.CARD
            PaymentMethodType.SBP -> PaymentMethod.MethodKind.SBP
            PaymentMethodType.MOBILE -> PaymentMethod.MethodKind.MOBILE
            PaymentMethodType.TINKOFFPAY -> PaymentMethod.MethodKind.TINKOFFPAY
            PaymentMethodType.SBOLPAY -> PaymentMethod.MethodKind.SBOLPAY
            PaymentMethodType.NEW -> PaymentMethod.MethodKind.NEW
            PaymentMethodType.SBOLPAY_DEEPLINK -> null
            null -> null
        }
        methodKind?.let { PaymentMethod(it, entry.title, entry.logo) }
    }.toList()
}

/**
 * Pricing takes priority: one priced item makes the list `LOADED` even if others are unpriced. An
 * empty list gives `NONE`.
 */
private fun List<CartItem>.getLoadState(): Invoice.LoadState {
    return when {
        this.any { it.pricing != null } -> Invoice.LoadState.LOADED
        this.any { it.isEnabled } -> Invoice.LoadState.READY_TO_LOAD
        else -> Invoice.LoadState.NONE
    }
}

/**
 * Produces exactly one `InvoiceItem` per cart item, in the same order. A null pricing leaves
 * `amounts` null.
 */
internal fun List<CartItem>.toItems(): List<InvoiceItem> {
    return map { item ->
        InvoiceItem(
            id = item.id.toString(),
            title = item.formatItemName(),
            subtitle = item.subtitle.orEmpty(),
            category = item.category?.code.orEmpty(),
            isEnabled = item.isEnabled,
            amounts = item.pricing?.let {
                ItemAmounts(
                    amount = it.amount,
                    count = it.count,
                    discount = it.discount,
                    tax = it.tax,
                    vat = it.vat,
                    total = it.total,
                )
            },
            paymentKind = when (item.paymentKind) {
                PaymentKind.CARD -> InvoiceItem.ItemKind.CARD
                PaymentKind.SBP -> InvoiceItem.ItemKind.SBP
                PaymentKind.MOBILE -> InvoiceItem.ItemKind.MOBILE
                PaymentKind.TINKOFF -> InvoiceItem.ItemKind.TINKOFF
                PaymentKind.SBOLPAY -> InvoiceItem.ItemKind.SBOLPAY
                PaymentKind.WEB -> InvoiceItem.ItemKind.WEB
                PaymentKind.UNDEFINED -> InvoiceItem.ItemKind.UNDEFINED
                null -> null
            },
        )
    }
}

/**
 * Joins name and masked description with a space. For example, "Coffee" and "card **12" give
 * "Coffee card ••12", a missing description gives just "Coffee", and both missing give "".
 */
private fun CartItem.formatItemName(): String {
    val nameValue = this.name
    val maskedDescription = this.description?.let { maskPattern.replace(it, "•") }

    return listOfNotNull(nameValue, maskedDescription).joinToString(separator = " ")
}

internal fun InvoiceDto.toInvoiceOrThrow(
    invoiceId: String,
    isRepeatableStatus: Boolean = false,
    allowExecuted: Boolean = false,
): Invoice {
    // Without payment data no invoice can be built, so the generic invoice error is thrown.
    val paymentData = this.paymentData ?: throw error.toError(meta)

    // Expiry is checked before status, so even a paid invoice past its date yields
    // `InvoiceExpiredError`.
    if (paymentData.expiry.isExpired()) throw error.toInvoiceExpiredError(meta)
    // `EXECUTED` is rejected here unless the caller allows repeatable statuses.
    if (status.isExecuted() && !isRepeatableStatus) throw error.toError(meta)

    // Branch order matters. `PAID` and `CONFIRMED` are handled before the final states. `REFUNDED`
    // counts as final here, although `toPaymentResult` maps it to `SUCCESS`.
    return when {
        status.isPaid() -> toInvoiceChecked(invoiceId, allowExecuted)
        status.isFinalState() -> throw error.toPaymentCancelledError(meta)
        (status.isExecuted() && isRepeatableStatus) ||
            (status.isCreated() && error.isSuccess()) -> toInvoice(invoiceId)
        // Reached only for `CREATED` with a non-zero error code. Code 2 means the invoice is still
        // being processed.
        error?.code == 2 -> throw error.toInvoiceInProgressError(meta)
        else -> throw error.toError(meta)
    }
}

private fun InvoiceDto.toInvoiceChecked(
    invoiceId: String,
    allowExecuted: Boolean,
): Invoice {
    // A paid invoice is returned only when the caller allows it; otherwise an already-paid failure
    // is thrown.
    if (!allowExecuted) throw error.toAlreadyPayedError(meta)
    return toInvoice(invoiceId)
}

private fun InvoiceStatusRaw.isPaid(): Boolean =
    this == InvoiceStatusRaw.PAID || this == InvoiceStatusRaw.CONFIRMED

private fun InvoiceStatusRaw.isCreated(): Boolean = this == InvoiceStatusRaw.CREATED

private fun InvoiceStatusRaw.isExecuted(): Boolean = this == InvoiceStatusRaw.EXECUTED

/**
 * `WAIT` counts as final here, although `toPaymentResult` reports it as `TIMEOUT`.
 */
private fun InvoiceStatusRaw.isFinalState(): Boolean {
    return when (this) {
        InvoiceStatusRaw.WAIT, InvoiceStatusRaw.REVERSED,
        InvoiceStatusRaw.CANCELLED, InvoiceStatusRaw.REFUNDED,
        -> true

        else -> false
    }
}

/**
 * A date that fails to parse is treated as expired, because the `ParseException` is caught and
 * true is returned. A null parse result also counts as expired.
 */
internal fun ExpiryInfo?.isExpired(): Boolean {
    return try {
        val now = Date()
        // From API 24 the "X" pattern accepts ISO offsets such as "Z", "+03" or "+0300". Older
        // versions need the RFC 822 form, which `toRfc822Date` produces.
        val expirationDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssX",
                Locale.getDefault(),
            ).parse(this?.date.orEmpty())
        } else {
            val dateString = this?.date.orEmpty()
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                Locale.getDefault(),
            ).parse(toRfc822Date(dateString))
        }
        expirationDate?.before(now) ?: true
    } catch (e: ParseException) {
        true
    }
}

// Turns a trailing 'Z' into "+0000", otherwise appends "00" to the offset, for the "Z" date pattern
private fun toRfc822Date(date: String): String {
    // For example, "...T10:00:00Z" becomes "...T10:00:00+0000", and "...T10:00:00+03" becomes
    // "...T10:00:00+0300".
    return if (date.last() == 'Z') {
        val capacity = date.length + 4
        val rfc822DateBuilder = StringBuilder(capacity)
        rfc822DateBuilder.append(date)
        // `StringBuilder.replace` clamps the end index to the current length, so only the final
        // 'Z' is overwritten.
        rfc822DateBuilder.replace(date.lastIndex, capacity, "+0000")
        rfc822DateBuilder.toString()
    } else {
        "${date}00"
    }
}

/**
 * Only `NEW` carries text and only `SBOLPAY_DEEPLINK` carries a URL. A missing field yields null,
 * as do all other types.
 */
private fun PaymentSource.toExtraInfo(): ExtraInfo? {
    return when (type) {
        PaymentMethodType.NEW -> {
            this.text?.let { ExtraInfo.TextInfo(it) }
        }
        PaymentMethodType.SBOLPAY_DEEPLINK -> {
            this.url?.let { ExtraInfo.UrlInfo(it) }
        }
        null,
        PaymentMethodType.CARD,
        PaymentMethodType.MOBILE,
        PaymentMethodType.SBP,
        PaymentMethodType.SBOLPAY,
        PaymentMethodType.TINKOFFPAY,
        -> null
    }
}

/**
 * Prefers `formatted`, falls back to `display`, and finally to an empty string.
 */
private fun ExpiryInfo?.pickText(): String {
    return this?.formatted
        ?: this?.display ?: ""
}
