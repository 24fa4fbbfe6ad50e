/*
 * Implements a drawing callback on a DrawingScope: kind 0 does nothing, and any other kind fills
 * the whole scope with the default colour.
 */
package app.lambdas;

import core.UnitValue;

import drawing.DrawStyle;
import drawing.DrawingScope;

import graphics.Colors;

import jvmsupport.LambdaBase;

import functions.OneArgFunction;

public final class PointLambda extends LambdaBase implements OneArgFunction {

    public static final PointLambda UNIT = new PointLambda(1, 0);
    public static final PointLambda TRANSLATE = new PointLambda(1, 1);
    public final int kind;

    public PointLambda(int existingIndex, int kind) {
        super(existingIndex);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0: {
                DrawingScope context = (DrawingScope) argument;
                return UnitValue.INSTANCE;
            }
            default: {
                DrawingScope memory = (DrawingScope) argument;
                long color = Colors.DEFAULT_COLOR;
                long size = memory.getSize();
                // Width and height are packed as float bits in the high and low halves of the size
                float width = Float.intBitsToFloat((int) (size >> 32));
                int zero = (int) 0L;
                // Subtracting a zero origin leaves the size unchanged, so a 100 by 50 scope is
                // filled with a 100 by 50 rectangle, repacked the same way.
                float offsetWidth = width - Float.intBitsToFloat(zero);
                float offsetHeight = Float.intBitsToFloat((int) (size & 0xffffffffL)) - Float.intBitsToFloat(zero);
                memory.fillRect(color,
                        (long) Float.floatToRawIntBits(offsetWidth) << 32 | Float.floatToRawIntBits(offsetHeight) & 0xffffffffL,
                        DrawStyle.FILL);
                return UnitValue.INSTANCE;
            }
        }
    }
}
