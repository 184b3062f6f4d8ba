/*
 * Checks the three thread classes c$1, c$2 and c$3, each built with a c and a URL, against a local
 * com.sun.net.httpserver server. The server records the request path, the query and the X-Click
 * header. The tests cover one request per thread, no request when b.a().g is true, and one entry
 * in the reported list per URL that cannot be reached. Both b.a().g and the reported list outlive
 * a test, so they are reset after each one.
 */
package com.inmobi.rendering.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inmobi.commons.core.configs.b;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClickThreadsTest {

    /**
     * Server handler threads append while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.add(ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("X-Click"));
            // A 204 status with length -1 sends headers and no body.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void reset() {
        server.stop(0);
        b.a().g = false;
        com.inmobi.commons.core.a.a.a().reported.clear();
    }

    /**
     * Threads run one after another: each is joined for up to 30 s before the next starts, which
     * keeps the order in seen equal to the order passed.
     */
    private static void run(Thread... threads) throws InterruptedException {
        for (Thread t : threads) {
            t.start();
            t.join(30000);
        }
    }

    @Test
    public void eachClickThreadPingsItsUrl() throws Exception {
        c manager = new c();
        run(new c$1(manager, base + "/http?n=1", true),
                new c$2(manager, base + "/map?n=2", Collections.singletonMap("X-Click", "yes")),
                new c$3(manager, base + "/webview?n=3", false));
        // Only the second thread is given a header map, so only its request carries X-Click and
        // the others record null.
        assertEquals(Arrays.asList("/http?n=1 null", "/map?n=2 yes", "/webview?n=3 null"), seen);
    }

    @Test
    public void aConfigWithGSetStopsEveryClick() throws Exception {
        b.a().g = true;
        c manager = new c();
        run(new c$1(manager, base + "/1", true), new c$2(manager, base + "/2", null), new c$3(manager, base + "/3", true));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void eachClickThreadReportsAClickItCannotPing() throws Exception {
        c manager = new c();
        // A string without a scheme fails for all three threads, and each failure must add exactly
        // one report.
        run(new c$1(manager, "bad url", true), new c$2(manager, "bad url", null), new c$3(manager, "bad url", true));
        assertEquals(3, com.inmobi.commons.core.a.a.a().reported.size());
    }
}
