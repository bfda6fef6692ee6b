package com.mirimex.mirimex.server;

public final class HzRecord {
	// ========================================================================
	final MiriMexServerApi api;
	
	// ========================================================================
	public HzRecord(MiriMexServerApi api) {
		this.api = api;
	}
	
	public int hzId;
    public int playCount;
    public String name;		// 추임새 명.
    public String date;
    public String soundFileName;
}
