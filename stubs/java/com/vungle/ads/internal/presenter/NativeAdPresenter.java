// Stand-in for the Vungle SDK's internal NativeAdPresenter (no registry serves the SDK): only the privacy
// dialog's click handler that app/ui/callbacks/SwitchedClickListener case 1 calls. Ad services are not rebuilt.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public final class NativeAdPresenter {

    /** The privacy dialog's button: the dialog closes. */
    public static void a(NativeAdPresenter presenter, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
