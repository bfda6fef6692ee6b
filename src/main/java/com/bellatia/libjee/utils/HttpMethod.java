/*
 * Int codes for four kinds of request, numbered 0 to 3.
 */
package com.bellatia.libjee.utils;

public final class HttpMethod {

    public static final int GET = 0;
    public static final int POST = 1;
    public static final int DOWNLOAD = 2;
    public static final int UPLOAD = 3;

}
