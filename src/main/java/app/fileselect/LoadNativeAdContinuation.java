/*
 * Resume point for ItemListViewModel.loadFile, with fields for an AdFormat request, a native ad
 * and the paid flag. invokeSuspend stores the resumed value, sets label's sign bit, and calls
 * loadFile again with the owning view model and itself.
 */
package app.fileselect;

import ad.data.NativeAd;
import app.ads.AdFormat;
import continuations.BaseContinuation;

public final class LoadNativeAdContinuation extends BaseContinuation {
    public AdFormat adRequest;
    public NativeAd fileNativeAd;
    public boolean isPaidUser;
    public Object result;
    public int label;
    public final ItemListViewModel this$0;

    public LoadNativeAdContinuation(ItemListViewModel itemListViewModel, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = itemListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ItemListViewModel.loadFile(this.this$0, this);
    }
}
