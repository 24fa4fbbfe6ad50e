/*
 * Stand-in for the Naver login SDK's error codes (see com.navercorp.nid.NidOAuth): the ones the app
 * names.
 */
package com.navercorp.nid.core.data.errorcode

enum class NidOAuthErrorCode(val code: String, val description: String) {
    /** No error: what a successful answer carries. */
    NONE("", ""),
    CLIENT_USER_CANCEL("user_cancel", "The user cancelled."),
    ERROR_NO_CATAGORIZED("error_no_catagorized", "An uncategorized error occurred."),
}
