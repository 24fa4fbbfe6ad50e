/*
 * Starts one of MelberaLoginManager's screens for a pending request and hands the result back,
 * using the long session code from the launching intent as the key into CallbackRegistry. onCreate
 * removes the request and launches the matching screen. onActivityResult either dispatches the
 * result to a registered callback or stores it in pending, then finishes. A saved WAS_CALLED flag
 * stops a recreated instance from launching again.
 */
package com.dorvira.android.activitystarter

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import registry.CallbackRegistry

// MelberaLoginManager의 화면을 대신 시작하고 그 결과를 전달하는 투명 Activity입니다.
internal class TransparentActivity : AppCompatActivity() {
    private var sessionCode = -1L
    private var wasCalled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the extra is absent, so the lookup below fails unless a request is
        // registered under -1.
        sessionCode = intent.getLongExtra("SESSION_CODE_KEY", -1)
        // 재생성된 경우에는 요청을 다시 처리하지 않습니다.
        if (savedInstanceState?.containsKey("WAS_CALLED") == true) {
            wasCalled = true
            return
        }
        wasCalled = true

        if (CallbackRegistry.requests[sessionCode] == null) {
            Toast.makeText(this, "Invalid request key", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Removing the request makes it one-shot, so a second onCreate with the same code finds
        // nothing.
        val request = CallbackRegistry.requests.remove(sessionCode) ?: return
        // The request is the manager's launcher for its login, verification or my-page screen;
        // it starts that screen for a result from this activity.
        request(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Without a registered callback, the triple of request code, result code and data is kept
        // in pending under the same session code.
        if (CallbackRegistry.callbacks.containsKey(sessionCode)) {
            val callback = CallbackRegistry.callbacks[sessionCode]
            if (callback != null) {
                callback(requestCode, resultCode, data)
            }
        } else {
            CallbackRegistry.pending[sessionCode] = Triple(requestCode, resultCode, data)
        }

        // Runs after either branch, so every delivered result closes this activity.
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The marker is written only when this instance, or one it was recreated from, handled the
        // request, which is what the check in onCreate reads after recreation.
        if (wasCalled) {
            outState.putBoolean("WAS_CALLED", true)
        }
    }
}
