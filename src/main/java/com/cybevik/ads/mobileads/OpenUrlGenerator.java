package com.cybevik.ads.mobileads;

import android.content.Context;
import android.net.Uri;

import com.cybevik.ads.common.ClientMetadata;

/**
 * 生成 open 配置的地址 / builds the open-config URL: http://HOST/flute/open?aid=...
 * The string resource "flute_host", when the app has it, replaces the given host.
 */
public class OpenUrlGenerator {
    private final Context context;

    public OpenUrlGenerator(Context context) {
        this.context = context;
    }

    public String generateUrlString(String host) {
        // getIdentifier answers 0 when the app has no such resource, so the host argument is kept.
        int id = context.getResources().getIdentifier("flute_host", "string", context.getPackageName());
        if (id != 0) {
            host = context.getString(id);
        }
        // Only the aid is URL-encoded; the host goes in as given.
        return "http://" + host + "/flute/open?aid="
                + Uri.encode(ClientMetadata.getInstance(context).getAid());
    }
}
