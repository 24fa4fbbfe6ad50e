/*
 * Pairs an event payload string with its id and timestamp.
 */
package com.dorvira.splunk.internal.domain.entity

internal data class SplunkEvent(
    val id: Long,
    val payload: String,
    val timestamp: Long
)
