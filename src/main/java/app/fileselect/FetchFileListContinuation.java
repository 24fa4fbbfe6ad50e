/*
 * Resume point for ItemListViewModel.fetchList, with fields for the refresh flag, native ad, view
 * mode, view model, entity list, position and size. invokeSuspend stores the resumed value, sets
 * label's sign bit, and re-enters fetchList with false, three nulls, 0 and itself.
 */
package app.fileselect;

import java.util.List;

import ad.data.NativeAd;
import continuations.BaseContinuation;
import models.ThumbnailSize;

public final class FetchFileListContinuation extends BaseContinuation {
    public boolean forceRefresh;
    public NativeAd fileNativeAd;
    public ThumbnailSize viewMode;
    public ItemListViewModel viewModel;
    public List<? extends Object> entityList;
    public int position;
    public int size;
    public Object result;
    public int label;
    public final ItemListViewModel this$0;

    public FetchFileListContinuation(ItemListViewModel itemListViewModel, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = itemListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchList(false, null, null, null, 0, this);
    }
}
