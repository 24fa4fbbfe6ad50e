/*
 * Stand-in for the Iamport SDK's entry object (identity certification; the certification service is
 * not rebuilt). Called members only: the screens that host a certification create, attach and close
 * it; nothing is certified here.
 */
package com.iamport.sdk.domain.core

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import org.koin.core.KoinApplication

object Iamport {
    fun createWithKoin(app: Application, koinApp: KoinApplication) {
    }

    fun init(activity: ComponentActivity) {
    }

    fun init(fragment: Fragment) {
    }

    fun close() {
    }
}
