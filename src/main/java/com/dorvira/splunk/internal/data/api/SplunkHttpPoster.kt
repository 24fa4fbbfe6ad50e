/*
 * Sends a JSON string as an HTTP POST with a Splunk authorization header and turns every failure
 * into a SplunkException. postJson opens a new connection on each call, writes the body as UTF-8,
 * reads the status and the response text, and disconnects in finally. Exceptions thrown during the
 * exchange are wrapped in the catch block, while a non-2xx status is checked only after the
 * exchange has finished.
 */
package com.dorvira.splunk.internal.data.api

import com.dorvira.splunk.internal.domain.SplunkException
import debug.DebugSettings
import java.net.HttpURLConnection
import java.net.URL
import log.Logger

class SplunkHttpPoster(
    private var _url: String,
    private var _authToken: String
) {
    suspend fun postJson(jsonString: String) {
        val headers = mapOf("Authorization" to "Splunk $_authToken")
        var connection: HttpURLConnection? = null

        val response = try {
            // The logged headers have every value replaced by "****", so the token stays out of
            // this log, but the body is logged unchanged.
            val requestLog = """
                HTTP POST: $_url
                Headers: ${headers.mapValues { "****" }}
                Body: $jsonString
                """.trimIndent()
            // Debug output is only written when the debug flag is enabled
            if (DebugSettings.isLogEnabled) {
                Logger.log(requestLog, 1, null)
            }

            val url = URL(_url)
            val httpConnection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                doInput = true
                connectTimeout = CONNECT_TIMEOUT
                readTimeout = READ_TIMEOUT
                setRequestProperty("Content-Type", "application/json; charset=UTF-8")

                headers.forEach { (key, value) ->
                    setRequestProperty(key, value)
                }
            }
            // The connection is kept in the outer variable so that finally can disconnect it even
            // when writing or reading throws.
            connection = httpConnection

            httpConnection.outputStream.use { outputStream ->
                outputStream.write(jsonString.toByteArray(Charsets.UTF_8))
                outputStream.flush()
            }

            val responseCode = httpConnection.responseCode
            // Falls back to the error stream when the regular response body can't be read
            val responseBody = runCatching {
                httpConnection.inputStream.bufferedReader(Charsets.UTF_8).use {
                    it.readText()
                }
            }.getOrElse {
                httpConnection.errorStream?.bufferedReader(Charsets.UTF_8)?.use {
                    it.readText()
                } ?: ""
            }

            val responseLog = "HTTP Response: $responseCode, Response Body: $responseBody"
            if (DebugSettings.isLogEnabled) {
                Logger.log(responseLog, 1, null)
            }

            HttpResponse(responseBody, responseCode)
        } catch (e: Exception) {
            throw SplunkException("HTTP request failed: ${e.message}", e)
        } finally {
            connection?.disconnect()
        }

        // This check sits outside the try block, so the exception is not caught and rewrapped. For
        // example, a 401 throws with its status and body, while 204 passes.
        if (response.code !in 200..299) {
            throw SplunkException(
                "HTTP request failed with status code ${response.code}: ${response.body}",
                null
            )
        }
    }

    private data class HttpResponse(val body: String, val code: Int)

    private companion object {
        /**
         * Both timeouts are in milliseconds, as HttpURLConnection expects, so each one is 60
         * seconds.
         */
        const val CONNECT_TIMEOUT = 60000
        const val READ_TIMEOUT = 60000
    }
}
