package com.app.utils;

/**
 * String checks that need no Android classes.
 */
public class TextUtil {

    public static boolean isEmpty(String value) {
        // Whitespace is not empty: " " returns false.
        return value == null || value.length() == 0;
    }
}
