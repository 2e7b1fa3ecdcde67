package com.danikula.videocache;

import android.content.Context;

/**
 * Stands in for AndroidVideoCache's local caching proxy (not served). It keeps no cache: the
 * player is given the original URL, a working proxy-less answer.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
