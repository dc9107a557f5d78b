/*
 * Converts yuan amounts to whole cents.
 */
package com.norvetro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算
 */
public class MoneyUtils {

    private MoneyUtils() {
    }

    /**
     * 元转分, 四舍五入到分
     */
    public static long yuanToCent(BigDecimal yuan) {
        // 12.345 becomes 1234.5 and rounds half up to 1235; a result beyond long range throws
        // ArithmeticException.
        return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }
}
