/*
 * Creates and upgrades the SQLite schema for the note, color, event and attachment tables by
 * replaying numbered migration steps. The helper version is the combined length of the two step
 * arrays, so appending a step raises the version. A fresh install builds the tables as they stand
 * after the last legacy step, then runs every newer step. An upgrade picks its starting step from
 * the stored version. Both arrays are positional, so steps can only be appended; reordering or
 * removing one would make installed databases skip or repeat work.
 */
package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.logging.Logger
import app.notes.db.ColorGateway
import app.notes.db.NoteSqlGateway
import app.notes.db.TableGateway
import com.torvero.tonote.model.notes.Color

// The schema version is the total number of migration steps.
@Suppress("unused")
class DatabaseHelper(context: Context) :
        SQLiteOpenHelper(context, "StreetWorkoutDb", null, legacyMigrations.size + migrations.size) {
    /**
     * Builds the legacy end state directly, so no legacyMigrations run here; the 11 newer steps
     * then bring the schema to version 21.
     */
    override fun onCreate(db: SQLiteDatabase) {
        createInitialTables(db)
        migrations.forEach { it.invoke(db) }
    }

    /**
     * Takes one of three paths: versions 10 and up run only the missing newer steps, versions
     * below 3 are rebuilt, and versions 3 to 9 finish the legacy steps and then run all newer
     * steps.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Step i moves version i to i+1, so an upgrade from 15 to 21 runs migrations[5] through
        // migrations[10].
        if (oldVersion >= legacyMigrations.size) {
            for (i in oldVersion until newVersion) {
                migrations[i - legacyMigrations.size](db)
            }
            return
        }
        // Schemas older than version 3 are dropped and rebuilt from scratch
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS note")
            db.execSQL("DROP TABLE IF EXISTS color")
            db.execSQL("DROP TABLE IF EXISTS event")
            createInitialTables(db)
        } else {
            // From version 5, for example, this runs legacyMigrations[5] to [9], starting with
            // addIvToNoteTable.
            for (i in oldVersion until legacyMigrations.size) {
                legacyMigrations[i].invoke(db)
            }
        }
        // Both earlier branches end at the legacy end state, so the whole array runs here,
        // regardless of newVersion.
        migrations.forEach { it.invoke(db) }
    }

    /**
     * An empty body replaces SQLiteOpenHelper's default, which throws on a downgrade. A database
     * from a higher version therefore opens with its schema unchanged.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object Migrations {
        /**
         * Fills the first three legacy slots, so each array index equals the stored version that
         * its step upgrades from.
         */
        private val noOpMigration: (SQLiteDatabase) -> Unit = { }

        /**
         * Entry i upgrades version i to i+1. Databases below 3 never reach this array because
         * onUpgrade rebuilds them.
         */
        private val legacyMigrations = arrayOf(
                noOpMigration,
                noOpMigration,
                noOpMigration,
                Migrations::addShownToColorTable,
                Migrations::addShowInWidgetToNoteTable,
                Migrations::addIvToNoteTable,
                Migrations::addCheckingsToNoteTable,
                Migrations::addId2ToMakeUuid,
                Migrations::createEventTable,
                Migrations::addCreatedToNoteTable
        )

        /**
         * Entry k upgrades version 10 + k to 11 + k, and onCreate also runs all of them after
         * createInitialTables.
         */
        private val migrations = arrayOf(
                Migrations::checkExistDefaultColor,
                Migrations::addImagesToNotes,
                Migrations::addPinnedToNoteTable,
                Migrations::addRepeatToEventTable,
                Migrations::addRemovedAndArchivedToNote,
                Migrations::addPriorityToNoteTable,
                Migrations::addWidgetInfoToNoteTable,
                Migrations::addTypeToImage,
                Migrations::addColorPriority,
                Migrations::addNoteSynced,
                Migrations::addNoteParentId
        )

        /**
         * Existing rows read the default, so every note starts unsynced at 0.
         */
        private fun addNoteSynced(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD synced INTEGER DEFAULT 0")
        }

        private fun addPinnedToNoteTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD pinned INTEGER DEFAULT 0")
        }

        private fun addPriorityToNoteTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD priority REAL DEFAULT 0")
            // Called only after the priority column exists, on the same database handle the
            // upgrade is using.
            with(NoteSqlGateway) { db.renumberPriorities() }
        }

        private fun addRemovedAndArchivedToNote(db: SQLiteDatabase) {
            // If the ALTER fails, for instance because state already exists, the error is logged
            // and swallowed so the later steps still run.
            try {
                db.execSQL("ALTER TABLE note ADD state INTEGER DEFAULT 0")
            } catch (e: Throwable) {
                Logger.instance.logError(e)
            }
        }

        private fun addRepeatToEventTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE event ADD repeat_type INTEGER DEFAULT 0")
        }

        /**
         * The column has no default, so notes that existed before this step hold NULL in
         * show_in_widget.
         */
        private fun addShowInWidgetToNoteTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD show_in_widget INTEGER")
        }

        /**
         * The added column is named filtered, the same name that createInitialTables and
         * insertColor use.
         */
        private fun addShownToColorTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE color ADD filtered INTEGER")
        }

        private fun addTypeToImage(db: SQLiteDatabase) {
            // A failure here is also logged and swallowed, so the upgrade continues without the
            // type column.
            try {
                db.execSQL("ALTER TABLE attachment ADD type INTEGER DEFAULT 0")
            } catch (e: Throwable) {
                Logger.instance.logError(e)
            }
        }

        /**
         * Neither column has a default, so notes present before this step hold NULL in both.
         */
        private fun addWidgetInfoToNoteTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD widget_id INTEGER")
            db.execSQL("ALTER TABLE note ADD widget_info TEXT")
        }

        /**
         * Inserts the default color only when no row matches the key built from Color.DEFAULT.id,
         * so running the step on a database that already has that color adds nothing.
         */
        private fun checkExistDefaultColor(db: SQLiteDatabase) {
            val cursor = db.query("color", null,
                    "id = ? AND id_2 = ?",
                    TableGateway.toSelectionArgs(Color.DEFAULT.id),
                    null, null, null)
            // moveToFirst reports whether any row matched, and the cursor is closed before any
            // insert.
            val existDefaultColor = cursor.moveToFirst()
            cursor.close()
            if (!existDefaultColor) {
                // Uses the same id_2 and value as the first color that createInitialTables
                // inserts.
                insertColor(db, 0, -394759)
            }
        }

        /**
         * Uses the same event definition as createInitialTables, keyed on the pair (id, id_2).
         */
        private fun createEventTable(database: SQLiteDatabase) {
            database.execSQL("CREATE TABLE event (" +
                                     "id INTEGER, id_2 INTEGER, " +
                                     "note_id INTEGER, note_id_2 INTEGER, " +
                                     "when_will INTEGER, notified INTEGER, edited INTEGER, " +
                                     "PRIMARY KEY (id, id_2)" +
                                     ");")
        }

        /**
         * The id argument is stored in id_2 while id is stored as 0, matching how addId2ToMakeUuid
         * moved old keys. Both edited and filtered start at 0.
         */
        private fun insertColor(db: SQLiteDatabase, id: Long, color: Int) {
            db.execSQL(
                    "INSERT INTO color (id, id_2, edited, theme, value, filtered) VALUES (?, ?, ?, ?, ?, ?)",
                    arrayOf<Any>(0, id, 0, "", color, 0))
        }

        /**
         * Creates color, note and event in their shape after the last legacy step, then seeds nine
         * colors with id_2 0 to 8.
         */
        private fun createInitialTables(db: SQLiteDatabase) {
            try {
                db.execSQL("CREATE TABLE color (id INTEGER, id_2 INTEGER, theme TEXT, value INTEGER, filtered INTEGER, edited INTEGER, PRIMARY KEY (id, id_2));")
                insertColor(db, 0, -394759)
                insertColor(db, 1, -1074534)
                insertColor(db, 2, -3238952)
                insertColor(db, 3, -6313766)
                insertColor(db, 4, -4464901)
                insertColor(db, 5, -5908825)
                insertColor(db, 6, -1642852)
                insertColor(db, 7, -13184)
                insertColor(db, 8, -4412764)
                db.execSQL("CREATE TABLE note (" +
                                   "id INTEGER, id_2 INTEGER, " +
                                   "title TEXT, content TEXT, edited INTEGER, " +
                                   "notify INTEGER, show_in_widget INTEGER, " +
                                   "color_id INTEGER, color_id_2 INTEGER, " +
                                   "iv BLOB NULL, " +
                                   "checkings TEXT, " +
                                   "created INTEGER, " +
                                   "PRIMARY KEY (id, id_2)" +
                                   ");")
                db.execSQL("CREATE TABLE event (" +
                                   "id INTEGER, id_2 INTEGER, " +
                                   "note_id INTEGER, note_id_2 INTEGER, " +
                                   "when_will INTEGER, notified INTEGER, edited INTEGER, " +
                                   "PRIMARY KEY (id, id_2)" +
                                   ");")
            } catch (e: Exception) {
                // Rethrown after logging so the error still reaches SQLiteOpenHelper and the open
                // fails.
                Logger.instance.logError(e)
                throw e
            }
        }

        private fun addCheckingsToNoteTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD checkings TEXT")
        }

        private fun addColorPriority(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE color ADD priority REAL DEFAULT 0")
            // Called only after the color priority column exists, on the same database handle.
            with(ColorGateway) { db.reassignPriorities() }
        }

        private fun addCreatedToNoteTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD created INTEGER")
            // Each note takes its own edited value as created, found by a subquery on the same
            // (id, id_2) key. For example, a note edited at 1000 gets created = 1000.
            db.execSQL("UPDATE note SET created = (SELECT t2.edited FROM note t2 WHERE t2.id = note.id AND t2.id_2 = note.id_2)")
        }

        /**
         * Rebuilds color and note around the composite key (id, id_2), because SQLite's ALTER
         * TABLE cannot change a primary key. Each table is renamed, recreated, copied and dropped,
         * in that order.
         */
        private fun addId2ToMakeUuid(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE color RENAME TO color_;")
            db.execSQL("CREATE TABLE color (" +
                               "id INTEGER, id_2 INTEGER, " +
                               "theme TEXT, value INTEGER, filtered INTEGER, edited INTEGER, " +
                               "PRIMARY KEY (id, id_2)" +
                               ");")
            // The old id moves to id_2 and id becomes 0, and edited is reset to 0 for every color.
            db.execSQL("INSERT INTO color (id, id_2, theme, value, filtered, edited) SELECT 0, id, theme, value, filtered, 0 FROM color_;")
            db.execSQL("DROP TABLE IF EXISTS color_;")
            db.execSQL("ALTER TABLE note RENAME TO note_;")
            db.execSQL("CREATE TABLE note (" +
                               "id INTEGER, id_2 INTEGER, " +
                               "title TEXT, content TEXT, edited INTEGER, " +
                               "notify INTEGER, show_in_widget INTEGER, " +
                               "color_id INTEGER, color_id_2 INTEGER, " +
                               "iv BLOB NULL, " +
                               "checkings TEXT, " +
                               "PRIMARY KEY (id, id_2)" +
                               ");")
            // Note keys move the same way, and the old color column becomes color_id_2 with
            // color_id set to 0. A note with id 42 and color 3 becomes (0, 42) and points at color
            // (0, 3).
            db.execSQL("INSERT INTO note (id, id_2, title, content, edited, notify, show_in_widget, color_id, color_id_2, iv, checkings) SELECT 0, id, title, content, edited,  notify, show_in_widget, 0, color, iv, checkings FROM note_;")
            db.execSQL("DROP TABLE IF EXISTS note_;")
        }

        /**
         * The key includes the note pair, so the same attachment id can appear under different
         * notes. The type column comes later, in addTypeToImage.
         */
        private fun addImagesToNotes(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE attachment (" +
                               "id INTEGER, id_2 INTEGER, " +
                               "note_id INTEGER, note_id_2 INTEGER, " +
                               "name TEXT, edited INTEGER, " +
                               "PRIMARY KEY (id, id_2, note_id, note_id_2)" +
                               ");")

        }

        private fun addIvToNoteTable(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD iv BLOB")
        }

        /**
         * Stores the parent as two columns like the other keys, and existing notes get 0 in both.
         */
        private fun addNoteParentId(db: SQLiteDatabase) {
            db.execSQL("ALTER TABLE note ADD parent_id INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE note ADD parent_id_2 INTEGER DEFAULT 0")
        }
    }
}
