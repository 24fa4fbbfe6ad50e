/*
 * Immutable MainEvent carrying a single boolean, the new landscape-mode value.
 */
package app.login.state;

public final class LandscapeModeChanged implements MainEvent { public final boolean value; public LandscapeModeChanged(boolean value) { super(); this.value = value; } }
