/*
 * Decimal arithmetic with rounding for the exam report (accuracy) and the course screen's local
 * study progress.
 */
package com.talrivel.saas.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
    public static double divide(double a, double b, int scale) {
        if (b == 0) return 0;
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double a, double b, int scale) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The number as text with `scale` decimals, e.g. (66.666, 0) gives "67". */
    public static String setScale(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
