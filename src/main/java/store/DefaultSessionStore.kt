/*
 * The session store of the login manager: one supervisor job whose children are cancelled at
 * logout.
 */
package store

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import session.SessionStore

class DefaultSessionStore : SessionStore {
    override val job: Job = SupervisorJob()
}
