/*
 * Reads, inserts and deletes rows of the SplunkEvent table through the shared driver. Reads return
 * query objects whose mappers turn cursor columns into values. Writes run SQL directly, then
 * notify listeners registered under the "SplunkEvent" table name so that live queries re-run.
 * GetEventsQuery keeps its listeners in the driver's per-table map and locks that map on every
 * change.
 */
package com.dorvira.splunk.db

import android.database.Cursor

import fm.u_2

import java.util.LinkedHashSet

import w5.h_2

import x5.d_2
import x5.e_2
import x5.f_2

class SplunkEventQueries(
  driver: f_2,
) : h_2(driver) {
  /**
   * value is bound to LIMIT, so getEvents(50) yields at most the 50 oldest events by timestamp;
   * the column indexes follow that SELECT's column order.
   */
  fun <T : Any> getEvents(value: Long, mapper: (id: Long, payload: String, timestamp: Long) -> T):
      w5.e_2<T> = GetEventsQuery(value) { cursor ->
        // Columns are read as nullable and then required to be present
        val androidCursor: Cursor = (cursor as y5.a_2).a
        mapper(
          (if (androidCursor.isNull(0)) null else androidCursor.getLong(0))!!,
          (if (androidCursor.isNull(1)) null else androidCursor.getString(1))!!,
          (if (androidCursor.isNull(2)) null else androidCursor.getLong(2))!!
        )
      }

  fun getEvents(value_: Long): w5.e_2<SplunkEvent> = getEvents(value_) { id, payload, timestamp ->
    SplunkEvent(
      id,
      payload,
      timestamp
    )
  }

  /**
   * The mapper reads one long from column 0 and throws if it is NULL.
   */
  fun getEventCount(): w5.e_2<Long> = w5.f_2(arrayOf("SplunkEvent"), driver) { cursor ->
    val androidCursor: Cursor = (cursor as y5.a_2).a
    (if (androidCursor.isNull(0)) null else androidCursor.getLong(0))!!
  }

  fun insertEvent(payload: String, timestamp: Long): d_2<Long> {
    val result = (driver as y5.f_2).c(572004408, """
        |INSERT INTO SplunkEvent(payload, timestamp)
        |VALUES (?, ?)
        """.trimMargin()) {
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
    val result = (driver as y5.f_2).c(null,
        """
        |DELETE FROM SplunkEvent
        |WHERE id IN $__eventIds_argsPlaceholder
        """.trimMargin()) {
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
  ) : w5.e_2<T>(mapper) {
    override fun addListener(listener: w5.d_2) {
      val androidDriver = driver as y5.f_2
      // Locking the shared map keeps concurrent adds and removes from interleaving on the same
      // listener set.
      synchronized(androidDriver.e) {
        androidDriver.e.getOrPut("SplunkEvent") { LinkedHashSet() }.add(listener)
      }
    }

    override fun removeListener(listener: w5.d_2) {
      val androidDriver = driver as y5.f_2
      synchronized(androidDriver.e) {
        androidDriver.e["SplunkEvent"]?.remove(listener)
      }
    }

    override fun <R> execute(mapper: (e_2) -> d_2<R>): d_2<R> {
      val androidDriver = driver as y5.f_2
      val result = androidDriver.d(673569446,
          u_2("""
      |SELECT SplunkEvent.id, SplunkEvent.payload, SplunkEvent.timestamp FROM SplunkEvent
      |ORDER BY timestamp ASC
      |LIMIT ?
      """.trimMargin(), androidDriver, 1), {
        b(0, value)
      }, j7.c_2(2, mapper))
      return x5.c_2(result)
    }

    override fun toString(): String = "SplunkEvent.sq:getEvents"
  }
}
