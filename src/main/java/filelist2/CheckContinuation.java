/*
 * Holds the suspended state of FileListViewModel.refreshPermission and re-enters that method when
 * resumed.
 */
package filelist2;

import coroutines.Continuation;
import coroutines.internal.ContinuationBase;

public final class CheckContinuation extends ContinuationBase {
    public FileListViewModel owner;
    public Object result;
    public final FileListViewModel viewModel;
    public int label;

    public CheckContinuation(FileListViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, before passing this object back
        // to refreshPermission.
        this.label |= Integer.MIN_VALUE;
        return FileListViewModel.refreshPermission(this.viewModel, this);
    }
}
