package ad.result;

/**
 * Marks an activity on which the return ad (the ad shown when the app comes back from the
 * background) may be shown; DispatchFunction case 21 shows it only on such an activity.
 */
public interface ReturnAdHost {
}
