/*
 * ListCallback that only stores a LeftMenuFragment and declares no methods of its own.
 */
package app.explorer;

import ui.list.ListCallback;

public final class HostCallback implements ListCallback
{
	public final LeftMenuFragment host;

	public HostCallback(LeftMenuFragment host)
	{
		this.host = host;
	}
}
