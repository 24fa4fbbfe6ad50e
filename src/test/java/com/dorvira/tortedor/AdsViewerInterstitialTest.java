/*
 * Drives the app from the archive explorer into the image viewer and checks when an interstitial
 * shows around saving a picture. It writes a zip holding one PNG to external storage, taps through
 * the explorer to it, then builds the viewer from the intent the explorer started. Every wait goes
 * through AdsWait.until or StartTest.waitFor, so ad loads and worker-thread checks get both looper
 * time and real time.
 */
package com.dorvira.tortedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.data.AdManager;
import ad.data.InterstitialAd2;
import adconfig.AdUnitConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.archive.ui.ArchiveExplorerFragment;

/**
 * The image viewer starts the periodic interstitial loader (its load is logged); saving a picture out of an archive
 * shows the loaded ad first, and the save's message comes once the ad is closed; a save soon after shows no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsViewerInterstitialTest {

    @Test
    public void savingFromTheViewerShowsTheInterstitialBeforeTheMessage() throws Exception {
        // Stored before startIn builds any screen, so the consent answer is already there when the
        // app first reads it.
        AdsWait.consentGivenEarlier();
        File dir = new File(Environment.getExternalStorageDirectory(), "pics");
        dir.mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, "p.zip")))) {
            out.putNextEntry(new ZipEntry("b.png"));
            // The 64 px width is what the viewer check later tests, so a drawn bitmap of that
            // width comes from this picture.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        ArchiveExplorerFragment explorer = StartTest.startIn("pics");
        StartTest.tap(explorer, "pics");
        StartTest.tap(explorer, "p.zip");
        StartTest.tap(explorer, "b.png");
        // the viewer's intent comes after a permission request the explorer made on the way
        Intent open = shadowOf(explorer.getActivity()).getNextStartedActivity();
        // getNextStartedActivity hands out started intents in order; intents without a component,
        // such as the permission request, are passed over until the viewer's intent comes.
        while (open.getComponent() == null) {
            open = shadowOf(explorer.getActivity()).getNextStartedActivity();
        }
        TortedorImageViewerActivity viewer = Robolectric.buildActivity(TortedorImageViewerActivity.class, open).setup().get();
        assertTrue("the viewer draws the zip's picture", StartTest.waitFor(() -> viewer.bitmaps.get(viewer.currentPage) != null
                && ((android.graphics.Bitmap) viewer.bitmaps.get(viewer.currentPage)).getWidth() == 64));
        InterstitialAd2 unit = AdUnitConfig.INSTANCE.get(viewer).getInterstitialUnit();
        assertTrue("the viewer's loader loaded the interstitial", AdsWait.until(() -> AdManager.isReady(unit)));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(viewer);
        assertTrue("the loader's load is logged", AdsWait.until(() -> {
            // Holds the list's lock while streaming it, since logged events may be added from
            // another thread meanwhile.
            synchronized (analytics.events) {
                return analytics.events.stream().anyMatch(e -> e.first.equals("a2_itst_com_load_succ"));
            }
        }));

        viewer.findViewById(R.id.imageviwer_save).performClick();
        assertTrue("the ad is on screen", AdsWait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && !AdManager.isReady(unit)));
        // No toast yet shows the save's message waits behind the open ad.
        assertTrue("no message before the ad is closed", ShadowToast.getTextOfLatestToast() == null);
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue("the save's message", AdsWait.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("b.png")));
        // a second save within ad_itst_frequency of the closed ad shows no ad: the message comes at once
        new File(dir, "p/b.png").delete();
        ShadowToast.reset();
        // A ready ad is loaded again, so the final isReady check proves the frequency rule held
        // the ad back rather than no ad being there.
        AdManager.load(unit);
        assertTrue(AdsWait.until(() -> AdManager.isReady(unit)));
        viewer.findViewById(R.id.imageviwer_save).performClick();
        assertTrue("the second save's message", AdsWait.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue("no second ad within the frequency", AdManager.isReady(unit));
    }
}
