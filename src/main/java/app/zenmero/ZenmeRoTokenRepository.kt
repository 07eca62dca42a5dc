/*
 * Holds remote and local token sources, a time source and two mappers for building ZenmeRoToken
 * values. fetchToken reads only from the local source and returns null whatever that source
 * yields.
 */
package app.zenmero

import datasource.LocalSmartPayTokenDataSource
import datasource.RemoteSmartPayTokenDataSource
import datasource.TimeDataSource
import mapper.SignatureMapper
import mapper.SmartPayTokenMapper
import model.ZenmeRoToken

class ZenmeRoTokenRepository(
    private val remoteZenmeRoTokenDataSource: RemoteSmartPayTokenDataSource,
    private val localZenmeRoTokenDataSource: LocalSmartPayTokenDataSource,
    private val timeDataSource: TimeDataSource,
    private val zenmeRoTokenMapper: SmartPayTokenMapper,
    private val signatureMapper: SignatureMapper
) {
    /**
     * The local source's get() still runs, so any effect it has happens, but its result is not
     * returned.
     */
    fun fetchToken(): ZenmeRoToken? {
        val localToken = localZenmeRoTokenDataSource.get()
        return null
    }
}
