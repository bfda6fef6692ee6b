/*
 * Receives the outcome of a user lookup: a success flag, number, sex and birth year.
 */
package com.mirimex.mirimex.server;

public interface UserInfoCallback {
    void onUserFetched(boolean success, String number, String sex, int birthYear);
}
