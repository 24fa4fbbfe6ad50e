/*
 * Routes values from three flows into ItemListViewModel, with the route chosen by collectorType at
 * construction. User data changes run the availability check, and reload triggers reduce a
 * ReloadEvent against the current UI state. Ad events are logged through AdAnalytics, and an
 * expiry also reduces AD_EXPIRED. Every path returns Unit except a suspended check and an unlisted
 * ad event.
 */
package app.fileselect;

import com.dorvira.altoolslogin.MelberaUserData;

import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdEvent;
import ad.data.AdExpanded;
import ad.data.AdExpired;
import ad.data.AdHidden;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.AdLoaded;
import ad.data.AdRevenuePaid;
import ad.data.UserRewarded;
import app.ads.AdAnalytics;
import assertions.AppAssertions;
import core.Unit;
import coroutines.Continuation;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

public final class EventCollector implements FlowCollector {
  // 0: user data changes, 1: reload triggers, otherwise: ad events.
  public final int collectorType;
  public final ItemListViewModel viewModel;

  public EventCollector(ItemListViewModel itemListViewModel, int collectorType) {
    this.collectorType = collectorType;
    this.viewModel = itemListViewModel;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation) {
    switch (this.collectorType) {
      case 0: {
        MelberaUserData userData = (MelberaUserData) obj;
        // When checkAvailability suspends, its COROUTINE_SUSPENDED marker is handed back unchanged
        // so collection suspends with it. Otherwise Unit is returned.
        Object checkAvailability =
            ItemListViewModel.checkAvailability(this.viewModel, continuation);
        if (checkAvailability == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return checkAvailability;
        }
        return Unit.INSTANCE;
      }
      case 1: {
        ((Boolean) obj).booleanValue();
        ItemListViewModel itemListViewModel = this.viewModel;
        Object value = itemListViewModel.uiState.getValue();
        itemListViewModel.reduce(ReloadEvent.INSTANCE, value);
        return Unit.INSTANCE;
      }
      default: {
        AdEvent event = (AdEvent) obj;
        boolean isClick = event instanceof AdClicked;
        ItemListViewModel itemListViewModel = this.viewModel;
        if (isClick) {
          // Clicks log the network name from the event's adInfo. The final integer argument
          // differs per event and is passed through as given.
          AdAnalytics.logEvent(itemListViewModel.adAnalytics, "click", ((AdClicked) event).adInfo.networkName, null, null, null, 56);
        } else if (event instanceof AdExpired) {
          AdAnalytics.logEvent(itemListViewModel.adAnalytics, "expire", null, null, null, null, 60);
          itemListViewModel.reduce(ViewEvent.AD_EXPIRED, itemListViewModel.uiState.getValue());
        } else if (event instanceof AdRevenuePaid) {
          AdAnalytics.logEvent(itemListViewModel.adAnalytics, "paid", null, null, ((AdRevenuePaid) event).revenue, null, 44);
        } else if (!(event instanceof AdCollapsed) && !(event instanceof AdDisplayFailed) && !(event instanceof AdDisplayed)
            && !(event instanceof AdExpanded) && !(event instanceof AdHidden) && !(event instanceof AdLoadFailed)
            && !(event instanceof AdLoadStart) && !(event instanceof AdLoaded) && !(event instanceof UserRewarded)) {
          AppAssertions.noWhenBranchMatched();
          return null;
        }
        return Unit.INSTANCE;
      }
    }
  }
}
