/*
 * Stand-in for the Naver login SDK's NidOAuthLoginButton (the SDK is a sign-in service, not rebuilt; see com.navercorp.nid.NidOAuth):
 * the button view and its two shared login targets that its click handler (app.dialog2.MultiActionClickListener) reads.
 */
package com.navercorp.nid.oauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import com.navercorp.nid.oauth.util.NidOAuthCallback;

public class NidOAuthLoginButton extends ImageView {
    /** The result launcher a click hands the login to; it is tried before b. */
    public static ActivityResultLauncher a;
    /** The callback a click hands the login to when no launcher is set. */
    public static NidOAuthCallback b;

    public NidOAuthLoginButton(Context context) {
        super(context);
    }

    public NidOAuthLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
