/*
 * Supplies a fixed package name string through `PackageProvider`.
 */
package tracking

import appinfo.PackageProvider

internal class PackageName(private val packageName: String) : PackageProvider
{
    override fun getPackageName() = packageName
}
