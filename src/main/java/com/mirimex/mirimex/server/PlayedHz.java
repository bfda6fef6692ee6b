/*
 * Holds one played-Hz entry from the server list (hz id, play id, user id and registration date
 * text), plus the API object that created it.
 */
package com.mirimex.mirimex.server;

public final class PlayedHz {
	// ========================================================================
	final MiriMexServerApi api;
	
	// ========================================================================
	public PlayedHz(MiriMexServerApi api) {
		this.api = api;
	}
	
	public int hzId;
	public int playId;
	public int userId;
	public String playRegDate;
}
