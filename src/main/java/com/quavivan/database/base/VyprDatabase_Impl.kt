/*
 * Supplies the concrete Room database behind VyprDatabase. It declares the schema of four tables
 * (Steer, SteerResponse, VyPopsVideoUpload, Redemption), checks an existing database against that
 * schema, and hands out one lazily built DAO per interface. Room calls createOpenDelegate() while
 * opening the database: the delegate's createAllTables() builds a new file, and onValidateSchema()
 * compares each table's live layout with the expected one, failing on the first difference. The
 * same four table names appear in the CREATE and DROP statements, the invalidation tracker and
 * clearAllTables(). Renaming or adding a table therefore means editing every one of those lists.
 */
package com.quavivan.database.base

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import db.RedemptionDao
import db.RedemptionDaoImpl
import kotlin.reflect.KClass
import migration.VyprDatabaseAutoMigration
import steer.db.SteerDao
import steer.db.SteerDaoImpl
import steer.db.SteerResponseDao
import steer.db.SteerResponseDaoImpl
import app.paging.VideoUploadDao
import app.paging.VideoUploadDaoImpl

public class VyprDatabase_Impl : VyprDatabase() {
  /**
   * Each holder builds its DAO on the first call to the matching accessor and keeps it, so all
   * callers of this database instance share one DAO object. The lambda's use of this runs only
   * later, after construction has finished.
   */
  private val steerDaoHolder: Lazy<SteerDao> = lazy { createSteerDao(this) }

  private val steerResponseDaoHolder: Lazy<SteerResponseDao> = lazy { createSteerResponseDao(this) }

  private val uploadDaoHolder: Lazy<VideoUploadDao> = lazy { createUploadDao(this) }

  private val redemptionDaoHolder: Lazy<RedemptionDao> = lazy { createRedemptionDao(this) }

  /**
   * Room drives the returned delegate while opening the file. It uses createAllTables() for a new
   * database and onPreMigrate() and onValidateSchema() around upgrades; onOpen() finishes setup on
   * every open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 7 and the identity hash written by createAllTables() must change together with
    // any edit to the CREATE statements or the checks in onValidateSchema(); a mismatch fails
    // validation on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7, "cff68d7e39649c87f7a1984d4264730e", "55d6ab860787e00ea0c6ab8c19e02ba3") {
      // Creates every table and records the schema identity hash.
      public override fun createAllTables(connection: SQLiteConnection) {
        // is_predict_steer has DEFAULT 0 here, and onValidateSchema() expects the default "0" for it; changing
        // only one side makes validation fail.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Steer` (`id` INTEGER NOT NULL, `title` TEXT, `type_description` TEXT, `displayed_ids` TEXT NOT NULL, `question_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `type` TEXT, `status` TEXT, `start_date` TEXT, `end_date` TEXT, `assets` TEXT, `html` TEXT, `points` INTEGER NOT NULL, `image_stimulus` TEXT, `stimulus_details` TEXT, `preview_image_url` TEXT, `publication_id` INTEGER NOT NULL, `is_predict_steer` INTEGER NOT NULL DEFAULT 0, `webview_url` TEXT, PRIMARY KEY(`id`))")
        // steerId is the primary key in this table and in VyPopsVideoUpload, so each steer has at
        // most one stored answer and at most one upload row. No foreign key ties either table to
        // Steer, so these rows are not removed when their Steer row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SteerResponse` (`steerId` INTEGER NOT NULL, `answerJson` TEXT, PRIMARY KEY(`steerId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VyPopsVideoUpload` (`steerId` INTEGER NOT NULL, `file_path` TEXT, `question_id` INTEGER NOT NULL, `displayed_id` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`steerId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Redemption` (`id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `created_at` TEXT, `issued` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // IF NOT EXISTS and INSERT OR REPLACE let these two statements run against a file that
        // already has the master table. Because the row id is fixed, the table keeps a single hash
        // row instead of gaining another.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cff68d7e39649c87f7a1984d4264730e')")
      }

      // Drops every table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is left in place; only the four entity tables are dropped. None has a
        // foreign key, so the order of the drops does not matter.
        connection.execSQL("DROP TABLE IF EXISTS `Steer`")
        connection.execSQL("DROP TABLE IF EXISTS `SteerResponse`")
        connection.execSQL("DROP TABLE IF EXISTS `VyPopsVideoUpload`")
        connection.execSQL("DROP TABLE IF EXISTS `Redemption`")
      }

      // Left empty: no rows are seeded after creation, and onPostMigrate() below adds no step
      // after migrations either.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection so that observers of the tables listed in
        // createInvalidationTracker() are notified when rows change.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before migrations run. No FTS table is declared
        // here, which matches the empty shadow-table map passed to the tracker.
        androidx.room.util.dropFtsSyncTriggers(connection)
      }

      // Compares the expected schema of each table with the one found in the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSteer: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0
        // when the column is not part of it), default value and origin. For example, id is INTEGER
        // NOT NULL and the first key column, while title is nullable and not a key.
        _columnsSteer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSteer.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsSteer.put("type_description", TableInfo.Column("type_description", "TEXT", false, 0, null, 1))
        _columnsSteer.put("displayed_ids", TableInfo.Column("displayed_ids", "TEXT", true, 0, null, 1))
        _columnsSteer.put("question_id", TableInfo.Column("question_id", "INTEGER", true, 0, null, 1))
        _columnsSteer.put("question", TableInfo.Column("question", "TEXT", true, 0, null, 1))
        _columnsSteer.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsSteer.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsSteer.put("start_date", TableInfo.Column("start_date", "TEXT", false, 0, null, 1))
        _columnsSteer.put("end_date", TableInfo.Column("end_date", "TEXT", false, 0, null, 1))
        _columnsSteer.put("assets", TableInfo.Column("assets", "TEXT", false, 0, null, 1))
        _columnsSteer.put("html", TableInfo.Column("html", "TEXT", false, 0, null, 1))
        _columnsSteer.put("points", TableInfo.Column("points", "INTEGER", true, 0, null, 1))
        _columnsSteer.put("image_stimulus", TableInfo.Column("image_stimulus", "TEXT", false, 0, null, 1))
        _columnsSteer.put("stimulus_details", TableInfo.Column("stimulus_details", "TEXT", false, 0, null, 1))
        _columnsSteer.put("preview_image_url", TableInfo.Column("preview_image_url", "TEXT", false, 0, null, 1))
        _columnsSteer.put("publication_id", TableInfo.Column("publication_id", "INTEGER", true, 0, null, 1))
        _columnsSteer.put("is_predict_steer", TableInfo.Column("is_predict_steer", "INTEGER", true, 0, "0", 1))
        _columnsSteer.put("webview_url", TableInfo.Column("webview_url", "TEXT", false, 0, null, 1))
        // These sets are empty, so the live Steer table must also have no foreign keys or indices.
        // An index created outside this schema would make the comparison below fail.
        val _foreignKeysSteer: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSteer: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSteer: TableInfo = TableInfo("Steer", _columnsSteer, _foreignKeysSteer, _indicesSteer)
        val _existingSteer: TableInfo = TableInfo.read(connection, "Steer")
        // Validation returns at the first table that differs, checking in the order Steer,
        // SteerResponse, VyPopsVideoUpload, Redemption, so a Steer mismatch hides any later one.
        // The message names the table and its model class and prints both layouts.
        if (!_infoSteer.equals(_existingSteer)) {
          return RoomOpenDelegate.ValidationResult(false, "Steer(com.quavivan.steer.model.Steer).\n Expected:\n${_infoSteer}\n Found:\n${_existingSteer}")
        }
        val _columnsSteerResponse: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSteerResponse.put("steerId", TableInfo.Column("steerId", "INTEGER", true, 1, null, 1))
        _columnsSteerResponse.put("answerJson", TableInfo.Column("answerJson", "TEXT", false, 0, null, 1))
        val _foreignKeysSteerResponse: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSteerResponse: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSteerResponse: TableInfo = TableInfo("SteerResponse", _columnsSteerResponse, _foreignKeysSteerResponse, _indicesSteerResponse)
        val _existingSteerResponse: TableInfo = TableInfo.read(connection, "SteerResponse")
        if (!_infoSteerResponse.equals(_existingSteerResponse)) {
          return RoomOpenDelegate.ValidationResult(false, "SteerResponse(com.quavivan.data.model.SteerResponse).\n Expected:\n${_infoSteerResponse}\n Found:\n${_existingSteerResponse}")
        }
        // Nullability here must match the CREATE statement: only file_path may be null, and status
        // is TEXT NOT NULL.
        val _columnsVyPopsVideoUpload: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsVyPopsVideoUpload.put("steerId", TableInfo.Column("steerId", "INTEGER", true, 1, null, 1))
        _columnsVyPopsVideoUpload.put("file_path", TableInfo.Column("file_path", "TEXT", false, 0, null, 1))
        _columnsVyPopsVideoUpload.put("question_id", TableInfo.Column("question_id", "INTEGER", true, 0, null, 1))
        _columnsVyPopsVideoUpload.put("displayed_id", TableInfo.Column("displayed_id", "INTEGER", true, 0, null, 1))
        _columnsVyPopsVideoUpload.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        val _foreignKeysVyPopsVideoUpload: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesVyPopsVideoUpload: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoVyPopsVideoUpload: TableInfo = TableInfo("VyPopsVideoUpload", _columnsVyPopsVideoUpload, _foreignKeysVyPopsVideoUpload, _indicesVyPopsVideoUpload)
        val _existingVyPopsVideoUpload: TableInfo = TableInfo.read(connection, "VyPopsVideoUpload")
        if (!_infoVyPopsVideoUpload.equals(_existingVyPopsVideoUpload)) {
          return RoomOpenDelegate.ValidationResult(false, "VyPopsVideoUpload(com.quavivan.vypops.upload.model.VyPopsVideoUpload).\n Expected:\n${_infoVyPopsVideoUpload}\n Found:\n${_existingVyPopsVideoUpload}")
        }
        val _columnsRedemption: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRedemption.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRedemption.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, 1))
        _columnsRedemption.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
        _columnsRedemption.put("issued", TableInfo.Column("issued", "INTEGER", true, 0, null, 1))
        val _foreignKeysRedemption: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesRedemption: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoRedemption: TableInfo = TableInfo("Redemption", _columnsRedemption, _foreignKeysRedemption, _indicesRedemption)
        val _existingRedemption: TableInfo = TableInfo.read(connection, "Redemption")
        if (!_infoRedemption.equals(_existingRedemption)) {
          return RoomOpenDelegate.ValidationResult(false, "Redemption(com.quavivan.redemption.model.Redemption).\n Expected:\n${_infoRedemption}\n Found:\n${_existingRedemption}")
        }
        // Reached only when all four tables match; a null message marks success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no FTS shadow tables and no views, so only the four
    // named tables are observed.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    // These names must match the CREATE statements exactly, because change tracking is keyed by
    // table name.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Steer", "SteerResponse", "VyPopsVideoUpload", "Redemption")
  }

  public override fun clearAllTables() {
    // false matches the empty foreign-key sets in onValidateSchema(); adding a foreign key to any table needs
    // this flag changed. The table list must stay in step with the one given to the
    // InvalidationTracker.
    super.performClear(false, "Steer", "SteerResponse", "VyPopsVideoUpload", "Redemption")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. This lets Room
   * check that the needed converters were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
    put(SteerDao::class, SteerDaoImpl.getRequiredConverters())
    put(SteerResponseDao::class, SteerResponseDaoImpl.getRequiredConverters())
    put(VideoUploadDao::class, VideoUploadDaoImpl.getRequiredConverters())
    put(RedemptionDao::class, RedemptionDaoImpl.getRequiredConverters())
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set is empty because no auto-migration needs a spec, so createAutoMigrations() ignores
    // its map argument.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // This single auto-migration takes no spec; the versions it spans are set inside
    // VyprDatabaseAutoMigration.
    _autoMigrations.add(VyprDatabaseAutoMigration())
    return _autoMigrations
  }

  /**
   * Each accessor returns the instance its holder built on first use, never a new one.
   */
  public override fun steerDao(): SteerDao = steerDaoHolder.value

  public override fun steerResponseDao(): SteerResponseDao = steerResponseDaoHolder.value

  public override fun uploadDao(): VideoUploadDao = uploadDaoHolder.value

  public override fun redemptionDao(): RedemptionDao = redemptionDaoHolder.value

  public companion object {
    /**
     * Each factory passes this database to the DAO implementation, which runs its queries through
     * it. The factories are called only from the lazy holders above.
     */
    private fun createSteerDao(_db: VyprDatabase_Impl): SteerDaoImpl = SteerDaoImpl(_db)

    private fun createSteerResponseDao(_db: VyprDatabase_Impl): SteerResponseDaoImpl = SteerResponseDaoImpl(_db)

    private fun createUploadDao(_db: VyprDatabase_Impl): VideoUploadDaoImpl = VideoUploadDaoImpl(_db)

    private fun createRedemptionDao(_db: VyprDatabase_Impl): RedemptionDaoImpl = RedemptionDaoImpl(_db)
  }
}
