/*
 * Database helpers that report no open transaction and refuse to execute any SQL.
 */
package db

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteStubs {
    fun inTransaction(db: SupportSQLiteDatabase?): Boolean = false
    fun execSQL(db: SupportSQLiteDatabase?, sql: String, args: Array<Any>?) {
        throw UnsupportedOperationException()
    }
}
