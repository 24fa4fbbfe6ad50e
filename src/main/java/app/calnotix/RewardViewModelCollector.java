/*
 * Collects two flows for AdRewardViewModel, chosen by kind. Kind 0 reacts to ConnectionState
 * changes. Any other kind forwards each AdEvent to AdRewardViewModel.handleEvent, passing the
 * continuation along so handling can suspend.
 */
package app.calnotix;

import ad.data.AdEvent;

import app.assertions.AppAssertions;

import connection.ConnectionState;

import ki.z_2;

import ul.w0_2;

public final class RewardViewModelCollector implements ul.j_2 {
    public final int kind;
    public final AdRewardViewModel viewModel;

    public RewardViewModelCollector(AdRewardViewModel adRewardViewModel, int i) {
        kind = i;
        viewModel = adRewardViewModel;
    }

    @Override
    public Object emit(Object value, oi.c_2 continuation) {
        switch (this.kind) {
            case 0: {
                int ordinal = ((ConnectionState) value).ordinal();
                // Ordinal 0 changes nothing here. Ordinal 1 sets NetworkUnavailableState, and any
                // other ordinal reaches AppAssertions.unreachable and returns null.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        AppAssertions.unreachable();
                        return null;
                    }
                    w0_2 state = this.viewModel.state;
                    NetworkUnavailableState unavailableState = new NetworkUnavailableState();
                    state.h(null, unavailableState);
                }
                return z_2.a;
            }

            default: {
                AdEvent event = (AdEvent) value;
                Object result = AdRewardViewModel.handleEvent(this.viewModel, event, continuation);
                // The COROUTINE_SUSPENDED marker is passed through so the caller suspends. Any
                // other result from handleEvent is replaced by z_2.a.
                return result != pi.a_2.COROUTINE_SUSPENDED ? z_2.a : result;
            }
        }
    }
}
