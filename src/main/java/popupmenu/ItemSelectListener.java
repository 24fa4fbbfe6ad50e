/*
 * Callback that receives the MenuItem2 passed on item selection.
 */
package popupmenu;

public interface ItemSelectListener {

    void onItemSelected(MenuItem2 item);
}
