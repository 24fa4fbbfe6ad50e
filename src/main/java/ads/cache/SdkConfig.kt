/*
 * The application context and test device ids that the ad SDK starts with.
 */
package ads.cache

import android.content.Context

class SdkConfig(@JvmField val context: Context, @JvmField val testDeviceIds: List<String>)
