package state

/** A screen's loading state (ResumableTask case 15). */
enum class LoadingState { LOADING, IDLE }
