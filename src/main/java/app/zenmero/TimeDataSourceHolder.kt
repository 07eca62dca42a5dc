/*
 * Wraps a TimeDataSource in a private field and exposes no members.
 */
package app.zenmero

import datasource.TimeDataSource

class TimeDataSourceHolder(private val dataSource: TimeDataSource)
