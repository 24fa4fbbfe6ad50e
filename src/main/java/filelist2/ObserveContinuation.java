/*
 * Resumption state for FileListViewModel.initialize; invokeSuspend records the resumed value and
 * re-enters initialize with this object.
 */
package filelist2;

import ad.model.NativeAd;
import coroutines.internal.ContinuationBase;

public final class ObserveContinuation extends ContinuationBase {
    public NativeAd nativeAd;
    public Object result;
    public final FileListViewModel source;
    public int label;

    public ObserveContinuation(FileListViewModel viewModel, ContinuationBase continuation) {
        super(continuation);
        this.source = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        // The result of initialize is returned as is, so a suspension marker passes up to the
        // caller.
        Object initializeResult = this.source.initialize(this);

        return initializeResult;
    }
}
