/*
 * The session objects of MelberaLoginManager.getSession and createLoginStateFetchOnlySession:
 * SessionImpl for the full session, LoginStateOnlySession for a session that only looks up the
 * login state.
 */
package com.dorvira.altoolslogin

interface SessionLike

class SessionImpl : SessionLike

class LoginStateOnlySession : SessionLike
