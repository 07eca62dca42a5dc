/*
 * Wraps a SmartPayDataSource in a private field and exposes no members.
 */
package app.zenmero

import datasource.SmartPayDataSource

class DataSourceHolder(private val dataSource: SmartPayDataSource)
