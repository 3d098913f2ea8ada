/*
 * createDataBase must run before openDataBase, and openDataBase before wordExists, whose
 * database!! throws while the field is null. Lookups return only a boolean, and the words
 * themselves go into the shared KeyboardData.suggestions list.
 */
package data.db.assets.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.teltator.frenchkeyboard.Utils.KeyboardData

/**
 * The French word list (assets/french_words.db, made from Debian's wfrench): copied once into the
 * app's database folder, opened read-only and searched by prefix for the candidate strip.
 */
class DatabaseHelper(private val context: Context) {
    private var database: SQLiteDatabase? = null

    fun createDataBase() {
        val path = context.getDatabasePath(NAME)
        // An existing file is left as it is, so the asset is copied only when no file exists at
        // that path.
        if (path.exists()) return
        // On a first run the database folder may not exist yet, and mkdirs creates it.
        path.parentFile!!.mkdirs()
        context.assets.open(NAME).use { input -> path.outputStream().use { input.copyTo(it) } }
    }

    fun openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(NAME).path, null, SQLiteDatabase.OPEN_READONLY)
    }

    /** Fills KeyboardData.suggestions with up to nine words that begin with [prefix]. */
    fun wordExists(prefix: String): Boolean {
        // The list is cleared first, so a prefix with no match leaves it empty rather than holding
        // the last results.
        KeyboardData.suggestions.clear()
        // Example: the prefix "bonj" binds "bonj%" as a parameter. At most nine rows come back, in
        // whatever order SQLite returns them.
        database!!.rawQuery("SELECT word FROM words WHERE word LIKE ? LIMIT 9", arrayOf("$prefix%")).use {
            while (it.moveToNext()) KeyboardData.suggestions.add(it.getString(0))
        }
        return KeyboardData.suggestions.isNotEmpty()
    }

    fun create() = createDataBase()

    fun open() = openDataBase()

    fun findWord(prefix: String) = wordExists(prefix)

    companion object {
        private const val NAME = "french_words.db"
    }
}
