package app.pickers

/**
 * Receives the page chosen in the page picker.
 */
interface AppComponent {
    fun onPageSelected(page: PageItem)
}
