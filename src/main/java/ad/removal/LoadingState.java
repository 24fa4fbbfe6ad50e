/*
 * A UiState with no fields, so every LoadingState equals every other; its hash is that of false
 * and its text reports rewardButtonEnabled as false.
 */
package ad.removal;

public final class LoadingState extends UiState {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "Loading(rewardButtonEnabled=false)";
    }
}
