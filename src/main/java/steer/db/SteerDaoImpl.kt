/*
 * Stores and reads Steer records in an SQLite table through Room, mapping each Steer field to one
 * column in a fixed order. Writes go through three adapters: the insert adapter replaces
 * conflicting rows, the update adapter rewrites a row found by id, and the delete adapter removes
 * a row by id. Bulk deletes build an id list of any length at run time. The two observe methods
 * return Flows that run their query again whenever the steer, steerResponse or vypopsvideoupload
 * table changes. The lookup method reads a single row once. Two converters, shared by every writer
 * and reader, turn the displayed ids and the assets into text and back.
 */
package steer.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quavivan.steer.model.Assets
import com.quavivan.steer.model.Steer
import com.quavivan.database.converters.AssetsConverter
import com.quavivan.database.converters.DisplayedIdsTypeConverter as IntListConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every query runs on the connection that Room hands to each block from the given database. Each
 * instance creates its adapters and converters once and reuses them on every call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SteerDaoImpl(
  private val database: RoomDatabase,
) : SteerDao {
  /**
   * Used in both directions for the displayed_ids column. Writers always bind its result as text
   * and readers read the column without a null check, so that column is expected never to hold
   * NULL.
   */
  private val intListConverter = IntListConverter()

  /**
   * Called only for non-null values: a null assets field is written as SQL NULL and read back as
   * null without reaching the converter.
   */
  private val assetsConverter = AssetsConverter()

  /**
   * Because the statement uses INSERT OR REPLACE, a steer whose row conflicts with an existing one
   * on a unique constraint replaces that row instead of failing. Inserting the same steers twice
   * therefore leaves one row for each.
   */
  private val insertAdapter: EntityInsertAdapter<Steer> = object : EntityInsertAdapter<Steer>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Steer` (`id`,`title`,`type_description`,`displayed_ids`,`question_id`,`question`,`type`,`status`,`start_date`,`end_date`,`assets`,`html`,`points`,`image_stimulus`,`stimulus_details`,`preview_image_url`,`publication_id`,`is_predict_steer`,`webview_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter indexes 1 to 19 follow the column order in createQuery. A new or moved column must
    // be changed here, in the update adapter's query and bind, and in both readers, or values land
    // in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: Steer) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
      val _tmpTypeDescription: String? = entity.typeDescription
      if (_tmpTypeDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpTypeDescription)
      }
      // The converted id list is bound unconditionally, so displayed_ids is never written as NULL.
      val _tmp: String = intListConverter.toString(entity.displayedIds)
      statement.bindText(4, _tmp)
      statement.bindLong(5, entity.questionId.toLong())
      // question, like id, points and publication_id, is bound with no null branch. Readers treat
      // these columns as never NULL.
      statement.bindText(6, entity.question)
      val _tmpType: String? = entity.type
      if (_tmpType == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpType)
      }
      val _tmpStatus: String? = entity.status
      if (_tmpStatus == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpStatus)
      }
      val _tmpStartDateStr: String? = entity.startDateStr
      if (_tmpStartDateStr == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpStartDateStr)
      }
      val _tmpEndDateStr: String? = entity.endDateStr
      if (_tmpEndDateStr == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpEndDateStr)
      }
      val _tmp_1: Assets? = entity.assets
      // The null check comes before the converter call, so the converter never sees null. A null
      // assets field becomes SQL NULL in column 11.
      val _tmp_2: String? = if (_tmp_1 == null) null else assetsConverter.toJson(_tmp_1)
      if (_tmp_2 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp_2)
      }
      val _tmpHtml: String? = entity.html
      if (_tmpHtml == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpHtml)
      }
      statement.bindLong(13, entity.points.toLong())
      val _tmpImageStimulusImageUrl: String? = entity.imageStimulusImageUrl
      if (_tmpImageStimulusImageUrl == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpImageStimulusImageUrl)
      }
      val _tmpImageStimulusDescriptionText: String? = entity.imageStimulusDescriptionText
      if (_tmpImageStimulusDescriptionText == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpImageStimulusDescriptionText)
      }
      val _tmpPreviewImageUrl: String? = entity.previewImageUrl
      if (_tmpPreviewImageUrl == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpPreviewImageUrl)
      }
      statement.bindLong(17, entity.publicationId.toLong())
      // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Readers
      // turn any nonzero value back into true.
      val _tmp_3: Int = if (entity.isPredictSteer) 1 else 0
      statement.bindLong(18, _tmp_3.toLong())
      val _tmpWebviewUrl: String? = entity.webviewUrl
      if (_tmpWebviewUrl == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpWebviewUrl)
      }
    }
  }

  /**
   * Binds only the id, so deleting a steer removes its row whatever its other fields hold.
   */
  private val deletionAdapter: EntityDeleteOrUpdateAdapter<Steer> = DeleteAdapter()

  /**
   * Binds 20 parameters: the 19 column values, then the id again for the WHERE clause. SET id gets
   * the same value it is matched on, so the id never changes. A steer with no matching row updates
   * nothing. Under OR REPLACE, if the new values clash with another row on a unique constraint,
   * the other row is removed so the update can proceed.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<Steer> = object : EntityDeleteOrUpdateAdapter<Steer>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `Steer` SET `id` = ?,`title` = ?,`type_description` = ?,`displayed_ids` = ?,`question_id` = ?,`question` = ?,`type` = ?,`status` = ?,`start_date` = ?,`end_date` = ?,`assets` = ?,`html` = ?,`points` = ?,`image_stimulus` = ?,`stimulus_details` = ?,`preview_image_url` = ?,`publication_id` = ?,`is_predict_steer` = ?,`webview_url` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Steer) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
      val _tmpTypeDescription: String? = entity.typeDescription
      if (_tmpTypeDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpTypeDescription)
      }
      val _tmp: String = intListConverter.toString(entity.displayedIds)
      statement.bindText(4, _tmp)
      statement.bindLong(5, entity.questionId.toLong())
      statement.bindText(6, entity.question)
      val _tmpType: String? = entity.type
      if (_tmpType == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpType)
      }
      val _tmpStatus: String? = entity.status
      if (_tmpStatus == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpStatus)
      }
      val _tmpStartDateStr: String? = entity.startDateStr
      if (_tmpStartDateStr == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpStartDateStr)
      }
      val _tmpEndDateStr: String? = entity.endDateStr
      if (_tmpEndDateStr == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpEndDateStr)
      }
      val _tmp_1: Assets? = entity.assets
      val _tmp_2: String? = if (_tmp_1 == null) null else assetsConverter.toJson(_tmp_1)
      if (_tmp_2 == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmp_2)
      }
      val _tmpHtml: String? = entity.html
      if (_tmpHtml == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpHtml)
      }
      statement.bindLong(13, entity.points.toLong())
      val _tmpImageStimulusImageUrl: String? = entity.imageStimulusImageUrl
      if (_tmpImageStimulusImageUrl == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpImageStimulusImageUrl)
      }
      val _tmpImageStimulusDescriptionText: String? = entity.imageStimulusDescriptionText
      if (_tmpImageStimulusDescriptionText == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpImageStimulusDescriptionText)
      }
      val _tmpPreviewImageUrl: String? = entity.previewImageUrl
      if (_tmpPreviewImageUrl == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpPreviewImageUrl)
      }
      statement.bindLong(17, entity.publicationId.toLong())
      val _tmp_3: Int = if (entity.isPredictSteer) 1 else 0
      statement.bindLong(18, _tmp_3.toLong())
      val _tmpWebviewUrl: String? = entity.webviewUrl
      if (_tmpWebviewUrl == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpWebviewUrl)
      }
      // Parameter 20 is the WHERE id. It must equal parameter 1 so that the row found is the one
      // being rewritten.
      statement.bindLong(20, entity.id.toLong())
    }
  }

  /**
   * Runs as one write transaction (not read-only, in a transaction). If inserting any element
   * throws, the elements already written in the same call are rolled back with it.
   */
  public override suspend fun insertSteers(steers: Array<Steer>): Unit = performSuspending(database, false, true,
      object : Function1<SQLiteConnection, Unit> {
    public override fun invoke(_connection: SQLiteConnection) {
      insertAdapter.insert(_connection, steers)
    }
  })

  // Writes the given steers over the rows of the same id.
  public override suspend fun updateSteers(steers: Array<Steer>): Unit = performSuspending(database, false, true,
      object : Function1<SQLiteConnection, Unit> {
    // Each steer is matched by its own id inside one write transaction. Steers with no stored row
    // are skipped without error.
    public override fun invoke(_connection: SQLiteConnection) {
      updateAdapter.handleMultiple(_connection, steers)
    }
  })

  // Removes the given steers by id.
  public override suspend fun deleteSteers(steers: Array<Steer>): Unit = performSuspending(database, false, true,
      object : Function1<SQLiteConnection, Unit> {
    // Only the id of each steer is used. Ids with no row delete nothing, and all deletions share
    // one transaction.
    public override fun invoke(_connection: SQLiteConnection) {
      deletionAdapter.handleMultiple(_connection, steers)
    }
  })

  /**
   * Builds one placeholder for each id, then binds the ids in list order. For example, ids [3, 7]
   * give "not in (?,?)", with 3 bound at index 1 and 7 at index 2, so every row except ids 3 and 7
   * is deleted. An empty list gives "not in ()", which SQLite accepts and treats as true for every
   * row, so the whole table is emptied.
   */
  public override suspend fun deleteSteersNotIn(ids: List<Int>): Unit = performSuspending(database, false, true,
      object : Function1<SQLiteConnection, Unit> {
    public override fun invoke(_connection: SQLiteConnection) {
      val _sql: String = buildString {
        append("delete from steer where id not in (")
        appendPlaceholders(this, ids.size)
        append(")")
      }
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, so the counter begins there and moves up by one for
        // each id.
        var _argIndex: Int = 1
        val _iterator: Iterator<Int> = ids.iterator()

        while (_iterator.hasNext()) {
          val _item: Int = _iterator.next()
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }

        // A single step runs the delete. The statement returns no rows, so the result of step is
        // not needed.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or the delete
        // throws.
        _stmt.close()
      }

    }
  })

  /**
   * Mirrors deleteSteersNotIn with "in" in place of "not in". For ids [3, 7], only rows 3 and 7
   * are removed. An empty list gives "in ()", which matches no row, so nothing is deleted.
   */
  public override suspend fun deleteSteersIn(ids: List<Int>): Unit = performSuspending(database, false, true,
      object : Function1<SQLiteConnection, Unit> {
    public override fun invoke(_connection: SQLiteConnection) {
      val _sql: String = buildString {
        append("delete from steer where id in (")
        appendPlaceholders(this, ids.size)
        append(")")
      }
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _iterator: Iterator<Int> = ids.iterator()

        while (_iterator.hasNext()) {
          val _item: Int = _iterator.next()
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }

        _stmt.step()
      } finally {
        _stmt.close()
      }

    }
  })

  // Steers that have neither a response nor a video upload yet.
  public override fun observePendingSteers(): Flow<List<Steer>> {
    // A steer qualifies only when no steerResponse row and no vypopsvideoupload row carry its id
    // in steerId. Results are sorted by publication_id from lowest to highest.
    val _sql: String = """
        |
        |  SELECT *
        |  FROM steer
        |  WHERE NOT EXISTS (SELECT 1 FROM steerResponse sr WHERE sr.steerId = steer.id)
        |    AND NOT EXISTS (SELECT 1 FROM vypopsvideoupload vu WHERE vu.steerId = steer.id)
        |  ORDER BY publication_id ASC
        |  
        """.trimMargin()
    // All three tables are listed because the subqueries read steerResponse and vypopsvideoupload.
    // Saving a response or an upload must trigger a new emission that drops that steer, and
    // leaving a table out would keep the list stale. The false argument means the query is not
    // wrapped in a transaction.
    return createFlow(database, false, arrayOf<String>("steer", "steerResponse", "vypopsvideoupload"),
        object : Function1<SQLiteConnection, MutableList<Steer>> {
      public override fun invoke(_connection: SQLiteConnection): MutableList<Steer> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Columns are found by name because the query uses SELECT *. This keeps reads correct
          // whatever order the table stores its columns in, and a missing column throws here,
          // before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfTypeDescription: Int = getColumnIndexOrThrow(_stmt, "type_description")
          val _columnIndexOfDisplayedIds: Int = getColumnIndexOrThrow(_stmt, "displayed_ids")
          val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
          val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfStartDateStr: Int = getColumnIndexOrThrow(_stmt, "start_date")
          val _columnIndexOfEndDateStr: Int = getColumnIndexOrThrow(_stmt, "end_date")
          val _columnIndexOfAssets: Int = getColumnIndexOrThrow(_stmt, "assets")
          val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
          val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
          val _columnIndexOfImageStimulusImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_stimulus")
          val _columnIndexOfImageStimulusDescriptionText: Int = getColumnIndexOrThrow(_stmt, "stimulus_details")
          val _columnIndexOfPreviewImageUrl: Int = getColumnIndexOrThrow(_stmt, "preview_image_url")
          val _columnIndexOfPublicationId: Int = getColumnIndexOrThrow(_stmt, "publication_id")
          val _columnIndexOfIsPredictSteer: Int = getColumnIndexOrThrow(_stmt, "is_predict_steer")
          val _columnIndexOfWebviewUrl: Int = getColumnIndexOrThrow(_stmt, "webview_url")
          // A new list is built on each run of the query, so an empty table emits an empty list
          // rather than reusing an earlier one.
          val _result: MutableList<Steer> = ArrayList<Steer>()
          while (_stmt.step()) {
            val _item: Steer
            // Each row fills a new Steer from its no-argument constructor. Nullable columns are
            // checked with isNull first so that NULL becomes null rather than a default value.
            _item = Steer()
            _item.id = _stmt.getLong(_columnIndexOfId).toInt()
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _item.title = null
            } else {
              _item.title = _stmt.getText(_columnIndexOfTitle)
            }
            if (_stmt.isNull(_columnIndexOfTypeDescription)) {
              _item.typeDescription = null
            } else {
              _item.typeDescription = _stmt.getText(_columnIndexOfTypeDescription)
            }
            // Read without a null check, which matches the writers always binding this column as
            // text.
            val _tmp: String = _stmt.getText(_columnIndexOfDisplayedIds)
            _item.displayedIds = intListConverter.fromDatabase(_tmp)
            _item.questionId = _stmt.getLong(_columnIndexOfQuestionId).toInt()
            _item.question = _stmt.getText(_columnIndexOfQuestion)
            if (_stmt.isNull(_columnIndexOfType)) {
              _item.type = null
            } else {
              _item.type = _stmt.getText(_columnIndexOfType)
            }
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _item.status = null
            } else {
              _item.status = _stmt.getText(_columnIndexOfStatus)
            }
            if (_stmt.isNull(_columnIndexOfStartDateStr)) {
              _item.startDateStr = null
            } else {
              _item.startDateStr = _stmt.getText(_columnIndexOfStartDateStr)
            }
            if (_stmt.isNull(_columnIndexOfEndDateStr)) {
              _item.endDateStr = null
            } else {
              _item.endDateStr = _stmt.getText(_columnIndexOfEndDateStr)
            }
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfAssets)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfAssets)
            }
            if (_tmp_1 == null) {
              _item.assets = null
            } else {
              _item.assets = assetsConverter.fromJson(_tmp_1)
            }
            if (_stmt.isNull(_columnIndexOfHtml)) {
              _item.html = null
            } else {
              _item.html = _stmt.getText(_columnIndexOfHtml)
            }
            // Integer columns come back as Long and are narrowed with toInt. Values written by
            // this class come from Int fields, so they return unchanged.
            _item.points = _stmt.getLong(_columnIndexOfPoints).toInt()
            if (_stmt.isNull(_columnIndexOfImageStimulusImageUrl)) {
              _item.imageStimulusImageUrl = null
            } else {
              _item.imageStimulusImageUrl = _stmt.getText(_columnIndexOfImageStimulusImageUrl)
            }
            if (_stmt.isNull(_columnIndexOfImageStimulusDescriptionText)) {
              _item.imageStimulusDescriptionText = null
            } else {
              _item.imageStimulusDescriptionText = _stmt.getText(_columnIndexOfImageStimulusDescriptionText)
            }
            if (_stmt.isNull(_columnIndexOfPreviewImageUrl)) {
              _item.previewImageUrl = null
            } else {
              _item.previewImageUrl = _stmt.getText(_columnIndexOfPreviewImageUrl)
            }
            _item.publicationId = _stmt.getLong(_columnIndexOfPublicationId).toInt()
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPredictSteer).toInt()
            // Any nonzero stored value reads as true. A stored 1 and a stored 2 both give true,
            // and only 0 gives false.
            _item.isPredictSteer = _tmp_2 != 0
            if (_stmt.isNull(_columnIndexOfWebviewUrl)) {
              _item.webviewUrl = null
            } else {
              _item.webviewUrl = _stmt.getText(_columnIndexOfWebviewUrl)
            }
            _result.add(_item)
          }
          // Returning inside try still runs the finally, so the statement is closed before the
          // list reaches the Flow.
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  // Ids of steers that have neither a response nor a video upload yet.
  public override fun observePendingSteerIds(): Flow<List<Int>> {
    val _sql: String = """
        |
        |  SELECT id
        |  FROM steer
        |  WHERE NOT EXISTS (SELECT 1 FROM steerResponse sr WHERE sr.steerId = steer.id)
        |    AND NOT EXISTS (SELECT 1 FROM vypopsvideoupload vu WHERE vu.steerId = steer.id)
        |  ORDER BY publication_id ASC
        |  
        """.trimMargin()
    // Watches the same three tables as observePendingSteers, so both Flows emit again after the
    // same changes and their results stay consistent with each other.
    return createFlow(database, false, arrayOf<String>("steer", "steerResponse", "vypopsvideoupload"),
        object : Function1<SQLiteConnection, MutableList<Int>> {
      public override fun invoke(_connection: SQLiteConnection): MutableList<Int> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<Int> = ArrayList<Int>()
          while (_stmt.step()) {
            val _item: Int
            // The query selects only id, so index 0 is that column. The ids come out in the same
            // publication_id order as the full records.
            _item = _stmt.getLong(0).toInt()
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  /**
   * Runs as a read-only call without a transaction, because it performs a single select.
   */
  public override suspend fun getSteerById(id: Int): Steer? {
    val _sql: String = "select * from steer where id = ?"
    return performSuspending(database, true, false, object : Function1<SQLiteConnection, Steer?> {
      public override fun invoke(_connection: SQLiteConnection): Steer? {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The id is bound before any step, so the first step runs the query with this value.
          _stmt.bindLong(_argIndex, id.toLong())
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfTypeDescription: Int = getColumnIndexOrThrow(_stmt, "type_description")
          val _columnIndexOfDisplayedIds: Int = getColumnIndexOrThrow(_stmt, "displayed_ids")
          val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
          val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfStartDateStr: Int = getColumnIndexOrThrow(_stmt, "start_date")
          val _columnIndexOfEndDateStr: Int = getColumnIndexOrThrow(_stmt, "end_date")
          val _columnIndexOfAssets: Int = getColumnIndexOrThrow(_stmt, "assets")
          val _columnIndexOfHtml: Int = getColumnIndexOrThrow(_stmt, "html")
          val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
          val _columnIndexOfImageStimulusImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_stimulus")
          val _columnIndexOfImageStimulusDescriptionText: Int = getColumnIndexOrThrow(_stmt, "stimulus_details")
          val _columnIndexOfPreviewImageUrl: Int = getColumnIndexOrThrow(_stmt, "preview_image_url")
          val _columnIndexOfPublicationId: Int = getColumnIndexOrThrow(_stmt, "publication_id")
          val _columnIndexOfIsPredictSteer: Int = getColumnIndexOrThrow(_stmt, "is_predict_steer")
          val _columnIndexOfWebviewUrl: Int = getColumnIndexOrThrow(_stmt, "webview_url")
          val _result: Steer?
          if (_stmt.step()) {
            val _tmpClass: Steer
            _tmpClass = Steer()
            _tmpClass.id = _stmt.getLong(_columnIndexOfId).toInt()
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpClass.title = null
            } else {
              _tmpClass.title = _stmt.getText(_columnIndexOfTitle)
            }
            if (_stmt.isNull(_columnIndexOfTypeDescription)) {
              _tmpClass.typeDescription = null
            } else {
              _tmpClass.typeDescription = _stmt.getText(_columnIndexOfTypeDescription)
            }
            val _tmp: String = _stmt.getText(_columnIndexOfDisplayedIds)
            _tmpClass.displayedIds = intListConverter.fromDatabase(_tmp)
            _tmpClass.questionId = _stmt.getLong(_columnIndexOfQuestionId).toInt()
            _tmpClass.question = _stmt.getText(_columnIndexOfQuestion)
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpClass.type = null
            } else {
              _tmpClass.type = _stmt.getText(_columnIndexOfType)
            }
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmpClass.status = null
            } else {
              _tmpClass.status = _stmt.getText(_columnIndexOfStatus)
            }
            if (_stmt.isNull(_columnIndexOfStartDateStr)) {
              _tmpClass.startDateStr = null
            } else {
              _tmpClass.startDateStr = _stmt.getText(_columnIndexOfStartDateStr)
            }
            if (_stmt.isNull(_columnIndexOfEndDateStr)) {
              _tmpClass.endDateStr = null
            } else {
              _tmpClass.endDateStr = _stmt.getText(_columnIndexOfEndDateStr)
            }
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfAssets)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfAssets)
            }
            if (_tmp_1 == null) {
              _tmpClass.assets = null
            } else {
              _tmpClass.assets = assetsConverter.fromJson(_tmp_1)
            }
            if (_stmt.isNull(_columnIndexOfHtml)) {
              _tmpClass.html = null
            } else {
              _tmpClass.html = _stmt.getText(_columnIndexOfHtml)
            }
            _tmpClass.points = _stmt.getLong(_columnIndexOfPoints).toInt()
            if (_stmt.isNull(_columnIndexOfImageStimulusImageUrl)) {
              _tmpClass.imageStimulusImageUrl = null
            } else {
              _tmpClass.imageStimulusImageUrl = _stmt.getText(_columnIndexOfImageStimulusImageUrl)
            }
            if (_stmt.isNull(_columnIndexOfImageStimulusDescriptionText)) {
              _tmpClass.imageStimulusDescriptionText = null
            } else {
              _tmpClass.imageStimulusDescriptionText = _stmt.getText(_columnIndexOfImageStimulusDescriptionText)
            }
            if (_stmt.isNull(_columnIndexOfPreviewImageUrl)) {
              _tmpClass.previewImageUrl = null
            } else {
              _tmpClass.previewImageUrl = _stmt.getText(_columnIndexOfPreviewImageUrl)
            }
            _tmpClass.publicationId = _stmt.getLong(_columnIndexOfPublicationId).toInt()
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsPredictSteer).toInt()
            _tmpClass.isPredictSteer = _tmp_2 != 0
            if (_stmt.isNull(_columnIndexOfWebviewUrl)) {
              _tmpClass.webviewUrl = null
            } else {
              _tmpClass.webviewUrl = _stmt.getText(_columnIndexOfWebviewUrl)
            }
            _result = _tmpClass
          } else {
            _result = null
          }

          return@invoke _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  /**
   * Holds no state, and its query and bind depend only on the id. One instance per DAO is enough.
   */
  private class DeleteAdapter : EntityDeleteOrUpdateAdapter<Steer>() {
    protected override fun createQuery(): String = "DELETE FROM `Steer` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Steer) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  public companion object {
    /**
     * Returns no converter classes, because the two converters this class uses are created
     * directly as its own fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
