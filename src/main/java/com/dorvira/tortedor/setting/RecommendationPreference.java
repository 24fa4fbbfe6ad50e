/*
 * Settings row for recommending the app: tapping the row opens a plain-text share, a KakaoTalk
 * button sends a message built through the b.c library, and a LINE button sends the same text
 * straight to the LINE app. onBindView hides each button whose target is unavailable and routes
 * all clicks to onClick, which dispatches by view id.
 */
package com.dorvira.tortedor.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import java.util.List;

import b.c.d_2;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.util.ServiceAvailability;

public class RecommendationPreference extends Preference implements View.OnClickListener {
    public RecommendationPreference(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used when the preference is inflated from XML, sets the
     * layout in which onBindView looks for the kakaotalk and line views.
     */
    public RecommendationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.setting_recommendation_kakao);
    }


    /**
     * Fires a bare ACTION_SEND with the recommendation text, leaving the choice of target app to
     * the system.
     */
    private void shareRecommendation() {
        String message = getContext().getString(R.string.send_recommendation_message);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);
        getContext().startActivity(share);
    }

    private void sendKakaoLink() {
        String message = getContext().getString(R.string.kakaotalk_link_message);
        String link_message = getContext().getString(R.string.kakaotalk_link_link_message);
        String image_url = getContext().getString(R.string.kakaolink_image_url);

        // Any b.c.c_2 thrown by these calls is only logged at debug level, so the user sees no
        // error.
        try {
            b.c.b_2 kakaoLink = b.c.b_2.a(getContext());
            d_2 kakaoTalkLinkMessageBuilder = kakaoLink.a();

            kakaoTalkLinkMessageBuilder.a(image_url, 300, 200);

            kakaoTalkLinkMessageBuilder.b(message);
            kakaoTalkLinkMessageBuilder.a(link_message);

            kakaoLink.a(kakaoTalkLinkMessageBuilder.a(), getContext());
        } catch (b.c.c_2 e) {
            Log.d("KaKao", e.toString());
        }
    }

    /**
     * Availability is decided entirely by ServiceAvailability, created from the application
     * context.
     */
    boolean isKakaoTalkAvailable() {
        ServiceAvailability availability = ServiceAvailability.getInstance(TorteDorAndroid.getAppContext());
        return availability.isAvailable();
    }

    private void sendLineMessage() {
        String message = getContext().getString(R.string.send_recommendation_message);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);

        PackageManager pm = getContext().getPackageManager();
        // Only the first activity whose package equals the LINE package name, ignoring case,
        // receives the intent; with no match nothing is started.
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
        for (ResolveInfo app : activityList) {
            if (app.activityInfo.packageName.compareToIgnoreCase("jp.naver.line.android") == 0) {
                ActivityInfo activity = app.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                share.setComponent(name);
                getContext().startActivity(share);
                break;
            }
        }
    }

    /**
     * Uses the same package match as sendLineMessage but goes through the application's package
     * manager, returning true at the first match.
     */
    boolean isLineAvailable() {
        PackageManager packageManager = TorteDorAndroid.getInstance().getPackageManager();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        List<ResolveInfo> activityList = packageManager.queryIntentActivities(share, 0);

        for(ResolveInfo app: activityList) {
            if (app.activityInfo.packageName.compareToIgnoreCase("jp.naver.line.android") == 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View kakaotalk_layout = view.findViewById(R.id.kakaotalk);
        // The row root shares this listener, so the generic share fires only if the bound root
        // view carries the id recommendation_root.
        view.setOnClickListener(this);

        PackageManager packageManager = getContext().getPackageManager();

        if (isKakaoTalkAvailable()) {
            kakaotalk_layout.setOnClickListener(this);
        } else {
            kakaotalk_layout.setVisibility(View.GONE);
        }

        ImageButton line = (ImageButton) view.findViewById(R.id.line);
        boolean isLineAvailable = isLineAvailable();

        if (isLineAvailable) {
            try {
                // If LINE accepts the share but its package info cannot be found, the button is
                // hidden; its click listener is still attached below.
                packageManager.getPackageInfo("jp.naver.line.android", 0);
            } catch (PackageManager.NameNotFoundException e) {
                line.setVisibility(View.GONE);
            }

            line.setOnClickListener(this);
        } else {
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A null view, or an id outside the three cases, does nothing.
        if ( v == null ) return;

        switch (v.getId()) {
            case R.id.recommendation_root:
                shareRecommendation();
                break;
            case R.id.kakaotalk:
                sendKakaoLink();
                break;
            case R.id.line:
                sendLineMessage();
                break;
            default:
                break;
        }
    }
}
