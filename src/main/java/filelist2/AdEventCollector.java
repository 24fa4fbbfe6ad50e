/*
 * Collects values from a flow on behalf of a FileListViewModel, and type decides how each emitted
 * value is handled. Type 0 reacts to user data by running the model's permission refresh. Type 1
 * reacts to a Boolean by reducing a RefreshUserState event. Any other type treats values as ad
 * events and logs analytics for clicks, expiry and paid revenue.
 */
package filelist2;

import com.dorvira.altoolslogin.MelberaUserData;

import ad.model.AdClickedEvent;
import ad.model.AdCollapsedEvent;
import ad.model.AdDisplayFailedEvent;
import ad.model.AdDisplayedEvent;
import ad.model.AdExpandedEvent;
import ad.model.AdExpiredEvent;
import ad.model.AdHiddenEvent;
import ad.model.AdHolder;
import ad.model.AdLoadFailedEvent;
import ad.model.AdLoadStartEvent;
import ad.model.AdLoadedEvent;
import ad.model.AdRevenuePaidEvent;
import ad.model.UserRewardedEvent;

import analytics.AnalyticsParams;
import app.util3.AppUtils;
import coroutines.Continuation;
import coroutines.intrinsics.CoroutineState;
import flowops.FlowCollector;
import kit.Unit;
import logging.Logger2;

public final class AdEventCollector implements FlowCollector {
    public final int type;
    public final FileListViewModel viewModel;

    public AdEventCollector(FileListViewModel holder, int flag) {
        this.type = flag;
        this.viewModel = holder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The branch is fixed per instance at construction, so one collector handles one kind of
        // flow.
        switch (type) {
            case 0: {
                MelberaUserData userData = (MelberaUserData) value;
                Object result = FileListViewModel.refreshPermission(this.viewModel, continuation);
                // If refreshPermission suspends, the COROUTINE_SUSPENDED marker is passed back so
                // the caller suspends too; any other result means the work finished, and Unit is
                // returned.
                return result != CoroutineState.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                ((Boolean) value).getClass();
                FileListViewModel holder = this.viewModel;
                // The current state is read just before reduce, so the event applies to the latest
                // value; a null Boolean has already failed the getClass call above with a
                // NullPointerException.
                Object state = holder.stateFlow.getValue();
                holder.reduce(RefreshUserState.instance, state);
                return Unit.INSTANCE;
            }
            default: {
                AdHolder adHolder = (AdHolder) value;

                boolean z = adHolder instanceof AdClickedEvent;

                AnalyticsParams analyticsParams = AnalyticsParams.INSTANCE;
                if (z) {
                    AppUtils.logAnalyticsEvent("a7_nat_com_click", analyticsParams);
                } else if (adHolder instanceof AdExpiredEvent) {
                    AppUtils.logAnalyticsEvent("a7_nat_com_expire", analyticsParams);
                    // Expiry is the only ad event that also changes state, by reducing
                    // PaywallAction.expired against the current state.
                    PaywallAction action = PaywallAction.expired;
                    FileListViewModel holder2 = this.viewModel;
                    holder2.reduce(action, holder2.stateFlow.getValue());
                } else if (adHolder instanceof AdRevenuePaidEvent) {
                    AppUtils.logAnalyticsEvent("a7_nat_com_paid", analyticsParams);
                } else if (!(adHolder instanceof AdCollapsedEvent) &&
                        !(adHolder instanceof AdDisplayFailedEvent) &&
                        !(adHolder instanceof AdDisplayedEvent) &&
                        !(adHolder instanceof AdExpandedEvent) &&
                        !(adHolder instanceof AdHiddenEvent) &&
                        !(adHolder instanceof AdLoadFailedEvent) &&
                        !(adHolder instanceof AdLoadStartEvent) &&
                        !(adHolder instanceof AdLoadedEvent) &&
                        !(adHolder instanceof UserRewardedEvent)) {
                    // Only types outside the listed ad events reach here; they are logged as
                    // unhandled, and null is returned instead of Unit.
                    Logger2.logUnhandledEvent();
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
