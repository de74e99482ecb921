// Stand-in for socket.io's IO (io.socket.client.IO) under its obfuscated name; hands on to the real one.
package com.b.a.g.a;

import io.socket.client.IO;
import java.net.URISyntaxException;

public class b_2 {
    /** IO.socket(uri) */
    public static w a(String uri) throws URISyntaxException {
        return new w(IO.socket(uri));
    }
}
