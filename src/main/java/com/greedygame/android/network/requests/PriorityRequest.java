/*
 * A Volley string request whose priority, form params and headers live on the object itself, so
 * callers fill params() and headers() before queueing and Volley reads them back through the
 * overrides.
 */
package com.greedygame.android.network.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class PriorityRequest extends StringRequest {

  private Request.Priority mPriority = Request.Priority.NORMAL;

  private RequestParams mParams;
  private RequestHeaders mHeaders;
  public PriorityRequest(int method, String url, Response.Listener<String> listener,
      Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);

    // 30 second timeout and zero Volley-level retries, so the 1.2 backoff multiplier never comes
    // into play; caching is off, so each queueing goes to the network.
    setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.2f));
    setShouldCache(false);
    mParams = new RequestParams();
    mHeaders = new RequestHeaders();
  }

  @Override public Priority getPriority() {
    return mPriority;
  }

  public void setPriority(Priority priority) {
    mPriority = priority;
  }


  @Override protected Map<String, String> getParams() {
    return mParams.getParamMap();
  }

  public RequestParams params(){
    return mParams;
  }

  @Override public HashMap<String, String> getHeaders() {
    return mHeaders.getHeaderMap();
  }

  public RequestHeaders headers(){
    return mHeaders;
  }

}
