/*
 * The outcome of extracting a file from an archive to open it: the extracted file, a file of that
 * name already in the target folder (the explorer asks what to do), or a failure.
 */
package fileopen

sealed interface OpenResult

class Resolved(@JvmField val file: String) : OpenResult

class Duplicate(@JvmField val duplicatedPath: String) : OpenResult

class Failed(@JvmField val error: Throwable) : OpenResult
