/*
 * Wraps the generated binding's inflate call as a function object, so code expecting an inflater,
 * parent and attach flag can create read-only event list items.
 */
package eventlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvero.tonote.databinding.EventsListItemReadonlyBinding

object EventItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> EventsListItemReadonlyBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        root: ViewGroup?,
        attachToParent: Boolean
    ): EventsListItemReadonlyBinding = EventsListItemReadonlyBinding.inflate(
        layoutInflater,
        root,
        attachToParent
    )
}
