/*
 * Backs RedemptionDao with Room on the Redemption table. insert binds each field into an
 * insert-or-replace statement through the adapter. observeRedemptions ties its flow to the table,
 * so the select runs again and a fresh list is emitted after writes. created_at is stored as text
 * and issued as 0 or 1.
 */
package db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.redemption.Redemption
import java.time.OffsetDateTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class RedemptionDaoImpl(
  private val __db: RoomDatabase,
) : RedemptionDao {
  private val __insertAdapterOfRedemption: EntityInsertAdapter<Redemption> = object : EntityInsertAdapter<Redemption>() {
    // OR REPLACE means a row that clashes on a key is replaced instead of failing the insert.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Redemption` (`id`,`quantity`,`created_at`,`issued`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Redemption) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.quantity.toLong())
      // created_at is kept as ISO-8601 text.
      val _tmpCreatedAt: String? = entity.createdAt?.toString()
      if (_tmpCreatedAt == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpCreatedAt)
      }
      // issued is stored as 1 or 0; reading treats any nonzero value as true.
      statement.bindLong(4, if (entity.issued) 1L else 0L)
    }
  }

  /**
   * The flags ask for a writing connection, not read-only, inside a transaction.
   */
  public override suspend fun insert(redemption: Redemption): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRedemption.insert(_connection, redemption)
  }

  public override fun observeRedemptions(): Flow<List<Redemption>> {
    val _sql: String = "select * from redemption order by id"
    // The table name lets Room run the query again and emit whenever redemption changes; false
    // means no transaction.
    return createFlow(__db, false, arrayOf("redemption")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfIssued: Int = getColumnIndexOrThrow(_stmt, "issued")
        val _result: MutableList<Redemption> = mutableListOf()
        while (_stmt.step()) {
          // A stored null stays null; any other text must parse as an OffsetDateTime, or the read
          // throws.
          val _tmpCreatedAt: OffsetDateTime? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else OffsetDateTime.parse(_stmt.getText(_columnIndexOfCreatedAt))
          _result.add(Redemption(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getLong(_columnIndexOfQuantity).toInt(), _tmpCreatedAt, _stmt.getLong(_columnIndexOfIssued) != 0L))
        }
        _result
      } finally {
        // Closing in finally frees the statement even when a column is missing or parsing fails.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
