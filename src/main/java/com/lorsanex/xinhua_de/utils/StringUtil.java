/*
 * Blank check that treats null, empty and whitespace-only strings alike.
 */
package com.lorsanex.xinhua_de.utils;

public class StringUtil {
    /** null、空串或只有空白时为true */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
