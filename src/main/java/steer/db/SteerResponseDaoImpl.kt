/*
 * Implements the response DAO directly over SQLite. Two adapters bind SteerResponse rows for
 * insert and delete. The two reads prepare a statement, step through its rows and close it in a
 * finally block. Writes run through performSuspending as writable transactions, and reads as
 * read-only ones without a transaction.
 */
package steer.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quavivan.data.model.SteerResponse
import kotlin.reflect.KClass

public class SteerResponseDaoImpl(
  private val __db: RoomDatabase,
) : SteerResponseDao {
  private val __insertAdapterOfSteerResponse: EntityInsertAdapter<SteerResponse> = object : EntityInsertAdapter<SteerResponse>() {
    // On a key conflict with an existing row, the stored row is replaced instead of the insert
    // failing.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `SteerResponse` (`steerId`,`answerJson`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SteerResponse) {
      statement.bindLong(1, entity.steerId.toLong())
      val _tmpAnswerJson: String? = entity.answerJson
      // A null answer is bound as SQL NULL, since bindText takes only a non-null string.
      if (_tmpAnswerJson == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpAnswerJson)
      }
    }
  }

  private val __deleteAdapterOfSteerResponse: EntityDeleteOrUpdateAdapter<SteerResponse> = object : EntityDeleteOrUpdateAdapter<SteerResponse>() {
    // Deletes match on steerId alone, so the passed response's answerJson plays no part.
    protected override fun createQuery(): String = "DELETE FROM `SteerResponse` WHERE `steerId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: SteerResponse) {
      statement.bindLong(1, entity.steerId.toLong())
    }
  }

  public override suspend fun insert(response: SteerResponse): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSteerResponse.insert(_connection, response)
  }

  /**
   * handleMultiple binds and runs the delete once per response, and an empty vararg deletes
   * nothing.
   */
  public override suspend fun delete(vararg responses: SteerResponse): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSteerResponse.handleMultiple(_connection, responses)
  }

  public override suspend fun getUnsent(): List<SteerResponse> {
    // There is no WHERE clause, so every stored row is returned, and an empty table gives an empty
    // list.
    val _sql: String = "select * from steerResponse"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name, so the select * column order does not matter, and
        // a missing column throws.
        val _columnIndexOfSteerId: Int = getColumnIndexOrThrow(_stmt, "steerId")
        val _columnIndexOfAnswerJson: Int = getColumnIndexOrThrow(_stmt, "answerJson")
        val _result: MutableList<SteerResponse> = mutableListOf()
        while (_stmt.step()) {
          val _tmpSteerId: Int = _stmt.getLong(_columnIndexOfSteerId).toInt()
          // A NULL answer column comes back as null rather than as an empty string.
          val _tmpAnswerJson: String? = if (_stmt.isNull(_columnIndexOfAnswerJson)) null else _stmt.getText(_columnIndexOfAnswerJson)
          _result.add(SteerResponse(_tmpSteerId, _tmpAnswerJson))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAnsweredSteerIds(): List<Int> {
    val _sql: String = "select steerId from steerResponse"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          // Column 0 is steerId, the only column selected.
          _result.add(_stmt.getLong(0).toInt())
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
