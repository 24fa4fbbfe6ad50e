package app.dialog;

import android.view.View;

import lazy.LazyValue;

public final class LoginTypeViews {
    public final View rootView;
    public final LazyValue naverResultLayout;
    public final LazyValue naverLoginTypeIcon;
    public final LazyValue naverInputtedText;
    public final LazyValue kakaoResultLayout;
    public final LazyValue kakaoLoginTypeIcon;
    public final LazyValue kakaoInputtedText;
    public final LazyValue googleResultLayout;
    public final LazyValue googleLoginTypeIcon;
    public final LazyValue googleInputtedText;
    public final LazyValue appleResultLayout;
    public final LazyValue appleLoginTypeIcon;
    public final LazyValue appleInputtedText;
    public final LazyValue melberaResultLayout;
    public final LazyValue melberaLoginTypeIcon;
    public final LazyValue melberaInputtedText;

    /**
     * Only wraps providers; findViewById does not run while constructing. The indices are not in
     * field order: naver uses 0, 11 and 12, kakao uses 13, 14 and 1. Each must match its case in
     * LoginTypeViewProvider. The icon and text providers read the matching result-layout field
     * when invoked, so those fields must stay assigned.
     */
    public LoginTypeViews(View view) {
        this.rootView = view;

        naverResultLayout = new LazyValue(new LoginTypeViewProvider(this, 0));
        naverLoginTypeIcon = new LazyValue(new LoginTypeViewProvider(this, 11));
        naverInputtedText = new LazyValue(new LoginTypeViewProvider(this, 12));

        kakaoResultLayout = new LazyValue(new LoginTypeViewProvider(this, 13));
        kakaoLoginTypeIcon = new LazyValue(new LoginTypeViewProvider(this, 14));
        kakaoInputtedText = new LazyValue(new LoginTypeViewProvider(this, 1));

        googleResultLayout = new LazyValue(new LoginTypeViewProvider(this, 2));
        googleLoginTypeIcon = new LazyValue(new LoginTypeViewProvider(this, 3));
        googleInputtedText = new LazyValue(new LoginTypeViewProvider(this, 4));

        appleResultLayout = new LazyValue(new LoginTypeViewProvider(this, 5));
        appleLoginTypeIcon = new LazyValue(new LoginTypeViewProvider(this, 6));
        appleInputtedText = new LazyValue(new LoginTypeViewProvider(this, 7));

        melberaResultLayout = new LazyValue(new LoginTypeViewProvider(this, 8));
        melberaLoginTypeIcon = new LazyValue(new LoginTypeViewProvider(this, 9));
        melberaInputtedText = new LazyValue(new LoginTypeViewProvider(this, 10));
    }
}
