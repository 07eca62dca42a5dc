/*
 * A throwable that carries only a message and adds no behaviour.
 */
package com.torvero.tonote.utils

class FeedbackException(message: String) : Throwable(message)
