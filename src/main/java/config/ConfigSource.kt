package config

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The context that remote-config keys (string resources) are read with (ResumableTask case 13). */
class ConfigSource(val context: Context)

/** Whether the remote config is ready; ResumableTask's last case waits for true (SizeFilterCollector kind 6). */
object ConfigState {
    val state = MutableStateFlow(false)
}
