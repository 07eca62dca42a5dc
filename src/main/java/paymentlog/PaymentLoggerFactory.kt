/*
 * Provides a LoggerFactory whose getLogger throws NullPointerException on every call, whatever tag
 * is passed.
 */
package paymentlog

import externallog.ExternalPaymentLoggerFactory
import logging.Logger
import logging.LoggerFactory

class PaymentLoggerFactory(externalPaymentLoggerFactory: ExternalPaymentLoggerFactory) : LoggerFactory {
  override fun getLogger(tag: String): Logger {
    throw NullPointerException()
  }
}
