/*
 * Shows three license texts read from assets, one after another, in a scrolling view whose up
 * button closes the screen. Window setup matches the other screens: a black decor view padded by
 * insets and bar style chosen by SDK level. Below API 35 the window fits system windows; from 35
 * on, the root ScrollView is padded by insets instead.
 */
package com.dorvira.tortedor;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.EdgeToEdge;
import app.files2.InsetsPaddingListener;
import util.PathUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_license);

        View decorView = getWindow().getDecorView();
        decorView.setBackgroundColor(0xff000000);
        InsetsPaddingListener onApply = new InsetsPaddingListener(true);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, onApply);
        Window window = getWindow();
        new WindowInsetsControllerCompat(window, getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        // Below API 35 the window handles the insets itself; from 35 on, the root ScrollView gets
        // its own insets listener.
        if (Build.VERSION.SDK_INT < 35) {
            PathUtils.fitSystemWindows(getWindow(), true);
        } else {
            ScrollView rootView = (ScrollView) this.findViewById(R.id.root);
            InsetsPaddingListener onApply1 = new InsetsPaddingListener(false);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, onApply1);
        }

        TextView license = (TextView) findViewById(R.id.license);
        StringBuilder sb = new StringBuilder();
        // Each asset text ends with "\n", so the "\n\n" separators leave two blank lines between
        // texts; an asset that fails to read adds what was read before the error, or nothing.
        sb.append(readAssetText(getString(R.string.license_file)));
        sb.append("\n\n");
        sb.append(readAssetText("unrar.txt"));
        sb.append("\n\n");
        sb.append(readAssetText("LGPL.txt"));
        license.setText(sb.toString());

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Reads a text asset line by line; on an I/O error returns what was read so far.
    public final String readAssetText(String filename) {
        // Declared outside the try so the finally block can close it after a read error.
        BufferedReader in = null;
        StringBuilder buf = new StringBuilder();

        try {
            InputStream is = this.getAssets().open(filename);
            in = new BufferedReader(new InputStreamReader(is));

            // readLine strips "\n", "\r\n" or "\r", and one "\n" is added back per line, so every
            // line ends with "\n", including a last line that had no line break.
            for (String str = in.readLine(); str != null; str = in.readLine()) {
                buf.append(str).append("\n");
            }
        } catch (IOException ignored) {
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (Exception closeError) {
            }
        }
        return buf.toString();
    }
}
