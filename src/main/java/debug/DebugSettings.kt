/*
 * The SDK's log switch. Splunk.initialize sets it from SplunkConfig.enableLogging; every SDK log
 * call checks it first.
 */
package debug

object DebugSettings {
    @JvmField
    @Volatile
    var isLogEnabled: Boolean = true
}
