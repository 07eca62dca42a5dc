/*
 * Adds a shortcut on SavedStateHandle that reads a String value by key.
 */
package app.errorstate

import androidx.lifecycle.SavedStateHandle

fun SavedStateHandle.getString(key: String) = get<String>(key)
