/*
 * Adds two boxed numbers following Java's binary numeric promotion. The public add dispatches on
 * the left value's type to a private overload, which dispatches on the right value's type. The sum
 * is an Integer, Long, Float or Double matching the wider operand, with Short and Byte handled as
 * int. Any other Number type on either side is reported through ImageLog and the result is null,
 * which callers must be ready for.
 */
package com.bytedance.adsdk.zmn.fs.expr.operator;

import job.state.ImageLog;

import util.CommonUtils;

public class AddOperator {

    /**
     * Int plus int stays int and wraps on overflow: Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
     * An int plus a Long right, as in 2 + 3L, gives Long 5.
     */
    private static Object add(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * The int, short or byte right value widens to long, so the result is a Long unless the right
     * side is a Float or Double.
     */
    private static Object add(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A float left gives a Float unless the right is a Double: 1.5f + 2 gives 3.5f, while a large
     * long right may lose precision when widened to float.
     */
    private static Object add(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A double left always yields a Double.
     */
    private static Object add(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left + right.intValue();
        } else if (right instanceof Long) {
            return left + right.longValue();
        } else if (right instanceof Float) {
            return left + right.floatValue();
        } else if (right instanceof Double) {
            return left + right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * Short and Byte left values take the int path, so (short) 1 + (byte) 2 gives Integer 3, not a
     * Short.
     */
    public static Object add(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return add(left.intValue(), right);
        } else if (left instanceof Long) {
            return add(left.longValue(), right);
        } else if (left instanceof Float) {
            return add(left.floatValue(), right);
        } else if (left instanceof Double) {
            return add(left.doubleValue(), right);
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(left, tip));
        }
        return null;
    }
}
