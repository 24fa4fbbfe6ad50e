/*
 * Stand-in for the Naver login SDK's login answer values (see com.navercorp.nid.NidOAuth): what the
 * SDK's login page hands back in the bridge activity's result intent.
 */
package com.navercorp.nid.oauth.domain.vo

data class LoginInfo(val code: String?, val state: String?, val errorCode: String?, val errorDescription: String?)
