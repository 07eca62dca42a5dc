/*
 * Drives a list of toggle buttons for a search filter: up to two optional header toggles come
 * first, then one chip per color. Each color is stored as a Pair with its checked flag. Checked
 * state lives in three BehaviorSubjects. Toggles update them through onCheckedChange, and
 * stateStream combines them into a new SearchPattern whenever any of them changes. headerTypes
 * records which headers are shown, and its size is subtracted from a list position to get the
 * index into items. updateColors swaps in a new color list and header set, then redraws the whole
 * list.
 */
package app.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvero.tonote.model.notes.Color
import com.torvero.tonote.model.notes.ColorWithCount
import com.google.android.material.button.MaterialButton
import app.ui.inflateLayout
import com.torvero.tonote.R.layout as LayoutIds
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import app.db.SearchPattern

internal class ColorAdapter(
    initialState: SearchPattern,
    hasArchived: Boolean,
    hasEncrypted: Boolean,
    colors: Iterable<ColorWithCount>
) : RecyclerView.Adapter<CheckToggleHolder>() {
    private var items: ArrayList<Pair<ColorWithCount, Boolean>> = ArrayList(
        colors.map {
            // A color starts checked when initialState holds a color with the same id.
            it to initialState.colors.any { color -> color.id == it.color.id }
        }
    )
    /**
     * A header only starts checked if it is also shown; the same rule holds for header one below.
     */
    private val headerZeroChecked = BehaviorSubject.createDefault(
        initialState.archived && hasArchived
    )
    private val headerOneChecked = BehaviorSubject.createDefault(
        initialState.encrypted && hasEncrypted
    )
    private val selectedColors = BehaviorSubject.createDefault(initialState.colors)
    /**
     * Holds the view-type constants of the shown headers (0 and/or 1), so its size equals the
     * number of header rows before the colors.
     */
    private val headerTypes = mutableSetOf<Int>().apply {
        if (hasArchived) {
            add(0)
        }
        if (hasEncrypted) {
            add(1)
        }
    }

    /**
     * Every subject has a default, so a subscriber gets a pattern right away. The lambda passes
     * the header-one flag before the header-zero flag, with an empty string as the first argument.
     */
    val stateStream = Observable.combineLatest(
        headerZeroChecked,
        headerOneChecked,
        selectedColors,
        Function3 { a: Boolean, s: Boolean, c: List<Color> -> SearchPattern("", s, a, c) }
    )

    private fun onCheckedChange(isChecked: Boolean, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER_ZERO -> headerZeroChecked.onNext(isChecked)
            TYPE_HEADER_ONE -> headerOneChecked.onNext(isChecked)
            else -> {
                // With both headers shown, position 3 gives colorsPos 1. A negative or
                // out-of-range index makes getOrNull return null and skips the write, but the
                // checked list is still re-emitted.
                val colorsPos = position - headerTypes.size
                items.getOrNull(colorsPos)?.let {
                    items[colorsPos] = it.copy(second = isChecked)
                }
                selectedColors.onNext(items.filter { it.second }.map { it.first.color })
            }
        }
    }

    /**
     * Header zero always comes first when it is shown. With both headers, positions 0 and 1 are
     * headers. With only header one, position 0 is header one and position 1 is already a color.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> if (TYPE_HEADER_ZERO in headerTypes) {
                TYPE_HEADER_ZERO
            } else if (TYPE_HEADER_ONE in headerTypes) {
                TYPE_HEADER_ONE
            } else {
                TYPE_ITEM
            }
            1 -> if (headerTypes.size == 2) {
                TYPE_HEADER_ONE
            } else {
                TYPE_ITEM
            }
            else -> TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        return items.size + headerTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckToggleHolder {
        return when (viewType) {
            TYPE_HEADER_ZERO -> CheckToggleHolder(parent.inflateLayout(LayoutIds.headerZeroToggle))
            TYPE_HEADER_ONE -> CheckToggleHolder(parent.inflateLayout(LayoutIds.headerOneToggle))
            else -> ColorChipHolder(parent.inflateLayout(LayoutIds.colorChip) as MaterialButton)
        }
    }

    override fun onBindViewHolder(holder: CheckToggleHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER_ZERO -> {
                val checked = headerZeroChecked.value ?: false
                holder.bindToggle(checked, ::onCheckedChange)
            }
            TYPE_HEADER_ONE -> {
                val checked = headerOneChecked.value ?: false
                holder.bindToggle(checked, ::onCheckedChange)
            }
            else -> {
                // Returns without binding when the color index is out of range.
                val (color, isChecked) = items.getOrNull(position - headerTypes.size)
                    ?: return
                (holder as ColorChipHolder).bindColor(
                    position = position - headerTypes.size,
                    color = color,
                    checked = isChecked,
                    onChanged = ::onCheckedChange
                )
            }
        }
    }

    fun updateColors(hasArchived: Boolean, hasEncrypted: Boolean, colors: List<ColorWithCount>) {
        // Collects the checked colors before the list is replaced; matching is done by color id.
        val marked = items.filter { it.second }.map { it.first }
        // checked colors missing from the new list are kept after it
        val extraMarked = marked.filter { marked -> colors.none { it.color.id == marked.color.id }}

        // Example: old list is red (checked) and blue; new list is blue and green. The result is
        // blue and green unchecked, then red appended as checked.
        items = ArrayList(colors.size + extraMarked.size)
        colors.forEach {
            val item = it to marked.any { marked -> marked.color.id == it.color.id }
            items.add(item)
        }
        extraMarked.forEach {
            val item = it to true
            items.add(item)
        }

        if (hasEncrypted) {
            headerTypes += TYPE_HEADER_ONE
        } else {
            headerTypes -= TYPE_HEADER_ONE
            // A hidden header is forced unchecked so stateStream stops reporting it as set.
            headerOneChecked.onNext(false)
        }

        if (hasArchived) {
            headerTypes += TYPE_HEADER_ZERO
        } else {
            headerTypes -= TYPE_HEADER_ZERO
            headerZeroChecked.onNext(false)
        }

        // Uses a full refresh because both the header count and every color position may have
        // shifted.
        notifyDataSetChanged()
    }

    val isHeaderZeroChecked: Boolean
        get() = headerZeroChecked.value ?: false

    val isHeaderOneChecked: Boolean
        get() = headerOneChecked.value ?: false

    fun uncheckHeaderOne() {
        if (TYPE_HEADER_ONE in headerTypes) {
            headerOneChecked.onNext(false)
            // Header one sits at position 1 when header zero is shown, otherwise at position 0.
            notifyItemChanged(
                if (TYPE_HEADER_ZERO in headerTypes) 1 else 0
            )
        }
    }

    private companion object {
        const val TYPE_HEADER_ZERO = 0
        const val TYPE_HEADER_ONE = 1
        const val TYPE_ITEM = 2
    }
}
