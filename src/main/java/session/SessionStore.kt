/*
 * Holds the job of the signed-in session; work launched under it stops at logout.
 */
package session

import kotlinx.coroutines.Job

interface SessionStore {
    val job: Job
}
