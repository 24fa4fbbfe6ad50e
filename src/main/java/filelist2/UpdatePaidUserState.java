/*
 * Event carrying whether the user is a paying one, with equality and hashing on that single flag.
 */
package filelist2;

public final class UpdatePaidUserState implements FileListEvent {
    public final boolean isPaidUser;

    public UpdatePaidUserState(boolean z) {
        this.isPaidUser = z;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UpdatePaidUserState)) {
            return false;
        }
        UpdatePaidUserState updatePaidUserState = (UpdatePaidUserState) object;
        boolean equal = this.isPaidUser == updatePaidUserState.isPaidUser;
        return equal;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which keeps hashing consistent
        // with equals on the flag.
        return Boolean.hashCode(this.isPaidUser);
    }

    @Override
    public final String toString() {
        // For true, this builds UpdatePaidUserState(isPaidUser=true).
        StringBuilder sb = new StringBuilder("UpdatePaidUserState(isPaidUser=");
        sb.append(this.isPaidUser);
        sb.append(")");
        return sb.toString();
    }
}
