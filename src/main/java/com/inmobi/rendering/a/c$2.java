package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

import java.util.Map;

final class c$2
        extends Thread
{
    final c this$0;
    final String val$a;
    final Map val$b;
    final boolean val$c;
    
    c$2(c c, String s, Map map)
    {
        super();
        this.this$0 = c;
        this.val$a = s;
        this.val$b = map;
        this.val$c = true;
    }
    
    public final void run()
    {
        try
        {
            h config = new h();
            com.inmobi.commons.core.configs.b.a().a(config, null);
            // When the config's g flag is set, the thread ends without sending the click.
            if (config.g) {
                return;
            }
            // Unlike the other click threads, this one carries a Map, and its boolean is always
            // true from the constructor.
            a clicks = new a(this.val$a, this.val$b, this.val$c, c.j.a + 1);
            String tag = c.a_3;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Received click (");
            stringBuilder.append(clicks.b);
            stringBuilder.append(") for pinging over HTTP");
            c.access$7900(this.this$0, clicks);
            return;
        }
        catch (Exception msg)
        {
            String tag = c.a_3;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SDK encountered unexpected error in pinging click; ");
            stringBuilder.append(msg.getMessage());
            com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(msg));
        }
    }
}
