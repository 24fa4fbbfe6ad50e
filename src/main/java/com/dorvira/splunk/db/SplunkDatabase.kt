/*
 * Declares the database entry point, which exposes the event queries and transaction helpers;
 * invoke builds an instance from a driver and Schema returns the table definition, both through
 * extensions on this class.
 */
package com.dorvira.splunk.db

import com.dorvira.splunk.db.splunkLibrary.schema
import com.dorvira.splunk.db.splunkLibrary.newInstance

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver as f_2
import app.cash.sqldelight.db.SqlSchema

interface SplunkDatabase : Transacter {
    val splunkEventQueries: SplunkEventQueries

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R

    companion object {
        operator fun invoke(driver: f_2): SplunkDatabase = SplunkDatabase::class.newInstance(driver)
        val Schema: SqlSchema<QueryResult.Value<Unit>> get() = SplunkDatabase::class.schema
    }
}
