/*
 * Converts billing Purchase objects into PurchaseInfo values. toPurchaseList unwraps the Result
 * and drops APPLICATION products. It then maps each purchase field by field, with offers and
 * prices converted by their own helpers. Nullable product types, offers and prices stay null
 * instead of failing.
 */
package app.purchases2

import billing.BaseGateway
import billing.ComponentFactory
import billing.Purchase
import billing.PurchaseState
import billing.RequestInfo
import purchases.OfferInfo
import purchases.PriceInfo
import purchases.ProductType
import purchases.PurchaseInfo
import purchases.PurchaseStatus

fun toPurchaseList(result: Result<List<Purchase>>): List<PurchaseInfo> {
    // Rethrows the failure held by the Result, so callers get no partial list.
    return result.getOrThrow()
        .filter { it.productType() != ComponentFactory.APPLICATION }
        .map { toPurchase(it) }
}

/**
 * The arguments are positional, so their order must match the parameters of the PurchaseInfo
 * constructor.
 */
private fun toPurchase(source: Purchase): PurchaseInfo {
    return PurchaseInfo(
        source.productId(),
        source.productType()?.toProductType(),
        toPurchaseState(source.state()),
        source.orderId(),
        source.purchaseTime(),
        source.token(),
        source.signature(),
        source.isAutoRenewing(),
        source.quantity(),
        source.isAcknowledged(),
        source.originalJson(),
        source.offer()?.let(::toOfferInfo)
    )
}

/**
 * This when has no else branch, so a new PurchaseState constant will not compile until it is
 * mapped here.
 */
private fun toPurchaseState(state: PurchaseState): PurchaseStatus = when (state) {
    PurchaseState.INACTIVE -> PurchaseStatus.INACTIVE
    PurchaseState.ACTIVE -> PurchaseStatus.ACTIVE
}

private fun toOfferInfo(source: RequestInfo): OfferInfo {
    return OfferInfo(
        source.basePrice()?.let(::toPriceInfo),
        source.introPrice()?.let(::toPriceInfo),
        source.trialPrice()?.let(::toPriceInfo),
        source.introCycles(),
        source.introDurationDays(),
        source.discountPrice()?.let(::toPriceInfo)
    )
}

/**
 * APPLICATION maps to null. toPurchaseList filters those products out first, so only other callers
 * can get null.
 */
fun ComponentFactory.toProductType(): ProductType? = when (this) {
    ComponentFactory.NON_CONSUMABLE -> ProductType.NON_CONSUMABLE
    ComponentFactory.CONSUMABLE -> ProductType.CONSUMABLE
    ComponentFactory.SUBSCRIPTION -> ProductType.SUBSCRIPTION
    ComponentFactory.APPLICATION -> null
}

/**
 * The amount is copied as micros without conversion.
 */
private fun toPriceInfo(source: BaseGateway): PriceInfo {
    return PriceInfo(
        source.amountMicros(),
        source.currencyCode(),
        source.formattedPrice()
    )
}
