/*
 * Computes the Java remainder of two boxed numbers, dispatching on the left value's type and then
 * the right's, with Short and Byte treated as int. The result is boxed as the wider of the two
 * types. The sign follows the dividend: -7 % 3 gives -1 and 7 % -3 gives 1. A zero divisor throws
 * ArithmeticException when both operands are integral, while a float or double zero divisor gives
 * NaN. Unsupported Number types are reported through ImageLog and give null.
 */
package com.bytedance.adsdk.zmn.fs.expr.operator;

import job.state.ImageLog;

import util.CommonUtils;

public class ModOperator {
    /**
     * Integer.MIN_VALUE % -1 gives 0 rather than overflowing; an int left with a Long right gives
     * a Long.
     */
    private static Object mod(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A long left gives a Long or wider, so 10L % 3 gives Long 1.
     */
    private static Object mod(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A float left gives a Float unless the right is a Double: 5.5f % 2 gives 1.5f.
     */
    private static Object mod(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * Floating remainder keeps the dividend's sign too: -7.5 % 2 gives -1.5.
     */
    private static Object mod(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left % right.intValue();
        } else if (right instanceof Long) {
            return left % right.longValue();
        } else if (right instanceof Float) {
            return left % right.floatValue();
        } else if (right instanceof Double) {
            return left % right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * Short and Byte dividends take the int path, so the result is never a Short or Byte.
     */
    public static Object mod(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return mod(left.intValue(), right);
        } else if (left instanceof Long) {
            return mod(left.longValue(), right);
        } else if (left instanceof Float) {
            return mod(left.floatValue(), right);
        } else if (left instanceof Double) {
            return mod(left.doubleValue(), right);
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(left, tip));
        }
        return null;
    }
}
