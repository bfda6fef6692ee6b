/*
 * Plain holder for one record (id, read count, title, date and content text), tied to the server
 * API object that created it.
 */
package com.mirimex.mirimex.server;

public final class HzRecord {
	// ========================================================================
	final MiriMexServerApi api;
	
	// ========================================================================
	public HzRecord(MiriMexServerApi api) {
		this.api = api;
	}
	
	public int noticeId;
    public int readCount;
    public String title;
    public String date;
    public String content;
}
