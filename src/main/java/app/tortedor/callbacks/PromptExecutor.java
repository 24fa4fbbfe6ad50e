package app.tortedor.callbacks;

import android.os.Bundle;

import app.extract.callback.ExtractCallback;
import models.FileNode;
import app.transfer.callbacks.BundleCallback;
import app.transfer.callbacks.RequestExecutor;

import models.TransferStats;

/**
 * Hands the archive runner's prompts (request code, TransferStats, models.FileNode, BundleCallback)
 * to a prompt handler written for the extract tasks' ExtractCallback: the reverse of
 * app.extract.TransferBridge. The answer callback it hands on is also a BundleCallback, so the
 * image viewer can register it with the runner under its task id and find it after recreation.
 */
public final class PromptExecutor implements RequestExecutor {
    public final ExtractCallback target;

    public PromptExecutor(ExtractCallback target) {
        this.target = target;
    }

    @Override
    public void execute(int requestCode, TransferStats stats, FileNode details, BundleCallback callback) {
        FileNode node = new FileNode(details.sourceFile, details.targetFile);
        node.prefix = details.prefix;
        node.suffix = details.suffix;
        node.flags = details.flags;
        node.childCount = details.childCount;
        node.index = details.index;
        node.name = details.name;
        target.onPrompt(requestCode, stats, node, new Answer(callback));
    }

    /** The prompt's answer, handed on to the caller's callback. */
    public static final class Answer implements BundleCallback {
        public final BundleCallback callback;

        public Answer(BundleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(Bundle bundle) {
            callback.onResult(bundle);
        }
    }
}
