/*
 * Why the identity certification screen of the native login host is opened. Missing from the
 * first commit; written from its callers (the host's navigation in app.lambda.SwitchLambda case 22).
 */
package app.cert

enum class CertPurpose {
    FIND_ACCOUNT,
}
