/*
 * Base holder that stores the position a row was last bound to.
 */
package app.ui.filelist;

public abstract class ItemViewHolder {

    public int position = 0;

}
