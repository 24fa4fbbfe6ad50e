/*
 * Routes the extensions used by SplunkDatabase's companion to SplunkDatabaseImpl, so the
 * implementation class stays internal.
 */
@file:JvmName("SplunkDatabaseImplKt")

package com.dorvira.splunk.db.splunkLibrary

import com.dorvira.splunk.db.SplunkDatabase

import x5.f_2
import x5.h_2

import kotlin.reflect.KClass

internal val KClass<SplunkDatabase>.schema: h_2
  get() = SplunkDatabaseImpl.Schema

internal fun KClass<SplunkDatabase>.newInstance(driver: f_2): SplunkDatabase =
    SplunkDatabaseImpl(driver)
