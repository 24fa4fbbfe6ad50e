/*
 * Base for row holders whose type field starts at zero.
 */
package app.filelist;

public abstract class BaseViewHolder {
    public int type;

    public BaseViewHolder() {
        this.type = 0;
    }
}
