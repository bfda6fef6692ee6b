/*
 * Holds one ad's fields as public values set by the caller, plus the MiriMexServerApi passed in at
 * construction.
 */
package com.mirimex.mirimex.server;

public final class AdItem {
	// ========================================================================
	final MiriMexServerApi api;

	// ========================================================================
	public AdItem(MiriMexServerApi api) {
		this.api = api;
	}

	public int adId;
	public String adRegDate;
	public String adLink;
	public String adImage;
	public String adContent;
	public String adTitle;
	public String adType;
	public String adLocation;
}
