/*
 * Shows the about screen with the app version and a help email address. The address becomes a
 * tappable link only when an app other than "com.android.mms" can handle the feedback intent;
 * otherwise it is shown as plain text. buildFeedbackEmail reads helpEmail, so onCreate sets that
 * field first.
 */
package com.dorvira.tortedor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;


import androidx.activity.EdgeToEdge;

import app.files2.InsetsPaddingListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ProductInfoActivity extends AppCompatActivity {
    public String helpEmail;

    /**
     * Returns the package of every activity that can handle the intent, skipping null package
     * names. An empty list means no app can send it.
     */
    public final ArrayList queryMailApps(Intent intent) {
        ArrayList packages = new ArrayList();
        Iterator<ResolveInfo> iterator = this.getPackageManager().queryIntentActivities(intent, 0).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                String packageName = iterator.next().activityInfo.packageName;
                if (packageName != null) {
                    packages.add(packageName);
                }
            }
        }

        return packages;
    }

    /**
     * Builds a plain-text SEND intent addressed to helpEmail. The body holds the intro string,
     * then one line each for manufacturer, model and SDK level, each a label, a space and the
     * value, followed by a blank line. Example: SDK 34 gives "<label> 34".
     */
    public final Intent buildFeedbackEmail() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{this.helpEmail});
        intent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.label_email_subject_customer));
        String bodyStart = this.getString(R.string.label_email_body_base1);
        String manufacturerLabel = this.getString(R.string.label_email_body_base2);
        String manufacturer = Build.MANUFACTURER;
        String manufacturerLine = manufacturerLabel + " " + manufacturer;
        String modelLabel = this.getString(R.string.label_email_body_base3);
        String model = Build.MODEL;
        String modelLine = modelLabel + " " + model;
        String sdkLabel = this.getString(R.string.label_email_body_base4);
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        StringBuilder body = new StringBuilder();
        body.append(bodyStart);
        body.append(manufacturerLine);
        body.append("\n");
        body.append(modelLine);
        body.append("\n");
        body.append(sdkLabel);
        body.append(" ");
        body.append(sdkVersion);
        body.append("\n");
        body.append("\n");
        intent.putExtra("android.intent.extra.TEXT", body.toString());
        intent.setType("text/plain");
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.settings_product);
        View decorView = this.getWindow().getDecorView();
        decorView.setBackgroundColor(-16777216);
        InsetsPaddingListener decorListener = new InsetsPaddingListener(true);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, decorListener);
        Window window = this.getWindow();
        View controllerView = this.getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, controllerView).setAppearanceLightStatusBars(false);

        TextView versionView = (TextView) this.findViewById(R.id.version_info);

        String versionName;
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package info shows "unknown" instead of failing the screen.
            versionName = "unknown";
        }

        versionView.setText(this.getString(R.string.version_info, versionName));
        TextView emailView = (TextView) this.findViewById(R.id.help_email);
        String emailFormat = this.getString(R.string.help_email);
        this.helpEmail = this.getString(R.string.label_about_help_email);
        Intent emailIntent = this.buildFeedbackEmail();
        ArrayList mailApps = this.queryMailApps(emailIntent);
        // The link is skipped when no app matches, or when the only match is "com.android.mms".
        if (mailApps.size() != 0 && (mailApps.size() != 1 || !((String) mailApps.get(0)).equalsIgnoreCase("com.android.mms"))) {
            String link = "<a href=\"\">" + this.helpEmail + "</a>";
            emailView.setText(Html.fromHtml(String.format(emailFormat, link)));
            emailView.setOnClickListener(view -> startActivity(buildFeedbackEmail()));
        } else {
            // The plain-text branch sets no click listener.
            emailView.setText(String.format(emailFormat, this.helpEmail));
        }
    }
}
