package com.vallafen.user.common.commonutil;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Null, empty or only blanks.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String str) {
        return str != null && Pattern.matches("^1\\d{10}$", str);
    }

    public static boolean isEmail(String str) {
        return str != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
    }

    /**
     * A password of 6 to 16 letters, digits or symbols (no blanks).
     */
    public static boolean isStringRegular(String str) {
        return str != null && Pattern.matches("^[\\x21-\\x7e]{6,16}$", str);
    }

    /**
     * An amount of money: digits with at most two decimals, e.g. "68" or "12.5".
     */
    public static boolean isAmount(String str) {
        return str != null && Pattern.matches("^\\d+(\\.\\d{1,2})?$", str);
    }
}
