/*
 * Holds the certification status parsed from server JSON. A missing status field defaults to
 * UNCERTIFIED.
 */
package com.dorvovia.solsavia.internal.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class CertificationStatusResult(
    val status: String = "UNCERTIFIED",
)
