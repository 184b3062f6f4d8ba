/*
 * Background thread like the one in c$1, except that the a it builds gets true as its third
 * argument; after the configs call on a new h it returns when g is set, else passes the a to the
 * manager through access$7900.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

public final class c$3
        extends Thread
{
    final c manager;
    final String url;
    final boolean followRedirects;
    
    public c$3(c manager, String url, boolean followRedirects)
    {
        this.manager = manager;
        this.url = url;
        this.followRedirects = followRedirects;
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
            // The third argument true marks this click for pinging in a WebView.
            a clicks = new a(this.url, this.followRedirects, true, c.j.a + 1);
            c.access$7900(this.manager, clicks);
        }
        catch (Exception e)
        {
            // Failures are reported here rather than thrown out of the thread.
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
        }
    }
}
