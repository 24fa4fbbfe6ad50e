package shapedata;

import com.google.crypto.tink.internal.e0_2;

public abstract class FillNames {
    /**
     * Keep this order, because each key is identified by its position in the list.
     */
    public static final e0_2 NAMES = e0_2.n("nm", "c", "o", "fillEnabled", "r", "hd");
}
