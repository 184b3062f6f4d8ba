/*
 * Runs a background thread that passes a new h to the configs b.a() call, returns early when its g
 * flag is set, and otherwise wraps the stored URL and redirect flag in an a and hands it to the
 * manager through access$7900.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

public final class c$1
        extends Thread
{
    final c manager;
    final String url;
    final boolean followRedirects;
    
    public c$1(c manager, String url, boolean followRedirects)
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
            a clicks = new a(this.url, this.followRedirects, false, c.j.a + 1);
            c.access$7900(this.manager, clicks);
        }
        catch (Exception e)
        {
            // Any exception goes to the error reporter, so the thread ends without rethrowing.
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
        }
    }
}
