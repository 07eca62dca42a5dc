/*
 * Reacts to each fragment start by logging it and adjusting the activity toolbar. The part of the
 * fragment's tag before the first underscore is logged, so a tag "notes_1" logs "notes", and a tag
 * without an underscore is logged whole. Fragments implementing RequestInfo set the activity title
 * and, unless they have a custom action bar, clear any custom view.
 */
package app.navigation

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.Analytics

class ToolbarFragmentCallbacks(private val activity: AppCompatActivity) :
    FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        super.onFragmentStarted(fm, f)
        f.tag?.let {
            Analytics.logShowFragment(it.substringBefore('_'))
        }
        (f as? RequestInfo)?.let {
            activity.title = it.title
            if (!it.hasCustomActionBar()) {
                activity.supportActionBar?.let {
                    hideCustomActionBar(it)
                }
            }
        }
    }

    private fun hideCustomActionBar(bar: ActionBar) {
        bar.setCustomView(null)
        bar.setDisplayShowCustomEnabled(false)
    }
}
