/*
 * Outcome kinds that HttpRequestTask passes to HttpCallback.onResult.
 */
package com.bellatia.libjee.utils;

public enum HttpNotifyType {

    HttpNotifyCode_Success,
    HttpNotifyCode_FileNotFound,
    HttpNotifyCode_NetworkFail,
    HttpNotifyCode_NoAuthFound,
    HttpNotifyCode_Cancel,

}
