/*
 * The SDK's own failures: an invalid SplunkConfig, an initialize overload that this platform does
 * not support, and a failed HTTP exchange with the collector.
 */
package com.dorvira.splunk.internal.domain

class InvalidConfigException(message: String) : IllegalArgumentException(message)

class UnsupportedPlatformException(message: String) : UnsupportedOperationException(message)

class SplunkException(message: String, cause: Throwable?) : Exception(message, cause)
