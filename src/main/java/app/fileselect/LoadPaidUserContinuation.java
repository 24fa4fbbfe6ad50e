/*
 * Resume point for ItemListViewModel.checkAvailability. invokeSuspend stores the resumed value,
 * sets label's sign bit, and calls the static checkAvailability again with the owning view model
 * and this continuation.
 */
package app.fileselect;

import continuations.BaseContinuation;
import coroutines.Continuation;

public final class LoadPaidUserContinuation extends BaseContinuation {
    public ItemListViewModel viewModel;
    public Object result;
    public int label;
    public final ItemListViewModel this$0;

    public LoadPaidUserContinuation(ItemListViewModel itemListViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = itemListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ItemListViewModel.checkAvailability(this.this$0, this);
    }
}
