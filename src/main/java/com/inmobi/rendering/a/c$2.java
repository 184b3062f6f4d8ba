/*
 * Background thread that does the same as the other two click threads in this package but also
 * carries a header Map: it checks the g flag of a new h after the configs call and, when that flag
 * is clear, passes an a built from URL, headers and c.j.a + 1 to access$7900.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

import java.util.Map;

final class c$2
        extends Thread
{
    final c manager;
    final String url;
    final Map headers;
    final boolean followRedirects;
    
    c$2(c manager, String url, Map headers)
    {
        this.manager = manager;
        this.url = url;
        this.headers = headers;
        this.followRedirects = true;
    }
    
    public final void run()
    {
        try
        {
            h config = new h();
            com.inmobi.commons.core.configs.b.a().a(config, null);
            if (config.g) {
                return;
            }
            // Unlike the other click threads, this one carries a Map of headers, and it always
            // follows redirects.
            a clicks = new a(this.url, this.headers, this.followRedirects, c.j.a + 1);
            c.access$7900(this.manager, clicks);
        }
        catch (Exception e)
        {
            // Errors never escape run; they are handed to the reporter instead.
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
        }
    }
}
