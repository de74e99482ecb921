package com.evrira.models;

public class ZeroGamesRequestResponse {
	public boolean success;
	public String source;
	public String utc;
	public String campaignId;
	public String serveId;
	public String plakcAdId;
	public String exposureCap;
	public String landscapeUrl;
	public String squareUrl;
	public String portraitUrl;
	
	/**
	 * Every string starts empty rather than null; success starts false.
	 */
	public ZeroGamesRequestResponse(){
		source = "";
		utc = "";
		campaignId = "";
		serveId = "";
		plakcAdId = "";
		exposureCap = "";
		landscapeUrl = "";
		squareUrl = "";
		portraitUrl = "";
	}
	
}
