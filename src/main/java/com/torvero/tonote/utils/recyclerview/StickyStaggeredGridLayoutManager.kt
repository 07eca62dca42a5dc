/*
 * Marks each child's StaggeredGridLayoutManager.LayoutParams as full span when the adapter,
 * through FullSpanLookup, reports its position as a header, so that row spans every column. The
 * lookup is taken again whenever the adapter changes or the manager is attached to a RecyclerView.
 * Each view is marked just before it is added, in both the normal and the disappearing path.
 */
package com.torvero.tonote.utils.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Staggered grid whose header rows, as the adapter reports them through FullSpanLookup, span the
 * whole width.
 */
class StickyStaggeredGridLayoutManager<T>(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)
        where T : RecyclerView.Adapter<*>, T : StickyStaggeredGridLayoutManager.FullSpanLookup {

    interface FullSpanLookup {
        fun isFullSpanAt(index: Int): Boolean
    }

    private var lookup: FullSpanLookup? = null

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        lookup = newAdapter as? FullSpanLookup
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        lookup = view.adapter as? FullSpanLookup
    }

    override fun addView(child: View, index: Int) {
        markFullSpan(child)
        super.addView(child, index)
    }

    override fun addDisappearingView(child: View, index: Int) {
        markFullSpan(child)
        super.addDisappearingView(child, index)
    }

    private fun markFullSpan(child: View) {
        val lp = child.layoutParams as? LayoutParams ?: return
        val position = getPosition(child)
        // A view with no adapter position, or an adapter that is not a FullSpanLookup, gets a
        // single column.
        val full = position != RecyclerView.NO_POSITION && lookup?.isFullSpanAt(position) == true
        if (lp.isFullSpan != full) lp.isFullSpan = full
    }
}
