/*
 * Resumption state for FileListViewModel.loadFiles, holding several public fields besides the
 * resumed result and the label.
 */
package filelist2;

import java.util.List;

import ad.model.NativeAd;
import app.storage2.ViewMode;
import coroutines.internal.ContinuationBase;

public final class StateUpdateContinuation extends ContinuationBase {
    public boolean needsRefresh;
    public int index;
    public FileListViewModel owner;
    public NativeAd state;
    public ViewMode viewState;
    public Object result;
    public int label;
    public final FileListViewModel viewModel;
    public List items;

    public StateUpdateContinuation(FileListViewModel viewModel, ContinuationBase continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object currentState) {
        this.result = currentState;
        this.label |= Integer.MIN_VALUE;
        FileListViewModel fileListViewModel = this.viewModel;
        StateUpdateContinuation updateContinuation = this;

        // Re-entry passes false and three nulls in place of the original arguments, along with
        // this object, and returns whatever loadFiles gives back, including a suspension marker.
        return fileListViewModel.loadFiles(false, null, null, null, updateContinuation);

    }
}
