/*
 * Stand-in for the Kakao SDK's process lifecycle observer (see com.kakao.sdk.user.UserApiClient):
 * one instance; the stand-in SDK holds no token to refresh on a lifecycle change, so events are
 * ignored.
 */
package com.kakao.sdk.user

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver private constructor() : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    companion object {
        private val instance = AppLifecycleObserver()

        @JvmStatic
        fun getInstance(): AppLifecycleObserver = instance
    }
}
