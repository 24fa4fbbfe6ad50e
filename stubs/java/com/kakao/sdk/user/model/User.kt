/*
 * Stand-in for the Kakao SDK's user profile (see UserApiClient): called members only.
 */
package com.kakao.sdk.user.model

class User(val id: Long?, val kakaoAccount: Account?)

class Account(val email: String?, val ci: String? = null)
