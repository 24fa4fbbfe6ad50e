/*
 * Immutable ShortCutAdapter carrying one paid-user flag. Two instances are equal exactly when
 * their flags match, and the hash is Boolean.hashCode of that flag.
 */
package app.fileselect;

public final class UpdatePaidUserState implements ShortCutAdapter {
  public final boolean isPaidUser;

  public UpdatePaidUserState(boolean isPaidUser) {
    this.isPaidUser = isPaidUser;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    return (obj instanceof UpdatePaidUserState) && this.isPaidUser == ((UpdatePaidUserState) obj).isPaidUser;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(this.isPaidUser);
  }

  @Override
  public final String toString() {
    return "UpdatePaidUserState(isPaidUser=" + this.isPaidUser + ")";
  }
}
