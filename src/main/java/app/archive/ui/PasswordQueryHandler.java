/*
 * Receives the password dialog's result and retries opening an archive with it. The constructor
 * records the archive path on the fragment and resets its cancel flag and password. onResult
 * copies the bundle's values into those same fragment fields before calling openArchive, so the
 * fragment keeps the last answer.
 */
package app.archive.ui;

import android.os.Bundle;

import app.tortedor.AlzArchive;
import app.transfer.callbacks.BundleCallback;

public final class PasswordQueryHandler implements BundleCallback {

    public final ArchiveExplorerFragment browser;

    public PasswordQueryHandler(ArchiveExplorerFragment browser, String filterPath) {
        this.browser = browser;
        browser.searchFilterPath = filterPath;
        browser.searchActive = false;
        browser.searchQuery = "";
    }

    @Override
    public final void onResult(Bundle bundle) {
        ArchiveExplorerFragment owner = browser;

        int queryType = bundle.getInt("query_type");
        boolean bl = queryType == 2;

        if (bl) {
            owner.searchActive = bundle.getBoolean("password_iscancel");
            owner.searchQuery = bundle.getString("password", "");

            // An empty password with no cancel flag starts nothing; otherwise openArchive runs
            // again, passing the cancel flag and the password along.
            if (owner.searchActive || !owner.searchQuery.isEmpty()) {
                String filterPath = owner.searchFilterPath;
                owner.threadId = owner.archiveBrowser.openArchive(filterPath,
                        new OpenCallback(owner, filterPath, false),
                        AlzArchive.defaultCharset(), owner.searchActive, owner.searchQuery);
            }
        }
    }
}
