package com.mirimex.mirimex.server;

public interface PlayStatusListener {
    public void onResult(boolean success, String uri, int playId, int hzId);
}
