package com.bellatia.libjee.utils;

public final class CompatDisplayUtils extends DisplayUtils {


}
