/*
 * Implements the database over one driver and defines schema version 1. create issues the CREATE
 * TABLE for SplunkEvent. migrate does nothing and returns a finished unit result.
 */
package com.dorvira.splunk.db.splunkLibrary

import com.dorvira.splunk.db.SplunkDatabase
import com.dorvira.splunk.db.SplunkEventQueries

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

internal class SplunkDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), SplunkDatabase {
  override val splunkEventQueries: SplunkEventQueries = SplunkEventQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Because id is AUTOINCREMENT, insertEvent can leave it out and the database assigns it.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE SplunkEvent (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    payload TEXT NOT NULL,
          |    timestamp INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Value(Unit)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      return QueryResult.Value(Unit)
    }
  }
}
