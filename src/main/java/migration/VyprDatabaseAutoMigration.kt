package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Schema 6 to 7, in the shape of Room's generated auto-migration: the predict steer flag. */
internal class VyprDatabaseAutoMigration : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Steer` ADD COLUMN `is_predict_steer` INTEGER NOT NULL DEFAULT 0")
    }
}
