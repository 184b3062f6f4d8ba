package com.cybevik.ads.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 拉取 open 配置 / fetches the open config (GET) and parses it into an FSOpenResponse.
 */
public class FSOpenRequest extends Request<FSOpenResponse> {

    public interface Listener extends Response.ErrorListener {
        void onSuccess(FSOpenResponse response);
    }

    private final Listener listener;

    public FSOpenRequest(String url, Listener listener) {
        // The listener is also Volley's error listener, so network failures and ParseErrors reach
        // onErrorResponse.
        super(Method.GET, url, listener);
        this.listener = listener;
        // the config is fetched fresh each time
        setShouldCache(false);
    }

    @Override
    protected Response<FSOpenResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // A null cache entry, so nothing is kept for this answer.
            return Response.success(FSOpenResponse.parse(response), null);
        } catch (Exception e) {
            // Any failure, whether a bad charset name or bad JSON, is delivered as a ParseError
            // rather than thrown.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(FSOpenResponse response) {
        listener.onSuccess(response);
    }
}
