package cn.ralvefen.otwooshop.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Money sums on decimal strings, so prices add up without the rounding errors of double. An empty
 * or null amount counts as 0 (a coupon that has not been chosen); results are rounded half up to
 * the given number of places, e.g. "37.50".
 */
public class BigDecimalUtil {

    public static String add(String v1, String v2, int scale) {
        return toDecimal(v1).add(toDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String sub(String v1, String v2, int scale) {
        return toDecimal(v1).subtract(toDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * v1 less v2, or 0 where v2 is the larger: the amount left to pay once a coupon worth more
     * than the goods is taken off.
     */
    public static String subNotBelowZero(String v1, String v2, int scale) {
        return toDecimal(v1).subtract(toDecimal(v2)).max(BigDecimal.ZERO).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String mul(String v1, String v2, int scale) {
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Whether v1 is greater than v2 (equal amounts give false): a total above 0 is shown as it is,
     * a coupon whose least pay is above the sum can't be used.
     */
    public static boolean compare(String v1, String v2) {
        return toDecimal(v1).compareTo(toDecimal(v2)) > 0;
    }

    private static BigDecimal toDecimal(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }
}
