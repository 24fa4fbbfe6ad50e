/*
 * Lists four subscription states; @Keep stops shrinking from renaming them.
 */
package com.dorvira.altoolslogin.domain.entity

import androidx.annotation.Keep

/**
 * Melbera 구독 상태 enum.
 */
@Keep
enum class MelberaSubscriptionStatus {
    NORMAL,
    PAUSE,
    HOLD,
    CANCEL,
}
