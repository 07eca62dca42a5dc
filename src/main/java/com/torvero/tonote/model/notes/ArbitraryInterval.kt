package com.torvero.tonote.model.notes

import java.util.Calendar

/**
 * Interval has arbitrary [from] and [to] values
 */
class ArbitraryInterval(
    override val from: Calendar,
    override val to: Calendar
) : TimeInterval
