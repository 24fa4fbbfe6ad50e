/*
 * Routes the extensions used by SplunkDatabase's companion to SplunkDatabaseImpl, so the
 * implementation class stays internal.
 */
@file:JvmName("SplunkDatabaseImplKt")

package com.dorvira.splunk.db.splunkLibrary

import com.dorvira.splunk.db.SplunkDatabase

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver as f_2
import app.cash.sqldelight.db.SqlSchema

import kotlin.reflect.KClass

internal val KClass<SplunkDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = SplunkDatabaseImpl.Schema

internal fun KClass<SplunkDatabase>.newInstance(driver: f_2): SplunkDatabase =
    SplunkDatabaseImpl(driver)
