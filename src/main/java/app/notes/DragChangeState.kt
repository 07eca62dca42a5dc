package app.notes

import java.util.Collections
import kotlin.math.abs
import kotlin.random.Random

import app.notes.list3.TitleItem

/** Encapsulates the state required to give a moved item a new priority and reorder the range of items it passes over. */
data class DragChangeState(
  /** Priority bounding the new priority on one side. */
  val leftPriority: Double,
  /** Priority bounding the new priority on the other side. */
  val rightPriority: Double,
  /** Items between (and including) the moved item and the target. */
  val range: MutableList<*>,
  /** Distance by which [range] is rotated, 1 or -1. */
  val duration: Int
) {

  /** Generate a new priority between [leftPriority] and [rightPriority]. The new value is slightly randomized based on a margin. */
  fun jitteredMidpoint(): Double {

    // Worked example: bounds 4 and 2 give center 3 and margin 0.125, so the result lies in [2.875,
    // 3.125).
    val center = (leftPriority + rightPriority) / 2.0

    // Compute amount of jitter to add to the center priority
    val margin = abs(leftPriority - rightPriority) / 16.0

    // Random.nextDouble rejects an empty range, so equal bounds return the plain center.
    return if (margin > 0) center + Random.nextDouble(-margin, margin) else center
  }

  /** Rotate the items in [range] by [duration] to follow the move in the list. */
  fun rotateRange() {
    // -1 moves the first item to the end, 1 moves the last item to the front.
    Collections.rotate(range, duration)
  }
}
