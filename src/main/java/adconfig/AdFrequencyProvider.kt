package adconfig

/** Holds the config source (a config.ConfigSource) whose context ResumableTask case 13 reads the native-ad frequency key with. */
class AdFrequencyProvider(val configSource: Any?)
