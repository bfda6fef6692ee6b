/*
 * Holds a static int and a static name, starting at -1 and null.
 */
package com.bellatia.libjee.utils;

public class SystemInfoCache {

    private static int cachedValue = -1;
    private static String cachedName = null;

}
