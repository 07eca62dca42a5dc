package app.settings

/**
 * Note editing settings. Implemented by app.prefs.NotePreferences; the members with bodies are
 * the other names callers use.
 */
interface EditingPreference {
    /** The cursor goes to the beginning of a note when it opens. */
    var autoFocus: Boolean
    var weekStartDay: Int
    /** Linkify mask of the link types shown as links. */
    var linkTypes: Int
    var colors: Array<Int>
    var isAutoSave: Boolean
    /** Notes open in read mode. */
    var editMode: Boolean
    var isReminderDefault: Boolean
    /** Checked checklist items go to the bottom. */
    var checkAll: Boolean
    fun isSwipeEnabled(): Boolean
    /** 1-based index into R.array.layout_modes. */
    var layoutMode: Int

    val autoLinkMask: Int get() = linkTypes
    fun focusMode(): Boolean = autoFocus
    fun isAutoFocusEnabled(): Boolean = autoFocus
    fun firstDayOfWeek(): Int = weekStartDay
    fun getFirstDayOfWeek(): Int = weekStartDay
    fun isAutoSaveEnabled(): Boolean = isAutoSave
    fun setAutoSaveEnabled(value: Boolean) { isAutoSave = value }
    fun editingMode(): Boolean = editMode
    fun get(): Boolean = editMode
    fun setReminderChecked(value: Boolean) { isReminderDefault = value }
    fun isCheckedFilterEnabled(): Boolean = checkAll
    fun setCheckedFilterEnabled(value: Boolean) { checkAll = value }
    val formattingEnabled: Boolean get() = checkAll
    val useColor: Boolean get() = checkAll
    fun editMode(): Boolean = checkAll
    /** The editor's extended menu, chosen as layout mode 2 and up in the settings. */
    fun showExtendedMenu(): Boolean = layoutMode > 1
    fun useAlternateMenu(): Boolean = showExtendedMenu()
}
