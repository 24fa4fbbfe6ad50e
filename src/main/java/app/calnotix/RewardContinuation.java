/*
 * Continuation frame for AdRewardViewModel.handleEvent. On resumption it stores the result, sets
 * the top bit of label and re-enters handleEvent with a null event and itself as the continuation.
 */
package app.calnotix;

public final class RewardContinuation extends qi.c_2 {
    public Object result;
    public int label;
    public final AdRewardViewModel viewModel;

    public RewardContinuation(AdRewardViewModel adRewardViewModel, oi.c_2 continuation) {
        super(continuation);
        viewModel = adRewardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= 0x80000000;
        return AdRewardViewModel.handleEvent(viewModel, null, this);
    }
}
