/*
 * Immutable snapshot of five main-screen flags plus one derived flag, isBannerHiddenOrLandscape,
 * which the constructor computes so it always matches its inputs. copy builds a changed instance
 * from a bit mask. equals, hashCode and toString cover only the five stored flags.
 */
package app.login.state;

public final class MainState {

  public final boolean isAdRemoved;
  public final boolean isBannerHidden;
  public final boolean isBannerHiddenOrLandscape;
  public final boolean isLandscapeMode;
  public final boolean isSearchMode;
  public final boolean isExitDialogVisible;

  public MainState(
      boolean isAdRemoved,
      boolean isBannerHidden,
      boolean isLandscapeMode,
      boolean isSearchMode,
      boolean isExitDialogVisible) {
    this.isAdRemoved = isAdRemoved;
    this.isBannerHidden = isBannerHidden;
    this.isLandscapeMode = isLandscapeMode;
    this.isSearchMode = isSearchMode;
    this.isExitDialogVisible = isExitDialogVisible;
    this.isBannerHiddenOrLandscape = isLandscapeMode || isBannerHidden;
  }

  /**
   * Each mask bit takes one field from main instead of the argument: 1 is isAdRemoved, 2
   * isBannerHidden, 4 isLandscapeMode, 8 isSearchMode and 16 isExitDialogVisible. Example: mask 27
   * (1+2+8+16) keeps everything but landscape, so copy(s, false, true, false, false, 27) is s with
   * isLandscapeMode true.
   */
  public static MainState copy(
      MainState main,
      boolean isAdRemoved,
      boolean isLandscapeMode,
      boolean isSearchMode,
      boolean isExitDialogVisible,
      int mask) {
    // isBannerHidden is set to true unless it is taken from main
    boolean isBannerHidden = true;

    if ((mask & 1) != 0) {
      isAdRemoved = main.isAdRemoved;
    }

    if ((mask & 2) != 0) {
      isBannerHidden = main.isBannerHidden;
    }

    if ((mask & 4) != 0) {
      isLandscapeMode = main.isLandscapeMode;
    }

    if ((mask & 8) != 0) {
      isSearchMode = main.isSearchMode;
    }

    if ((mask & 16) != 0) {
      isExitDialogVisible = main.isExitDialogVisible;
    }

    return new MainState(isAdRemoved, isBannerHidden, isLandscapeMode, isSearchMode, isExitDialogVisible);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MainState)) {
      return false;
    } else {
      MainState that = (MainState) other;
      if (this.isAdRemoved != that.isAdRemoved) {
        return false;
      } else if (this.isBannerHidden != that.isBannerHidden) {
        return false;
      } else if (this.isLandscapeMode != that.isLandscapeMode) {
        return false;
      } else if (this.isSearchMode != that.isSearchMode) {
        return false;
      } else {
        return this.isExitDialogVisible == that.isExitDialogVisible;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Builds a 31-multiplier polynomial over the five flags in field order, using the same fields
    // equals compares, so equal states hash alike.
    int result = Boolean.hashCode(this.isAdRemoved) * 31 + Boolean.hashCode(this.isBannerHidden);
    result = (result * 31 + Boolean.hashCode(this.isLandscapeMode)) * 31 + Boolean.hashCode(this.isSearchMode);
    result = result * 31;
    return Boolean.hashCode(this.isExitDialogVisible) + result;
  }

  @Override
  public final String toString() {
    // The derived isBannerHiddenOrLandscape is not printed because it follows from the printed
    // fields.
    return new StringBuilder("MainState(isAdRemoved=")
            .append(this.isAdRemoved)
            .append(", isBannerHidden=")
            .append(this.isBannerHidden)
            .append(", isLandscapeMode=")
            .append(this.isLandscapeMode)
            .append(", isSearchMode=")
            .append(this.isSearchMode)
            .append(", isExitDialogVisible=")
            .append(this.isExitDialogVisible)
            .append(")").toString();
  }
}
