/*
 * Handles the password answer for an archive load and retries the load. Constructing it records
 * the path on the fragment and clears encodingOverride and lastEncoding, so building one resets
 * any previous answer.
 */
package app.explorer;

import android.os.Bundle;

import app.archive.ArchiveHandle;
import app.explorer4.ExplorerController;
import app.extract.callback.ResultCallback;

public final class PasswordQueryCallback implements ResultCallback {
    public final ExplorerFragment fragment;

    public PasswordQueryCallback(ExplorerFragment fragment, String path) {
        this.fragment = fragment;
        fragment.lastOpenedPath = path;
        fragment.encodingOverride = false;
        fragment.lastEncoding = "";
    }

    @Override
    public final void onQueryResult(Bundle result) {
        // Bundles with any other query_type are ignored.
        if (result.getInt("query_type") == 2) {
            ExplorerFragment fragment = this.fragment;

            boolean cancelled = result.getBoolean("password_iscancel");
            fragment.encodingOverride = cancelled;

            String password = result.getString("password", "");
            fragment.lastEncoding = password;

            // reopen the archive when cancelled or a password was entered
            if (fragment.encodingOverride || !password.isEmpty()) {
                // An empty password without a cancel starts nothing. A cancelled retry reloads
                // with encodingOverride true, which makes FileOpCallback end with a toast if a
                // password is still needed.
                ExplorerController controller = fragment.controller;
                String path = fragment.lastOpenedPath;
                FileOpCallback callback = new FileOpCallback(fragment, path, false);
                fragment.activeTask = controller.loadFileInfo(path, callback, ArchiveHandle.defaultEncoding(), fragment.encodingOverride,
                        fragment.lastEncoding);
            }
        }
    }
}
