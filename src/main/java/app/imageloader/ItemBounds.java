/*
 * Holds a mutable pair of ints whose meaning is fixed by the constructor used: the rotation
 * constructor stores a size with kind 0, which toString prints as horizontal x vertical, while
 * captureBounds overwrites the pair with a view's left and top edges.
 */
package app.imageloader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbgr;

/**
 * Pair of integer values (a size or a position); {@code kind} tells which use the instance serves.
 */
public final class ItemBounds {

    public final int kind;
    public int horizontal;
    public int vertical;

    /**
     * The two values are swapped when the rotation is not a multiple of 180 degrees.
     */
    public ItemBounds(int horizontal, int vertical, int rotation) {
        kind = 0;
        // For rotation 90 and input (640, 480) the fields become 480 and 640; rotations 0, 180 or
        // 360 keep the order, and -90 is swapped too, since -90 % 180 is not 0.
        if (rotation % 180 == 0) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        } else {
            this.horizontal = vertical;
            this.vertical = horizontal;
        }
    }

    public void captureBounds(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        horizontal = view.getLeft();
        vertical = view.getTop();
        view.getRight();
        view.getBottom();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return new StringBuilder(9).append(horizontal).append("x").append(vertical).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Stores both values unchanged, with no rotation swap.
     */
    public ItemBounds(int horizontal, int vertical, int kind, byte marker) {
        this.kind = kind;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public ItemBounds(zzbgr owner, int horizontal, int vertical) {
        kind = 4;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public ItemBounds(int kind) {
        this.kind = kind;
    }
}
