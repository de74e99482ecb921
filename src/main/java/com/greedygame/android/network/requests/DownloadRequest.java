/*
 * Downloads raw bytes with a single Volley GET. The constructor fixes one 30-second attempt and
 * turns caching off. parseNetworkResponse records the status code and passes the body through, and
 * deliverResponse hands it to the listener registered through onDownload. Headers added through
 * headers() before queuing are what getHeaders sends.
 */
package com.greedygame.android.network.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;

import java.util.Map;

public class DownloadRequest extends Request<byte[]> {

    // Listener for the downloaded bytes.
    private Listener<byte[]> mListener;

    // Priority of the given request. Default is Priority.NORMAL
    private Priority requestPriority = Priority.NORMAL;
    private int mStatusCode;

    // The request headers and parameters
    private final RequestHeaders headers;
    private final RequestParams params;

    public DownloadRequest(final String url, final ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        // With zero retries there is exactly one attempt limited to 30000 ms, so the 1.2 backoff
        // multiplier never comes into play.
        final int timeout = 30000;
        final int maxRetry = 0;
        final float multiplyPolicy = 1.2F;
        final RetryPolicy retryPolicy =
                new DefaultRetryPolicy(timeout, maxRetry, multiplyPolicy);
        setRetryPolicy(retryPolicy);
        setShouldCache(false);
        headers = new RequestHeaders();
        params = new RequestParams();
    }

    @Override
    protected void deliverResponse(final byte[] response) {
        // With no listener registered through onDownload, the downloaded bytes are dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers.getHeaderMap();
    }

    public RequestHeaders headers() {
        return headers;
    }

    public RequestParams params() {
        return params;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(final NetworkResponse response) {
        // getStatusCode returns 0 until a response has been parsed. The cache headers are parsed
        // here even though caching is off.
        mStatusCode = response.statusCode;
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public Priority getPriority() {
        return requestPriority;
    }

    public void setPriority(Priority priority) {
        requestPriority = priority;
    }

    public void onDownload(Listener<byte[]> listener) {
        mListener = listener;
    }
}
