/*
 * Connects the activity's drawer, toolbar toggle and navigation menu to a Presenter, and turns
 * menu taps into router calls that run after the drawer starts closing. The constructor registers
 * this object as the drawer listener, the toolbar navigation click listener and the menu selection
 * listener, so user input from these views goes through onClick and onNavigationItemSelected.
 * setColors rebuilds per-color menu entries and records their ids in menuNoteIds, which checkPage
 * and onNavigationItemSelected look up later. Picking one of those entries emits the color's UUID
 * on selectionObservable instead of calling the router. saveState and restoreState carry the
 * checked menu item across recreation.
 */
package app.navigation

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.binding.DrawerMainBinding
import app.destination.Presenter
import app.pickers.BlankItem
import app.pickers.ColorItem
import app.pickers.ColorsItem
import app.pickers.DefaultItem
import app.pickers.EventsItem
import app.pickers.PageItem
import app.pickers.SecuredItem
import com.torvero.tonote.R.drawable as DrawableIds
import com.torvero.tonote.R.id as ViewIds
import app.ui.hideKeyboard
import com.torvero.tonote.model.notes.ColorWithCount
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import java.util.UUID
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NavigationDrawerController(
    private val activity: AppCompatActivity,
    private val binding: DrawerMainBinding,
    private val router: Presenter
) :
    NavigationView.OnNavigationItemSelectedListener,
    DrawerLayout.DrawerListener,
    OnClickListener {

    private val drawerToggle: ActionBarDrawerToggle
    private val appContext: Context = activity.applicationContext
    /**
     * Maps menu item ids created by setColors to color ids; it is cleared and refilled on every
     * setColors call, so an id is only valid until the next rebuild.
     */
    private val menuNoteIds: MutableMap<Int, UUID> = mutableMapOf()

    /**
     * Values are emitted from the delayed block in onNavigationItemSelected; as a PublishSubject
     * it replays nothing, so only current subscribers receive a selection.
     */
    private val selectionSubject = PublishSubject.create<UUID>()
    val selectionObservable: Observable<UUID>
        get() = selectionSubject

    init {
        drawerToggle = ActionBarDrawerToggle(
            activity,
            binding.drawer,
            binding.toolbar,
            0,
            0
        )
        binding.drawer.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        // While the drawer indicator is disabled, toolbar navigation clicks land in onClick, where
        // they fall into the else branch and act as Back.
        drawerToggle.toolbarNavigationClickListener = this
        binding.navigation.setNavigationItemSelectedListener(this)
        binding.drawer.addDrawerListener(this)
        // The settings button is looked up in the first header view; if the header or the button
        // is absent, no listener is set.
        binding.navigation.getHeaderView(0)?.findViewById<MaterialButton?>(ViewIds.action_settings)?.run {
            setOnClickListener(this@NavigationDrawerController)
        }
        // Clearing the tint lets the color icons built in setColors keep their own filtered colors
        // instead of taking the theme tint.
        binding.navigation.itemIconTintList = null
    }

    /**
     * Locking also hides the drawer indicator, so the toolbar button goes to onClick as Back;
     * unlocking restores both.
     */
    fun setDrawerLocked(locked: Boolean) {
        setDrawerIndicator(!locked)
        binding.drawer.setDrawerLockMode(
            if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    fun restoreState(savedInstanceState: Bundle) {
        // getInt returns 0 when the key is absent, and only positive ids are applied, so a bundle
        // without a saved selection leaves the menu untouched.
        savedInstanceState.getInt(DRAWER_SELECTED).let { selected ->
            if (selected > 0) {
                binding.navigation.setCheckedItem(selected)
            }
        }
    }

    fun saveState(outState: Bundle) {
        (binding.navigation.checkedItem)?.let {
            outState.putInt(DRAWER_SELECTED, it.itemId)
        }
    }

    /**
     * BlankItem keeps the previous check. A ColorItem whose color id is not in menuNoteIds, for
     * example before setColors has run, checks nothing.
     */
    fun checkPage(page: PageItem) {
        when (page) {
            DefaultItem -> {
                binding.navigation.setCheckedItem(ViewIds.nav_default)
            }
            ColorsItem -> {
                binding.navigation.setCheckedItem(ViewIds.nav_colors)
            }
            EventsItem -> {
                binding.navigation.setCheckedItem(ViewIds.nav_events)
            }
            BlankItem -> {
                // pass
            }
            SecuredItem -> {
                binding.navigation.setCheckedItem(ViewIds.nav_secured)
            }
            is ColorItem -> {
                // Reverse lookup from color id to menu id; if a color id appears twice, the first
                // matching entry wins.
                menuNoteIds.entries.find {
                    it.value == page.color.id
                }?.let {
                    binding.navigation.setCheckedItem(it.key)
                }
            }
        }
    }

    /**
     * Removes the previously added color entries, then adds one checkable item per color with a
     * tinted palette icon and a count label; the full_theme item is visible only when the array is
     * empty.
     */
    fun setColors(colors: Array<ColorWithCount>) {
        binding.navigation.menu.let { menu ->
            menu.findItem(ViewIds.full_theme)?.let {
                it.isVisible = colors.isEmpty()
            }
            for (menuId in menuNoteIds.keys) {
                menu.removeItem(menuId)
            }
            menuNoteIds.clear()
            colors.forEachIndexed { index, (color, count) ->
                val icon = ContextCompat.getDrawable(appContext, DrawableIds.colorPaletter)?.let {
                    // MULTIPLY mode multiplies the palette drawable's pixels by the color value,
                    // which tints the icon in that color.
                    it.colorFilter = PorterDuffColorFilter(color.value, PorterDuff.Mode.MULTIPLY)
                    it
                }
                // Ids count down from Integer.MAX_VALUE: index 0 gets 2147483647 and index 2 gets
                // 2147483645. The else branch of onNavigationItemSelected maps them back through
                // menuNoteIds.
                val menuId = Integer.MAX_VALUE - index
                menuNoteIds[menuId] = color.id
                val item = menu.add(
                    ViewIds.group_colors,
                    menuId,
                    Menu.NONE,
                    color.getThemeOrStub()
                )
                item.icon = icon
                item.isCheckable = true
                // The action view shows the color's note count at the end of the row.
                val countView = TextView(activity)
                countView.text = count.toString()
                countView.gravity = (Gravity.END or Gravity.CENTER_VERTICAL)
                item.actionView = countView
            }
        }
    }

    fun setDrawerIndicator(enabled: Boolean) {
        drawerToggle.isDrawerIndicatorEnabled = enabled
    }

    /**
     * Returns true only when it started closing the drawer, so a back handler can stop there.
     */
    fun closeDrawerIfOpen(): Boolean {
        if (binding.drawer.isOpen) {
            binding.drawer.close()
            return true
        } else {
            return false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.action_settings -> {
                binding.drawer.close()
                // Settings opens 100 ms after the drawer starts closing.
                binding.drawer.postDelayed({
                    router.openSettings()
                }, 100)
            }
            else -> {
                // Any other click acts as Back only while the fragment back stack has entries;
                // with an empty stack it does nothing.
                if (activity.supportFragmentManager.backStackEntryCount > 0) {
                    activity.onBackPressed()
                }
            }
        }
    }

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /**
     * Hides the soft keyboard each time the drawer finishes opening.
     */
    override fun onDrawerOpened(drawerView: View) {
        drawerView.hideKeyboard()
    }

    override fun onDrawerClosed(drawerView: View) {}

    /**
     * Returns true at once so the tapped item shows as checked, while routing runs 100 ms later.
     * Fixed ids call the router, and full_theme also forces nav_colors to be checked. Any other id
     * is looked up in menuNoteIds and emitted on selectionSubject; unknown ids are ignored.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.drawer.close()
        binding.drawer.postDelayed({
            when (item.itemId) {
                ViewIds.nav_default -> {
                    router.openDefault()
                }
                ViewIds.nav_secured -> {
                    router.openSecured()
                }
                ViewIds.nav_colors -> {
                    router.openColors()
                }
                ViewIds.nav_events -> {
                    router.openEvents()
                }
                ViewIds.nav_extra -> {
                    router.openExtra()
                }
                ViewIds.nav_more -> {
                    router.openMore()
                }
                ViewIds.full_theme -> {
                    binding.navigation.setCheckedItem(ViewIds.nav_colors)
                    router.openFullTheme()
                }
                else -> {
                    menuNoteIds[item.itemId]?.let {
                        selectionSubject.onNext(it)
                    }
                }
            }
        }, 100)
        return true
    }

    companion object {
        /**
         * Bundle key shared by saveState and restoreState.
         */
        private const val DRAWER_SELECTED = "DRAWER_SELECTED"
    }
}
