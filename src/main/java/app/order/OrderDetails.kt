package app.order

import java.util.Date

/** A RuStore purchase: which product, and when. */
data class OrderDetails(val productId: String, val date: Date?)
