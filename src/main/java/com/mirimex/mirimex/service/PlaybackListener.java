package com.mirimex.mirimex.service;

// Callback registered through SoundService.setCallback
public interface PlaybackListener {
}
