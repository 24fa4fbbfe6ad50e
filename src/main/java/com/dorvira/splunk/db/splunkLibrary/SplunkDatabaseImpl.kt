/*
 * Implements the database over one driver and defines schema version 1. create issues the CREATE
 * TABLE for SplunkEvent. migrate does nothing and returns a finished unit result.
 */
package com.dorvira.splunk.db.splunkLibrary

import com.dorvira.splunk.db.SplunkDatabase
import com.dorvira.splunk.db.SplunkEventQueries

import w5.h_2

import x5.a_2
import x5.c_2
import x5.f_2

internal class SplunkDatabaseImpl(
  driver: f_2,
) : h_2(driver), SplunkDatabase {
  override val splunkEventQueries: SplunkEventQueries = SplunkEventQueries(driver)

  public object Schema : x5.h_2 {
    override val version: Long
      get() = 1

    // Because id is AUTOINCREMENT, insertEvent can leave it out and the database assigns it.
    override fun create(driver: f_2): c_2<Unit> {
      (driver as y5.f_2).c(null, """
          |CREATE TABLE SplunkEvent (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    payload TEXT NOT NULL,
          |    timestamp INTEGER NOT NULL
          |)
          """.trimMargin(), null)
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
