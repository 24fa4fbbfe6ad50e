/*
 * The identity certification screen of the native login host for a purpose (app.lambda.SwitchLambda
 * case 22: CertificationRequest and RESTART_CERTIFICATION). Finding an account is the one purpose:
 * its screen is the find-account certification, app.screen.FindAccountFragment, which starts with
 * no account (the account id and ci name an account for other purposes). Missing from the first
 * commit; written from its caller.
 */
package app.cert

import androidx.fragment.app.Fragment
import app.screen.FindAccountFragment

object CertFragmentFactory {
    @JvmStatic
    fun create(purpose: CertPurpose, accountId: String?, ci: String?): Fragment = when (purpose) {
        CertPurpose.FIND_ACCOUNT -> FindAccountFragment()
    }
}
