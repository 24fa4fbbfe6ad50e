package com.dorvira.splunk.internal.data

import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import app.login.LoginRequestSuspendLambda
import app.promotion.Placement
import app.promotion.ValteZo
import app.util.GeneralUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several fixed actions chosen by caseIndex. Each case casts the three arguments to
 * its own types, so a mismatch throws ClassCastException.
 */
internal class DispatchAction(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val caseIndex: Int
): () -> Any? {
    override fun invoke(): Any? {
        // Every caseIndex other than 0 and 6 falls through to the HOME navigation branch.
        return when (caseIndex) {
            0 -> {
                val scope = firstArg as CoroutineScope
                val event = secondArg
                val handler = thirdArg as LifecycleEventObserver
                scope.launch(block = LoginRequestSuspendLambda(event, handler, null, 11) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            6 -> {
                val context = firstArg as Context
                val valteZo = secondArg as ValteZo
                val navigationHandler = thirdArg as () -> Any?
                // The handler runs only after navigation returns, so it never fires when
                // navigation throws.
                GeneralUtils.openStoreOrUrl(context, valteZo, Placement.MYPAGE)
                navigationHandler.invoke()
                Unit
            }
            else -> {
                val context = firstArg as Context
                val valteZo = secondArg as ValteZo
                val navigationHandler = thirdArg as () -> Any?
                GeneralUtils.openStoreOrUrl(context, valteZo, Placement.HOME)
                navigationHandler.invoke()
                Unit
            }
        }
    }
}
