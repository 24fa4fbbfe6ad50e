/*
 * Static helpers for a Disposable held in an AtomicReference; DISPOSED is a terminal marker, so
 * later sets dispose their argument, and duplicate sets are reported through ToastUtils.
 */
package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import app.util.ToastUtils;
import http.core.ErrorInfo;
import rx.core.Disposable;
import rx.internal.ObjectHelper;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static void dispose(AtomicReference atomicReference) {
        Disposable disposable = (Disposable) atomicReference.get();
        DisposableHelper disposableHelper = DISPOSED;
        // getAndSet lets exactly one caller see the live disposable, so it is disposed at most
        // once; a null or already-DISPOSED previous value ends the call.
        if (disposable == disposableHelper || (disposable = (Disposable) atomicReference.getAndSet(disposableHelper)) == disposableHelper || disposable == null) {
            return;
        }
        disposable.dispose();
    }

    /**
     * Compare-and-set loop that swaps in the new value without disposing the old one; once the
     * reference is DISPOSED, it disposes the new one and returns false.
     */
    public static boolean replace(AtomicReference atomicReference, Disposable disposable) {
        Disposable disposable2;
        do {
            disposable2 = (Disposable) atomicReference.get();
            if (disposable2 == DISPOSED) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return false;
            }
        } while (!atomicReference.compareAndSet(disposable2, disposable));
        return true;
    }

    public static boolean setOnce(AtomicReference atomicReference, Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        do {
            if (atomicReference.compareAndSet(null, disposable)) {
                return true;
            }
        } while (atomicReference.get() == null);
        disposable.dispose();
        if (atomicReference.get() != DISPOSED) {
            ToastUtils.showError(new ErrorInfo("Disposable already set!", 5));
        }
        return false;
    }

    /**
     * Returns true when nothing is set yet; otherwise it disposes the second, newer disposable and
     * shows an error.
     */
    public static boolean validate(Disposable disposable, Disposable disposable2) {
        if (disposable == null) {
            return true;
        }
        disposable2.dispose();
        ToastUtils.showError(new ErrorInfo("Disposable already set!", 5));
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
