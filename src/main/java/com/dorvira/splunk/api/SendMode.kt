/*
 * Selects delivery: IMMEDIATE sends events at once, while BATCH, the SplunkConfig default, sends
 * them periodically.
 */
package com.dorvira.splunk.api

enum class SendMode { IMMEDIATE, BATCH }
