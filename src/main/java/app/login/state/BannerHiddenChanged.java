/*
 * Immutable MainEvent carrying a single boolean, the new banner-hidden value.
 */
package app.login.state;

public final class BannerHiddenChanged implements MainEvent { public final boolean value; public BannerHiddenChanged(boolean value) { super(); this.value = value; } }
