/*
 * Evaluates left < right, where right is a number and left is a number or a numeric string. It
 * returns Boolean true or false, or null when an operand can't be compared. The public lessThan
 * turns the left value into an int, long, float or double, parsing strings as floats. A private
 * overload then picks the comparison by the right value's type under Java's numeric promotion.
 * Unsupported types and unparsable strings are reported through ImageLog before null is returned.
 */
package com.bytedance.adsdk.zmn.fs.expr.operator;

import job.state.ImageLog;

import util.CommonUtils;

public class LessThanOperator {

    /**
     * Numeric types are tested before String, so only a String left is parsed. The left type
     * chosen here decides the promotion, as with 3 < 3.5 giving true through the int path.
     */
    public static Object lessThan(Object left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return lessThan(((Number) left).intValue(), right);
        } else if (left instanceof Long) {
            return lessThan(((Long) left).longValue(), right);
        } else if (left instanceof Float) {
            return lessThan(((Float) left).floatValue(), right);
        } else if (left instanceof Double) {
            return lessThan(((Double) left).doubleValue(), right);
        } else if (left instanceof String) {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as NaN or 1e3.
            // Parsing as float can round, so the string 16777217 compares as 16777216f.
            try {
                return lessThan(Float.parseFloat((String) left), right);
            } catch (NumberFormatException e) {
                final String tip = "This type of addition operation is not supported";
                ImageLog.reportError(left.getClass().getName() + tip);
            }
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(left.getClass().getName() + tip);
        }
        return null;
    }

    /**
     * Short and Byte right values compare as int; an int against a long widens exactly.
     */
    private static Object lessThan(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    private static Object lessThan(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    /**
     * A left of NaN, for example parsed from the string NaN, makes every comparison false, so the
     * result is Boolean false, not null.
     */
    private static Object lessThan(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }

    private static Object lessThan(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left < right.intValue();
        } else if (right instanceof Long) {
            return left < right.longValue();
        } else if (right instanceof Float) {
            return left < right.floatValue();
        } else if (right instanceof Double) {
            return left < right.doubleValue();
        } else {
            final String tip = "This type of addition operation is not supported";
            ImageLog.reportError(CommonUtils.numberClassNameWith(right, tip));
        }
        return null;
    }
}
