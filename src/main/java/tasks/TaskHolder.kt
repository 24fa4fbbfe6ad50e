/*
 * A holder of a task that takes a timestamp: TimedEmitter's case 1 hands it the time it carries.
 */
package tasks

class TaskHolder(@JvmField val task: Task) {
    fun interface Task {
        fun handle(timestamp: Long)
    }
}
