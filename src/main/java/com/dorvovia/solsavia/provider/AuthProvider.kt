/*
 * Defines the suspending login contract that each login implementation fulfils against an
 * activity.
 */
package com.dorvovia.solsavia.provider

import androidx.activity.ComponentActivity
import com.dorvovia.solsavia.model.AuthResult

/**
 * 로그인 구현체가 공통으로 구현하는 인터페이스.
 */
interface AuthProvider {
    suspend fun login(activity: ComponentActivity): AuthResult
}
