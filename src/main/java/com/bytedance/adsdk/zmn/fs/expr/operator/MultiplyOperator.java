/*
 * Multiplies two boxed numbers under Java's binary numeric promotion. The public multiply
 * dispatches on the left value's type and a private overload on the right's; Short and Byte count
 * as int, and the product is boxed as the wider type. Integer products wrap on overflow and
 * floating products go to Infinity. Unsupported Number types are reported through ImageLog and the
 * result is null.
 */
package com.bytedance.adsdk.zmn.fs.expr.operator;

import job.state.ImageLog;

import util.CommonUtils;

public class MultiplyOperator {

    /**
     * Int times int stays int: 65536 * 65536 wraps to 0, while 65536 * 65536L gives 4294967296L
     * because the Long right widens the product.
     */
    private static Object multiply(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        } else if (right instanceof Long) {
            return left * right.longValue();
        } else if (right instanceof Float) {
            return left * right.floatValue();
        } else if (right instanceof Double) {
            return left * right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * Long products wrap too: Long.MAX_VALUE * 2 gives -2.
     */
    private static Object multiply(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        } else if (right instanceof Long) {
            return left * right.longValue();
        } else if (right instanceof Float) {
            return left * right.floatValue();
        } else if (right instanceof Double) {
            return left * right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A float product past the float range becomes Infinity: 1e38f * 10 gives Infinity as a Float,
     * whereas a Double right keeps it finite.
     */
    private static Object multiply(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        } else if (right instanceof Long) {
            return left * right.longValue();
        } else if (right instanceof Float) {
            return left * right.floatValue();
        } else if (right instanceof Double) {
            return left * right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A double left always yields a Double, and multiplying by NaN gives NaN.
     */
    private static Object multiply(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left * right.intValue();
        } else if (right instanceof Long) {
            return left * right.longValue();
        } else if (right instanceof Float) {
            return left * right.floatValue();
        } else if (right instanceof Double) {
            return left * right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * The left value's type picks the overload, so a Short times a Byte comes back as an Integer.
     */
    public static Object multiply(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return multiply(left.intValue(), right);
        } else if (left instanceof Long) {
            return multiply(left.longValue(), right);
        } else if (left instanceof Float) {
            return multiply(left.floatValue(), right);
        } else if (left instanceof Double) {
            return multiply(left.doubleValue(), right);
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(left, tip));
        }
        return null;
    }
}
