/*
 * A sign-up that the member server refuses (the sign-up screen answers with REJOIN_RESTRICTED, the
 * "leave possible day" notice). Missing from the first commit; written from join.LoginSuspendLambda,
 * which catches it.
 */
package melbera.login.error

class JoinRejectedException(message: String? = null) : Exception(message)
