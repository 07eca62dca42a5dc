/*
 * Keeps an in-memory list of invoice items and the chosen item, each in a state flow returned
 * through the NoteRepository methods. saveAll replaces the list. deleteById removes nothing: it
 * looks the id up in that list, stores the match as chosen and sends a select-card event to the
 * payment method selector.
 */
package app.payment.cards

import app.data.repository.NoteRepository
import app.payment.methods.PaymentMethodSelector
import app.payment.model.InvoiceItem
import app.payment.model.PaymentEvents
import kotlinx.coroutines.flow.MutableStateFlow

internal class CardsRepositoryImpl(
    private val paymentMethodSelector: PaymentMethodSelector
) : NoteRepository {

    private val cardsState = MutableStateFlow<List<InvoiceItem>>(emptyList())

    private val selectedCardState = MutableStateFlow<InvoiceItem?>(null)

    override fun getStream(): MutableStateFlow<List<InvoiceItem>> = cardsState

    override fun getDatabase(): MutableStateFlow<InvoiceItem?> = selectedCardState

    override fun findRecord(id: String): InvoiceItem? = getStream().value.firstOrNull { it.id == id }

    override fun deleteById(id: String) {
        val item = findRecord(id)
        // An id missing from the list changes neither flow and sends no event.
        if (item != null) {
            getDatabase().value = item
            paymentMethodSelector.select(PaymentEvents.SelectCardEvent(item.id))
        }
    }

    override fun saveAll(cards: List<InvoiceItem>) {
        getStream().value = cards
    }
}
