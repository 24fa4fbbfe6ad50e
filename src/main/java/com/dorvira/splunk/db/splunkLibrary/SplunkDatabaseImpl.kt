/*
 * Implements the database over one driver and defines schema version 1. create issues the CREATE
 * TABLE for SplunkEvent. migrate does nothing and returns a finished unit result.
 */
package com.dorvira.splunk.db.splunkLibrary

import com.dorvira.splunk.db.SplunkDatabase
import com.dorvira.splunk.db.SplunkEventQueries

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import app.cash.sqldelight.TransacterImpl as h_2

import app.cash.sqldelight.db.AfterVersion as a_2
import app.cash.sqldelight.db.QueryResult.Value as c_2
import app.cash.sqldelight.db.SqlDriver as f_2

internal class SplunkDatabaseImpl(
  driver: f_2,
) : h_2(driver), SplunkDatabase {
  override val splunkEventQueries: SplunkEventQueries = SplunkEventQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Because id is AUTOINCREMENT, insertEvent can leave it out and the database assigns it.
    override fun create(driver: f_2): c_2<Unit> {
      driver.execute(null, """
          |CREATE TABLE SplunkEvent (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    payload TEXT NOT NULL,
          |    timestamp INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      return c_2(Unit)
    }

    override fun migrate(
      driver: f_2,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: a_2,
    ): c_2<Unit> {
      return c_2(Unit)
    }
  }
}
