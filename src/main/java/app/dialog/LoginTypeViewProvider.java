/*
 * Resolves one view of the login-type result screen per call, picked by the index fixed at
 * construction. Row layouts are found under the shared root view. Icon and text views are found
 * inside a row-layout field of the LoginTypeViews passed in, so that field must already hold its
 * row before such an index is invoked.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import kotlin.jvm.functions.Function0;

public final class LoginTypeViewProvider implements Function0<Object> {
    /**
     * Selects the view that invoke looks up. Values 0 to 13 each have their own case; any other
     * value, 14 included, falls to the default and yields the icon inside kakaoLoginLayout.
     */
    public final int index;
    public final LoginTypeViews views;

    public LoginTypeViewProvider(LoginTypeViews views, int index) {
        this.index = index;
        this.views = views;
    }

    @Override
    public final Object invoke() {
        // Cases that search a row field throw a NullPointerException if that field is still null.
        // For example, index 12 searches naverLoginLayout, so it fails if invoked before the index
        // 0 result is stored there. Cases 0, 2, 5, 8 and 13 search only the root view and have no
        // such ordering need.
        switch (index) {
            case 0:
                return (LinearLayout) views.rootView.findViewById(R.id.naver_find_account_result_inputted_tv);
            case 1:
                                return (TextView) views.kakaoLoginLayout.findViewById(R.id.inputted_tv);
            case 2:
                return (LinearLayout) views.rootView.findViewById(R.id.google_find_account_result_inputted_tv);
            case 3:
                return (ImageView) views.googleLoginLayout.findViewById(R.id.login_type_icon_iv);
            case 4:
                return (TextView) views.googleLoginLayout.findViewById(R.id.inputted_tv);
            case 5:
                return (LinearLayout) views.rootView.findViewById(R.id.apple_find_account_result_inputted_tv);
            case 6:
                return (ImageView) views.appleLoginLayout.findViewById(R.id.login_type_icon_iv);
            case 7:
                return (TextView) views.appleLoginLayout.findViewById(R.id.inputted_tv);
            case 8:
                return (LinearLayout) views.rootView.findViewById(R.id.melbera_find_account_result_inputted_tv);
            case 9:
                return (ImageView) views.idLoginLayout.findViewById(R.id.login_type_icon_iv);
            case 10:
                return (TextView) views.idLoginLayout.findViewById(R.id.inputted_tv);
            case 11:
                return (ImageView) views.naverLoginLayout.findViewById(R.id.login_type_icon_iv);
            case 12:
                return (TextView) views.naverLoginLayout.findViewById(R.id.inputted_tv);
            case 13:
                return (LinearLayout) views.rootView.findViewById(R.id.kakao_find_account_result_inputted_tv);
            default:
                return (ImageView) views.kakaoLoginLayout.findViewById(R.id.login_type_icon_iv);
        }
    }
}
