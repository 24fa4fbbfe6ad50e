/*
 * Combines the drop, drag and remove callbacks into one interface.
 */
package ui.list;

public interface ListDragCallbacks extends DropCallback, DragCallback, RemoveCallback
{
}
