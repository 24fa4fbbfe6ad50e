/*
 * Shows a nine-page guide in a ViewPager with a circle page indicator, on a black window whose
 * decor view is padded by the system insets and whose bar style is chosen by SDK level.
 */
package com.dorvira.tortedor;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import display.SystemBarSetup;
import app.ui.filelist.GuidePagerAdapter;
import app.files2.InsetsPaddingListener;
import windowcompat.ViewInsets;
import windowcompat.ViewStore;
import windowcompat.WindowControllerApi30;
import windowcompat.WindowControllerApi35;
import windowcompat.WindowControllerLegacy;

import com.dorvira.tortedor.Indicator.CirclePageIndicator;
import com.google.android.gms.internal.ads.fk_2;

import java.util.WeakHashMap;

public class GuideActivity extends AppCompatActivity {

    public GuidePagerAdapter pagerAdapter;
    public ViewPager pager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarSetup.apply(this, null, 3);
        setContentView(R.layout.activity_guide);

        View decorView = getWindow().getDecorView();
        // Opaque black behind the guide pages.
        decorView.setBackgroundColor(0xff000000);
        InsetsPaddingListener paddingListener = new InsetsPaddingListener(true);
        // reading the map makes sure ViewStore is initialized
        WeakHashMap viewMap = ViewStore.viewMap;
        ViewInsets.setApplyListener(decorView, paddingListener);

        // set Navigation bar
        Window window = getWindow();
        fk_2 barView = new fk_2(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 35 ? new WindowControllerApi35(window, barView)
                : sdk >= 30 ? new WindowControllerApi30(window, barView)
                : new WindowControllerLegacy(window, barView)).setLightBars(false);

        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        // The page count is set before the adapter is attached to the pager.
        pagerAdapter.pageCount = 9;

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Bound after setAdapter, so the pager already has its nine pages when the indicator
        // attaches.
        indicator.setViewPager(pager);
    }
}
