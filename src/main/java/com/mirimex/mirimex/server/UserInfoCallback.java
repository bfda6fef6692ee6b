package com.mirimex.mirimex.server;

public interface UserInfoCallback {
    void onUserFetched(boolean v, String number, String sex, int birth);
}
