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
	public String serveUrl;
	public String clickUrl;
	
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
	
	/**
	 * An ad the server offered: the served image becomes the landscape url, the other values are
	 * kept for the report.
	 */
	public ZeroGamesRequestResponse(int campaign_id, String serve_id, String asset_url, String serve_url, String click_url, String plakc_ad_id, String utc){
		this();
		success = true;
		campaignId = campaign_id + "";
		serveId = serve_id;
		landscapeUrl = asset_url;
		serveUrl = serve_url;
		clickUrl = click_url;
		plakcAdId = plakc_ad_id;
		this.utc = utc;
	}

}
