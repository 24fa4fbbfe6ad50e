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

import androidx.activity.EdgeToEdge;
import app.filelist.IntroPagerAdapter;
import app.files2.InsetsPaddingListener;

import com.dorvira.tortedor.Indicator.CirclePageIndicator;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;


public class GuideActivity extends AppCompatActivity {

    public IntroPagerAdapter pagerAdapter;
    public ViewPager pager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_guide);

        View decorView = getWindow().getDecorView();
        // Opaque black behind the guide pages.
        decorView.setBackgroundColor(0xff000000);
        InsetsPaddingListener paddingListener = new InsetsPaddingListener(true);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, paddingListener);

        // set Navigation bar
        Window window = getWindow();
        new WindowInsetsControllerCompat(window, getWindow().getDecorView()).setAppearanceLightStatusBars(false);

        pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        // The page count is set before the adapter is attached to the pager.
        pagerAdapter.count = 9;

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Bound after setAdapter, so the pager already has its nine pages when the indicator
        // attaches.
        indicator.setViewPager(pager);
    }
}
