/*
 * Reads, inserts and deletes rows of the SplunkEvent table through the shared driver. Reads return
 * query objects whose mappers turn cursor columns into values. Writes run SQL directly, then
 * notify listeners registered under the "SplunkEvent" table name so that live queries re-run.
 * GetEventsQuery keeps its listeners in the driver's per-table map and locks that map on every
 * change.
 */
package com.dorvira.splunk.db

import app.cash.sqldelight.Query

import app.cash.sqldelight.db.SqlPreparedStatement

import app.cash.sqldelight.TransacterImpl as h_2

import app.cash.sqldelight.db.QueryResult as d_2
import app.cash.sqldelight.db.SqlCursor as e_2
import app.cash.sqldelight.db.SqlDriver as f_2

// The statement binders under the names the generated bodies use.
private fun SqlPreparedStatement.j(index: Int, value: String?) = bindString(index, value)
private fun SqlPreparedStatement.b(index: Int, value: Long?) = bindLong(index, value)

class SplunkEventQueries(
  driver: f_2,
) : h_2(driver) {
  /**
   * value is bound to LIMIT, so getEvents(50) yields at most the 50 oldest events by timestamp;
   * the column indexes follow that SELECT's column order.
   */
  fun <T : Any> getEvents(value: Long, mapper: (id: Long, payload: String, timestamp: Long) -> T):
      Query<T> = GetEventsQuery(value) { cursor ->
        // Columns are read as nullable and then required to be present
        mapper(
          cursor.getLong(0)!!,
          cursor.getString(1)!!,
          cursor.getLong(2)!!
        )
      }

  fun getEvents(value_: Long): Query<SplunkEvent> = getEvents(value_) { id, payload, timestamp ->
    SplunkEvent(
      id,
      payload,
      timestamp
    )
  }

  /**
   * The mapper reads one long from column 0 and throws if it is NULL.
   */
  fun getEventCount(): Query<Long> = Query(-1261373924, arrayOf("SplunkEvent"), driver,
      "SELECT count(*) FROM SplunkEvent") { cursor ->
    cursor.getLong(0)!!
  }

  fun insertEvent(payload: String, timestamp: Long): d_2<Long> {
    val result = driver.execute(572004408, """
        |INSERT INTO SplunkEvent(payload, timestamp)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      j(0, payload)
      b(1, timestamp)
    }
    // Notifying after the write means listeners re-query only once the row exists.
    notifyQueries(572004408) { emit ->
      emit("SplunkEvent")
    }
    return result
  }

  fun deleteEventsByIds(eventIds: Collection<Long>): d_2<Long> {
    val _argsCount = eventIds.size
    // One placeholder is generated per id, and each id is bound at its own index, so ids [4, 9]
    // bind at indexes 0 and 1.
    val __eventIds_argsPlaceholder = createArguments(_argsCount)
    val result = driver.execute(null,
        """
        |DELETE FROM SplunkEvent
        |WHERE id IN $__eventIds_argsPlaceholder
        """.trimMargin(), _argsCount) {
      eventIds.forEachIndexed { index, eventIds_item ->
        b(index, eventIds_item)
      }
    }
    notifyQueries(-1824137676) { emit ->
      emit("SplunkEvent")
    }
    return result
  }

  inner class GetEventsQuery<out T : Any>(
    val value: Long,
    mapper: (e_2) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // The driver locks its shared listener map, so concurrent adds and removes do not
      // interleave on the same listener set.
      driver.addListener("SplunkEvent", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SplunkEvent", listener = listener)
    }

    override fun <R> execute(mapper: (e_2) -> d_2<R>): d_2<R> {
      val result = driver.executeQuery(673569446,
          """
      |SELECT SplunkEvent.id, SplunkEvent.payload, SplunkEvent.timestamp FROM SplunkEvent
      |ORDER BY timestamp ASC
      |LIMIT ?
      """.trimMargin(), mapper, 1) {
        b(0, value)
      }
      return result
    }

    override fun toString(): String = "SplunkEvent.sq:getEvents"
  }
}
