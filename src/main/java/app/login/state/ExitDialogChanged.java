/*
 * Immutable MainEvent carrying a single boolean, the new exit-dialog value.
 */
package app.login.state;

public final class ExitDialogChanged implements MainEvent { public final boolean value; public ExitDialogChanged(boolean value) { super(); this.value = value; } }
