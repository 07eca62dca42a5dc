/*
 * Animates the subclass's floating button after the base fragment handles action mode: 8 is passed
 * when action mode starts, 0 when it finishes.
 */
package app.unlock

import app.ui.animateRotateScale
import com.google.android.material.floatingactionbutton.FloatingActionButton

abstract class BaseFabFragment : BaseNotesFragment() {

  protected abstract fun getFloatingButton(): FloatingActionButton

  override fun onActionModeFinished() {
    super.onActionModeFinished()
    getFloatingButton().animateRotateScale(0)
  }

  override fun onActionModeStarted() {
    super.onActionModeStarted()
    getFloatingButton().animateRotateScale(8)
  }
}
