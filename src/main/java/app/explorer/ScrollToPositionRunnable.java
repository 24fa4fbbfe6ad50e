/*
 * Selects a row in the tree list and scrolls the tree's container sideways so that the position of
 * index comes into view, using storedPosition as the width it checks against.
 */
package app.explorer;

public final class ScrollToPositionRunnable implements Runnable
{
	public final LeftMenuFragment host;
	public final int position;
	public final int index;

	public ScrollToPositionRunnable(LeftMenuFragment host, int position, int index)
	{
		this.host = host;
		this.position = position;
		this.index = index;
	}

	@Override
	public void run()
	{
		final LeftMenuFragment _fragment = host;
		final int itemIndex = position;

		if (itemIndex >= 0)
			_fragment.treeView.setSelection(itemIndex);

		final int left = _fragment.treeAdapter.positionOf(index);
		final int scrollX = _fragment.treeContainer.getScrollX();

		if (left == -1)
			return;

		// Example: with scrollX 300, left 200 and treeIndentPx 40, it scrolls to 160. With scrollX
		// 0, storedPosition 150 and left 200, it scrolls to 200. A left between scrollX and
		// scrollX + storedPosition leaves the scroll unchanged.
		if (scrollX > left)
		{
			final int point = left > _fragment.treeIndentPx ? left - _fragment.treeIndentPx : left;
			_fragment.treeContainer.scrollTo(point, _fragment.treeContainer.getScrollY());
			return;
		}
		else if (_fragment.storedPosition + scrollX < left)
		{
			_fragment.treeContainer.scrollTo(left, _fragment.treeContainer.getScrollY());
		}
	}
}
