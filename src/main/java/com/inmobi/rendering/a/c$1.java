package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

public final class c$1
        extends Thread
{
    final c val$c;
    final String val$a;
    final boolean val$b;
    
    public c$1(c c, String s, boolean z)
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
            // Stops here when the fetched config's g flag is set, so no click object is built and
            // nothing is pinged.
            if (config.g) {
                return;
            }
            // The last argument is one more than c.j.a; the third argument false here separates
            // this path from the WebView one.
            a clicks = new a(this.val$a, this.val$b, false, c.j.a + 1);
            String tag = c.a_3;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Received click (");
            stringBuilder.append(clicks.b);
            stringBuilder.append(") for pinging over HTTP");
            c.access$7900(this.val$c, clicks);
            return;
        }
        catch (Exception msg)
        {
            String tag2 = c.a_3;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("SDK encountered unexpected error in pinging click; ");
            stringBuilder2.append(msg.getMessage());
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(msg));
        }
    }
}
