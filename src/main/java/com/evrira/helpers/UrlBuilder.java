/*
 * Assembles API request URLs. A builder made by one of the two factories calls build, which sets
 * the scheme, host and path segments, appends any caller parameters, and then adds version code,
 * auth token and app type as query parameters. The static scheme, host, version and path values
 * are shared by every instance. The latest Uri.Builder is kept in a field that the append methods
 * write to, so getBuilder must run before them.
 */
package com.evrira.helpers;

import android.content.Context;
import android.net.Uri;

import com.evrira.EvriraAuthUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class UrlBuilder {
    public static String API_SCHEME = "https";
    public static String API_HOST = "game.example";
    public static String API_VERSION = "apiThree";
    public static String API_PATH = "";
    public EvriraAuthUtil authUtil;
    public Uri.Builder urlBuilder;
    public int version_code;
    public boolean authRequired = true;

    public static UrlBuilder helper(EvriraAuthUtil authUtil){
        UrlBuilder urlBuilder = new UrlBuilder();
        urlBuilder.authUtil = authUtil;
        urlBuilder.version_code = ApplicationHelper.getAppVersion(authUtil.context);
        return urlBuilder;
    }

    /**
     * Leaves authUtil unset and authRequired false, so appendAuthToken adds nothing for these
     * builders.
     */
    public static UrlBuilder nonAuthenticatedUriBuilder(Context context){
        UrlBuilder urlBuilder = new UrlBuilder();
        urlBuilder.authRequired = false;
        urlBuilder.version_code = ApplicationHelper.getAppVersion(context);
        return urlBuilder;
    }

    public Uri.Builder getBuilder(String controller, String action){
        Uri.Builder urlBuilder = new Uri.Builder();
        // The pieces pass through removeNullAndEmpty. Each piece it returns becomes a path
        // segment, in the order path, version, controller, action.
        String[] parts = ApplicationHelper.removeNullAndEmpty(new String[]{API_PATH, API_VERSION, controller, action});
        urlBuilder = urlBuilder.scheme(API_SCHEME).authority(API_HOST);
        for(String part: parts)
            urlBuilder = urlBuilder.appendPath(part);
        this.urlBuilder = urlBuilder;
        return urlBuilder;
    }

    public void appendAuthToken(){
        if(authRequired)
            urlBuilder.appendQueryParameter("auth_token", authUtil.authToken);
    }

    public void appendVersionCode(){
        urlBuilder.appendQueryParameter("version_code", Integer.toString(version_code));
    }

    public void appendAppType(){
        urlBuilder.appendQueryParameter("app_type", "ANDROID");
    }

    public String build(String controller, String action){
        Uri.Builder builder = getBuilder(controller, action);
        appendVersionCode();
        appendAuthToken();
        appendAppType();
        return builder.build().toString();
    }

    /**
     * Each map supplies its "name" and "value" entries, as produced by getNameValueMap. These
     * parameters come before version_code, auth_token and app_type in the query.
     */
    public String build(String controller, String action, ArrayList<HashMap<String, String>> parameters){
        Uri.Builder builder = getBuilder(controller, action);
        for(HashMap<String, String> parameter : parameters)
            builder.appendQueryParameter(parameter.get("name"), parameter.get("value"));
        appendVersionCode();
        appendAuthToken();
        appendAppType();
        return builder.build().toString();
    }

    public HashMap<String, String> getNameValueMap(String name, String value){
        HashMap<String, String> nameValueMap = new HashMap<String, String>();
        nameValueMap.put("name", name);
        nameValueMap.put("value", value);
        return nameValueMap;
    }
}
