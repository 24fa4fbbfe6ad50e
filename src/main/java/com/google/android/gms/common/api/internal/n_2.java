/*
 * The app's merged result callback (its R8 name kept, as its callers name it).
 * - Kind 1 is a rename and kind 2 a new folder that home.ExplorerFragment started on path: success
 *   lists the folder again, an error status or message goes to the explorer's error dialog, a
 *   cancel ends the task quietly.
 * - Built with (viewer, index, progressBar) it is the target of one image viewer page
 *   (app.bitmap.ImagePagerAdapter): the spinner shows while the picture loads; the picture then
 *   becomes the page's bitmap, fitted into the view and drawn through the page's zoom matrix.
 */
package com.google.android.gms.common.api.internal;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvira.example.image.ImageViewerActivity;

import app.bitmap.BitmapView;
import app.explorer.home.ExplorerFragment;
import app.transfer.callbacks.RequestCallback;
import app.viewer.PageHolder;
import app.viewer.ZoomState;

public final class n_2 implements RequestCallback, BitmapView {
    public final Object target;
    public final Object arg;
    public final int kind;
    public final int index;

    public n_2(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
        this.index = -1;
    }

    public n_2(Object viewer, int index, ProgressBar progressBar) {
        this.target = viewer;
        this.arg = progressBar;
        this.kind = 0;
        this.index = index;
    }

    @Override
    public void onSuccess(Object value) {
        ((ExplorerFragment) target).reloadCurrentFolder();
    }

    @Override
    public void onProgress(int status) {
        ((ExplorerFragment) target).onTaskFailed((String) arg, status, true, false);
    }

    @Override
    public void onError(Object error) {
        ((ExplorerFragment) target).onTaskError(String.valueOf(error), (String) arg, true, false);
    }

    @Override
    public void onFailure2(Object value) {
        ((ExplorerFragment) target).onTaskCancelled((String) arg, true, false);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void showLoading() {
        ((ProgressBar) arg).setVisibility(View.VISIBLE);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        ImageViewerActivity viewer = (ImageViewerActivity) target;
        ((ProgressBar) arg).setVisibility(View.GONE);
        if (bitmap == null || viewer.destroyed) {
            return;
        }
        viewer.bitmaps.set(index, bitmap);
        PageHolder holder = (PageHolder) viewer.holders.get(index);
        if (holder == null) {
            return;
        }
        float[] fit = new float[3];
        ImageViewerActivity.fitImage(viewer.viewWidth, viewer.viewHeight, bitmap, fit);
        ZoomState state = viewer.stateAt(index);
        state.offsetX = fit[0];
        state.offsetY = fit[1];
        state.scale = fit[2];
        state.baseScale = fit[2];
        state.minScale = fit[2];
        holder.imageView.setImageBitmap(bitmap);
        viewer.applyMatrix(holder.imageView, state);
    }
}
