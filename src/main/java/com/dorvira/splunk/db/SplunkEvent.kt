/*
 * One stored row; id is left for the database to assign on insert.
 */
package com.dorvira.splunk.db

data class SplunkEvent(
  val id: Long,
  val payload: String,
  val timestamp: Long,
)
