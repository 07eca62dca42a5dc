/*
 * Shows a dialog for naming a new folder and accepts a name only when ItemNameValidator passes it;
 * show() attaches the caller's listener before displaying the dialog under a fixed tag.
 */
package com.torvero.tonote.services.filepicker

import androidx.fragment.app.FragmentManager
import picker.ItemNameValidator

class NewFolderDialog : AppComponent() {

    override fun validateItemName(itemName: String?): Boolean {
        return ItemNameValidator.isValid(itemName)
    }

    companion object {

        fun show(fm: FragmentManager, listener: AppComponent.NameListener?) {
            val dlg = NewFolderDialog()
            dlg.nameListener = listener
            dlg.show(fm, "new_folder_fragment")
        }

    }

}
