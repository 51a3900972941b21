/*
 * Reads, writes and deletes VyPopsVideoUpload rows in a Room database through hand-written SQLite
 * calls. Each public suspend method hands a lambda to performSuspending, which supplies a
 * connection. Private helpers then prepare the statement, bind steerId or the entity fields by
 * position, step it, and close it in a finally block. The status enum is stored as its name text
 * through statusToText and read back with parseStatus, so both must list the same constants.
 * Inserts use INSERT OR REPLACE, so writing an existing steerId overwrites that row.
 */
package app.paging

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quavivan.vypops.upload.model.VyPopsVideoUpload
import com.quavivan.vypops.upload.model.VyPopsVideoUploadStatus

/**
 * Stores VyPopsVideoUpload rows keyed by steerId: getBySteerId reads one row, deleteBySteerId
 * deletes it, insert writes rows.
 */
class VideoUploadDaoImpl(
    private val database: RoomDatabase,
) : VideoUploadDao {

    // --- Entity adapters ------------------------------------------------------------------------
    private val insertAdapter = object : EntityInsertAdapter<VyPopsVideoUpload>() {
        // The column order here fixes the bind indices 1 to 5 used in bind below, so a change to
        // the column list must change both.
        protected override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `VyPopsVideoUpload` (`steerId`,`file_path`,`question_id`,`displayed_id`,`status`) VALUES (?,?,?,?,?)"
        }

        protected override fun bind(statement: SQLiteStatement, entity: VyPopsVideoUpload) {
            statement.bindLong(1, entity.steerId.toLong())
            val filePath = entity.filePath
            // file_path is the only nullable column, so it needs an explicit bindNull. The Int
            // fields are widened to Long for bindLong.
            if (filePath == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, filePath)
            }

            statement.bindLong(3, entity.questionId.toLong())
            statement.bindLong(4, entity.displayedId.toLong())
            statement.bindText(5, statusToText(entity.status))
        }
    }

    private val deleteAdapter = VideoUploadDeleter()

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<VyPopsVideoUpload>() {

        override fun bind(statement: SQLiteStatement, entity: VyPopsVideoUpload) {
            statement.bindLong(1, entity.steerId.toLong())
            val filePath = entity.filePath
            if (filePath == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, filePath)
            }

            statement.bindLong(3, entity.questionId.toLong())
            statement.bindLong(4, entity.displayedId.toLong())
            statement.bindText(5, statusToText(entity.status))
            // Index 6 fills the WHERE placeholder, so the row updated is the one whose steerId
            // equals the entity's current steerId, while indices 1 to 5 fill the SET list.
            statement.bindLong(6, entity.steerId.toLong())
        }

        override fun createQuery(): String {
            return "UPDATE OR REPLACE `VyPopsVideoUpload` SET `steerId` = ?,`file_path` = ?,`question_id` = ?,`displayed_id` = ?,`status` = ? WHERE `steerId` = ?"
        }
    }

    /**
     * Any stored text outside these three names throws IllegalArgumentException, which makes
     * queryBySteerId fail instead of returning a row.
     */
    private fun parseStatus(value: String): VyPopsVideoUploadStatus = when (value) {
        "UPLOADING" -> VyPopsVideoUploadStatus.UPLOADING
        "PENDING" -> VyPopsVideoUploadStatus.PENDING
        "FAILED" -> VyPopsVideoUploadStatus.FAILED
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }

    /**
     * The when has no else branch, so adding an enum constant stops compilation here until a text
     * is chosen. parseStatus has no such check and needs the same value added by hand.
     */
    private fun statusToText(status: VyPopsVideoUploadStatus): String =
        when (status) {
            VyPopsVideoUploadStatus.PENDING -> "PENDING"
            VyPopsVideoUploadStatus.UPLOADING -> "UPLOADING"
            VyPopsVideoUploadStatus.FAILED -> "FAILED"
        }

    /**
     * Binds i as the single steerId parameter. A steerId with no matching row changes nothing and
     * raises no error.
     */
    private fun executeDelete(sql: String, i: Int, _connection: SQLiteConnection) {
        val statement = _connection.prepare(sql)
        try {
            var _argIndex = 1
            statement.bindLong(_argIndex, i.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun queryBySteerId(sql: String, i: Int, _connection: SQLiteConnection): VyPopsVideoUpload? {
        val statement = _connection.prepare(sql)
        try {
            var _argIndex = 1
            statement.bindLong(_argIndex, i.toLong())
            // Column positions are looked up by name before stepping, so select * works whatever
            // the table's column order is. A missing column throws instead of reading the wrong
            // field.
            val _columnIndexOfSteerId =
                getColumnIndexOrThrow(statement, "steerId")
            val _columnIndexOfFilePath =
                getColumnIndexOrThrow(statement, "file_path")
            val _columnIndexOfQuestionId =
                getColumnIndexOrThrow(statement, "question_id")
            val _columnIndexOfDisplayedId =
                getColumnIndexOrThrow(statement, "displayed_id")
            val _columnIndexOfStatus =
                getColumnIndexOrThrow(statement, "status")
            val _result: VyPopsVideoUpload?
            if (statement.step()) {
                val _tmpSteerId: Int
                _tmpSteerId = statement.getLong(_columnIndexOfSteerId).toInt()
                val _tmpFilePath: String?
                if (statement.isNull(_columnIndexOfFilePath)) {
                    _tmpFilePath = null
                } else {
                    _tmpFilePath = statement.getText(_columnIndexOfFilePath)
                }
                val _tmpQuestionId: Int
                _tmpQuestionId = statement.getLong(_columnIndexOfQuestionId).toInt()
                val _tmpDisplayedId: Int
                _tmpDisplayedId = statement.getLong(_columnIndexOfDisplayedId).toInt()
                val _tmpStatus: VyPopsVideoUploadStatus
                _tmpStatus = parseStatus(statement.getText(_columnIndexOfStatus))
                // For example, a row (7, NULL, 3, 2, 'PENDING') yields steerId 7, filePath null,
                // questionId 3, displayedId 2 and status PENDING.
                _result = VyPopsVideoUpload().apply {
                    steerId = _tmpSteerId
                    filePath = _tmpFilePath
                    questionId = _tmpQuestionId
                    displayedId = _tmpDisplayedId
                    status = _tmpStatus
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the prepared statement even when binding, column lookup
            // or parsing throws.
            statement.close()
        }
    }

    private fun executeInsert(uploads: Array<out VyPopsVideoUpload>, _connection: SQLiteConnection) {
        insertAdapter.insert(_connection, uploads)
    }

    /**
     * Runs read-only and outside a transaction, since it only selects.
     */
    override suspend fun getBySteerId(i: Int): VyPopsVideoUpload? = performSuspending(database, true, false, { _connection ->
        queryBySteerId("select * from vypopsvideoupload where steerId = ?", i, _connection)
    })

    /**
     * Forwards to insertUploads after an unchecked cast of the array to VyPopsVideoUpload
     * elements.
     */
    override suspend fun insert(os: Array<out Any?>) {
        @Suppress("UNCHECKED_CAST")
        insertUploads(os as Array<out VyPopsVideoUpload>)
    }

    override suspend fun deleteBySteerId(i: Int) {
        // Runs on a writable connection inside a transaction.
        performSuspending(database, false, true, { _connection ->
            executeDelete("delete from vypopsvideoupload where steerId = ?", i, _connection)
        })
    }

    /**
     * Writes every element in one transaction through insertAdapter. A duplicate steerId replaces
     * the stored row instead of failing.
     */
    suspend fun insertUploads(uploads: Array<out VyPopsVideoUpload>) {
        performSuspending(database, false, true, { _connection ->
            executeInsert(uploads, _connection)
        })
    }

    // --- Delete adapter ---
    private class VideoUploadDeleter : EntityDeleteOrUpdateAdapter<VyPopsVideoUpload>() {
        override fun createQuery(): String {
            return "DELETE FROM `VyPopsVideoUpload` WHERE `steerId` = ?"
        }

        override fun bind(statement: SQLiteStatement, entity: VyPopsVideoUpload) {
            statement.bindLong(1, entity.steerId.toLong())
        }
    }

    companion object {
        /**
         * No type converters are required, because the status column is converted inline by
         * statusToText and parseStatus.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }
}
