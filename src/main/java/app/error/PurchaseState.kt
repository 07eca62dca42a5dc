/*
 * Holds purchase state: the initial value before any check, or a known availability result.
 */
package app.error

import app.availability.Availability

sealed class PurchaseState {
    object Initial : PurchaseState()
    data class PurchaseAvailability(val availability: Availability) : PurchaseState()
}
