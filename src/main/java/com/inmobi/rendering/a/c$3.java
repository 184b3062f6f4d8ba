package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

public final class c$3
        extends Thread
{
    final c val$c;
    final String val$a;
    final boolean val$b;
    
    public c$3(c c, String s, boolean z)
    {
        super();
        this.val$c = c;
        this.val$a = s;
        this.val$b = z;
    }
    
    public final void run()
    {
        try
        {
            h config = new h();
            com.inmobi.commons.core.configs.b.a().a(config, null);
            // A set g flag in the loaded config ends the thread before any click is built.
            if (config.g) {
                return;
            }
            // The third argument true marks this click for pinging in a WebView, matching the log
            // text below.
            a clicks = new a(this.val$a, this.val$b, true, c.j.a + 1);
            String tag = c.a_3;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Received click (");
            stringBuilder.append(clicks.b);
            stringBuilder.append(") for pinging in WebView");
            c.access$7900(this.val$c, clicks);
            return;
        }
        catch (Exception msg)
        {
            String tag2 = c.a_3;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("SDK encountered unexpected error in pinging click over WebView; ");
            stringBuilder2.append(msg.getMessage());
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(msg));
        }
    }
}
