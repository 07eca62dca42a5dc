/*
 * Keeps a cards network client and a logger tagged CardsInteractorImpl; no method uses them.
 */
package app.payment.cards

import app.logging.LoggerFactory2
import app.payment.network.CardsNetworkClient

internal class CardsInteractor(
    private val cardsNetworkClient: CardsNetworkClient,
    loggerFactory: LoggerFactory2
) {
    private val logger = loggerFactory.get("CardsInteractorImpl")
}
