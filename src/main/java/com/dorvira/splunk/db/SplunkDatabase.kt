/*
 * Declares the database entry point, which exposes the event queries and transaction helpers;
 * invoke builds an instance from a driver and Schema returns the table definition, both through
 * extensions on this class.
 */
package com.dorvira.splunk.db

import com.dorvira.splunk.db.splunkLibrary.schema
import com.dorvira.splunk.db.splunkLibrary.newInstance

import x5.f_2
import x5.h_2

interface SplunkDatabase {
    val splunkEventQueries: SplunkEventQueries

    fun transaction(noEnclosing: Boolean, body: Function1<*, Unit>)

    fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: Function1<*, R>): R

    companion object {
        operator fun invoke(driver: f_2): SplunkDatabase = SplunkDatabase::class.newInstance(driver)
        val Schema: h_2 get() = SplunkDatabase::class.schema
    }
}
