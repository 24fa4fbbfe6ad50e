/*
 * Subtracts the right boxed number from the left under Java's binary numeric promotion. The public
 * subtract dispatches on the left value's type and a private overload on the right's; Short and
 * Byte count as int, and the difference is boxed as the wider type. Unsupported Number types are
 * reported through ImageLog and the result is null.
 */
package com.bytedance.adsdk.zmn.fs.expr.operator;

import job.state.ImageLog;

import util.CommonUtils;

public class SubtractOperator {

    /**
     * Int minus int wraps: Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE, while 5 - 2L gives Long
     * 3.
     */
    private static Object subtract(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        // Reached only after an unsupported right type has been reported.
        return null;
    }

    /**
     * An int right widens to long, so 10L - 3 gives Long 7.
     */
    private static Object subtract(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A float left gives a Float unless the right is a Double: 2.5f - 1 gives 1.5f.
     */
    private static Object subtract(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A double left always yields a Double: 5.0 - 2 gives 3.0.
     */
    private static Object subtract(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left - right.intValue();
        } else if (right instanceof Long) {
            return left - right.longValue();
        } else if (right instanceof Float) {
            return left - right.floatValue();
        } else if (right instanceof Double) {
            return left - right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * Short and Byte left values take the int path, so (byte) 1 - (byte) 2 gives Integer -1 rather
     * than a wrapped byte.
     */
    public static Object subtract(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return subtract(left.intValue(), right);
        } else if (left instanceof Long) {
            return subtract(left.longValue(), right);
        } else if (left instanceof Float) {
            return subtract(left.floatValue(), right);
        } else if (left instanceof Double) {
            return subtract(left.doubleValue(), right);
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(left, tip));
        }
        return null;
    }
}
