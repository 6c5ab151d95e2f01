package com.lanvibex.bbyj.Utils;

import com.lanvibex.library_base.http.RequestAPIUtil;

import java.text.DecimalFormat;

/**
 * Null-safe conversions of the backend's loosely typed values.
 */
public class StringUtils {

    /** The text of the value, "" for null. */
    public static String StrTrim(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    /** The whole number in the value, 0 where there is none. */
    public static int StrTrimInt(Object value) {
        String text = StrTrim(value);
        if (text.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                // This is the fallback for decimals: "12.9" gives 12, cut toward zero, and "abc"
                // gives 0.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** The number in the value with at most two decimals, "0" where there is none. */
    public static String StrTrimFloat(Object value) {
        double number;
        try {
            // Null or "" becomes "" first, which throws NumberFormatException and so becomes 0.
            number = Double.parseDouble(StrTrim(value));
        } catch (NumberFormatException e) {
            number = 0;
        }
        // "0.##" rounds to two decimals and drops trailing zeros: 3.456 gives "3.46" and 5.0 gives
        // "5".
        return new DecimalFormat("0.##").format(number);
    }

    /** A path of the backend made into a full URL; a full URL stays as it is. */
    public static String setUrl(String url) {
        String text = StrTrim(url);
        // Anything starting with "http", including "https", is kept as it is.
        if (text.length() == 0 || text.startsWith("http")) {
            return text;
        }
        String base = RequestAPIUtil.getBaseUrl();
        // A leading slash is dropped so it is not doubled after the base URL.
        return text.startsWith("/") ? base + text.substring(1) : base + text;
    }

    /** A phone number in a name hides its middle four digits. */
    public static String phoneNumberName(String name) {
        // This matches 11 digits starting with 1: "13812345678" becomes "138****5678".
        return StrTrim(name).replaceAll("(1\\d{2})\\d{4}(\\d{4})", "$1****$2");
    }
}
