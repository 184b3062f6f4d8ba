// Stand-in for the InMobi SDK's click record (com.inmobi.rendering.a.a): the URL to ping, how, and how many tries.
package com.inmobi.rendering.a;

import java.util.Map;

public class a {
    public final String b;
    final boolean followRedirects;
    final boolean inWebView;
    final Map<?, ?> headers;
    final int attempts;

    public a(String url, boolean followRedirects, boolean inWebView, int attempts) {
        this(url, null, followRedirects, inWebView, attempts);
    }

    /** A click pinged over HTTP; the map's entries go out as request headers. */
    public a(String url, Map headers, boolean followRedirects, int attempts) {
        this(url, headers, followRedirects, false, attempts);
    }

    private a(String url, Map<?, ?> headers, boolean followRedirects, boolean inWebView, int attempts) {
        this.b = url;
        this.headers = headers;
        this.followRedirects = followRedirects;
        this.inWebView = inWebView;
        this.attempts = attempts;
    }
}
