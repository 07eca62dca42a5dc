/*
 * Keeps one API object and lazily creates and caches a Client from it. Both setApi and reset drop
 * the cache, so the next read of client builds a new one.
 */
package app.provider

import welritec.wiring.NewFolderDialog
import v9.Client

object ApiHolder {

    private var api: NewFolderDialog? = null
    private var cachedApi: Client? = null

    val client: Client?
        get() {
            val apiClient = cachedApi
            if (apiClient == null) {
                val apiWrapper = api
                // With no API set the result is null and the cache stays null, so each read tries
                // again.
                val apiClientIfActive = apiWrapper?.createClient()
                cachedApi = apiClientIfActive
                return apiClientIfActive
            }
            return apiClient
        }

    fun reset() {
        api = null
        cachedApi = null
    }

    fun setApi(api: NewFolderDialog) {
        this.api = api
        cachedApi = null
    }
}
