/*
 * Whether the app is in front (FOREGROUND) or not (BACKGROUND), as the analytics SDK's app-lifecycle
 * observer (app.login.AuthFlowContinuation kind 4) receives it; that body tells the two apart by
 * ordinal, so the order stays.
 */
package com.dorvira.splunk.internal.domain.entity

enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND,
}
