package host

/**
 * Marks the activity that hosts the router's fragment container.
 */
interface NavigationHost
