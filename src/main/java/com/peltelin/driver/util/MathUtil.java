/*
 * Rounds doubles through BigDecimal, so decimal rounding acts on the printed value rather than the
 * binary one.
 */
package com.peltelin.driver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /** Rounds half up to at most the given number of fraction digits. */
    public static double round(double value, int maxFractionDigits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Double.toString gives "2.675", so round(2.675, 2) yields 2.68. A negative digit count
        // rounds left of the point, so round(125, -1) yields 130.
        return new BigDecimal(Double.toString(value)).setScale(maxFractionDigits, RoundingMode.HALF_UP).doubleValue();
    }
}
