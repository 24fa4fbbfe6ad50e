package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvira.tortedor.R;

public final class LoginTypeViews {
    public final ViewGroup rootView;
    public final LinearLayout naverLoginLayout;
    public final ImageView naverLoginLogo;
    public final TextView naverLoginEmail;
    public final LinearLayout kakaoLoginLayout;
    public final ImageView kakaoLoginLogo;
    public final TextView kakaoLoginEmail;
    public final LinearLayout googleLoginLayout;
    public final ImageView googleLoginLogo;
    public final TextView googleLoginEmail;
    public final LinearLayout appleLoginLayout;
    public final ImageView appleLoginLogo;
    public final TextView appleLoginEmail;
    public final LinearLayout idLoginLayout;
    public final ImageView idLoginLogo;
    public final TextView idLoginName;

    /**
     * Inflates the result rows into parent, which stays the root view, and looks the views up
     * through the providers. The indices are not in field order: naver uses 0, 11 and 12, kakao
     * uses 13, 14 and 1. Each must match its case in LoginTypeViewProvider. The icon and text
     * providers read the matching result-layout field, so each layout is looked up first.
     */
    public LoginTypeViews(Context context, ViewGroup parent) {
        this.rootView = parent;
        LayoutInflater.from(context).inflate(R.layout.al_layout_find_account_result, parent, true);

        naverLoginLayout = (LinearLayout) new LoginTypeViewProvider(this, 0).invoke();
        naverLoginLogo = (ImageView) new LoginTypeViewProvider(this, 11).invoke();
        naverLoginEmail = (TextView) new LoginTypeViewProvider(this, 12).invoke();

        kakaoLoginLayout = (LinearLayout) new LoginTypeViewProvider(this, 13).invoke();
        kakaoLoginLogo = (ImageView) new LoginTypeViewProvider(this, 14).invoke();
        kakaoLoginEmail = (TextView) new LoginTypeViewProvider(this, 1).invoke();

        googleLoginLayout = (LinearLayout) new LoginTypeViewProvider(this, 2).invoke();
        googleLoginLogo = (ImageView) new LoginTypeViewProvider(this, 3).invoke();
        googleLoginEmail = (TextView) new LoginTypeViewProvider(this, 4).invoke();

        appleLoginLayout = (LinearLayout) new LoginTypeViewProvider(this, 5).invoke();
        appleLoginLogo = (ImageView) new LoginTypeViewProvider(this, 6).invoke();
        appleLoginEmail = (TextView) new LoginTypeViewProvider(this, 7).invoke();

        idLoginLayout = (LinearLayout) new LoginTypeViewProvider(this, 8).invoke();
        idLoginLogo = (ImageView) new LoginTypeViewProvider(this, 9).invoke();
        idLoginName = (TextView) new LoginTypeViewProvider(this, 10).invoke();
    }
}
