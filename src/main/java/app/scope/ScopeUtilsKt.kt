/*
 * Helpers for combining scope collections and for dropping null and Scope.Empty entries into a
 * ScopeSet.
 */
package app.scope

import containers.ScopeSet
import scopes.Scope

public fun <T : Any> Collection<T>?.mergeCollections(collection: Collection<T>): Collection<T>? {
    when {
        collection.isEmpty() -> return this
        this == null    -> return collection
        // A receiver that is already a LinkedHashSet is changed in place and returned, so anyone
        // else holding it sees the added items.
        this is LinkedHashSet<T> -> {
            this.addAll(collection)
            return this
        }

        else -> {
            val destination = LinkedHashSet(this)
            destination.addAll(collection)
            return destination
        }
    }
}

public fun filterScopes(scopes: Iterable<Scope?>): ScopeSet =
    scopes.filterTo(ScopeSet()) { it != null && it !== Scope.Empty }
