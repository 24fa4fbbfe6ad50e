package app.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import functions.NoArgAction;

/**
 * Builds one view from the login-type result screen, chosen by index. The index numbers match
 * those assigned in LoginTypeViews, so the two must change together.
 */
public final class LoginTypeViewProvider implements NoArgAction {
    public final int index;
    public final LoginTypeViews views;

    public LoginTypeViewProvider(LoginTypeViews views, int index) {
        this.index = index;
        this.views = views;
    }

    @Override
    public final Object invoke() {
        // Result layouts are found from rootView. Icons and texts are found inside their
        // provider's result layout. Each layout reuses the ids login_type_icon_iv and inputted_tv,
        // so searching the right layout picks the right view.
        switch (index) {
            case 0:
                return (LinearLayout) views.rootView.findViewById(R.id.naver_find_account_result_inputted_tv);
            case 1:
                // Reading kakaoResultLayout here builds that layout first if needed.
                return (TextView) ((LinearLayout) views.kakaoResultLayout.getValue()).findViewById(R.id.inputted_tv);
            case 2:
                return (LinearLayout) views.rootView.findViewById(R.id.google_find_account_result_inputted_tv);
            case 3:
                return (ImageView) ((LinearLayout) views.googleResultLayout.getValue()).findViewById(R.id.login_type_icon_iv);
            case 4:
                return (TextView) ((LinearLayout) views.googleResultLayout.getValue()).findViewById(R.id.inputted_tv);
            case 5:
                return (LinearLayout) views.rootView.findViewById(R.id.apple_find_account_result_inputted_tv);
            case 6:
                return (ImageView) ((LinearLayout) views.appleResultLayout.getValue()).findViewById(R.id.login_type_icon_iv);
            case 7:
                return (TextView) ((LinearLayout) views.appleResultLayout.getValue()).findViewById(R.id.inputted_tv);
            case 8:
                return (LinearLayout) views.rootView.findViewById(R.id.melbera_find_account_result_inputted_tv);
            case 9:
                return (ImageView) ((LinearLayout) views.melberaResultLayout.getValue()).findViewById(R.id.login_type_icon_iv);
            case 10:
                return (TextView) ((LinearLayout) views.melberaResultLayout.getValue()).findViewById(R.id.inputted_tv);
            case 11:
                return (ImageView) ((LinearLayout) views.naverResultLayout.getValue()).findViewById(R.id.login_type_icon_iv);
            case 12:
                return (TextView) ((LinearLayout) views.naverResultLayout.getValue()).findViewById(R.id.inputted_tv);
            case 13:
                return (LinearLayout) views.rootView.findViewById(R.id.kakao_find_account_result_inputted_tv);
            // Index 14 lands here as the kakao icon, and so does any other unlisted index.
            default:
                return (ImageView) ((LinearLayout) views.kakaoResultLayout.getValue()).findViewById(R.id.login_type_icon_iv);
        }
    }
}
