package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Schema 5 to 6: steers gain the web view URL of predict steers. */
class DatabaseMigration : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Steer` ADD COLUMN `webview_url` TEXT")
    }
}
