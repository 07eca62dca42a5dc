package dialogs

import android.app.Activity

/**
 * A screen that permission dialogs can be shown over.
 */
interface PermissionHost {
    fun getPListener(): Activity
}
