// Stand-in for socket.io's Socket (io.socket.client.Socket) under its obfuscated name; hands on to the real one.
package com.b.a.g.a;

import com.b.a.b.a_2;
import io.socket.client.Socket;

public class w extends a_2 {
    private final Socket socket;

    w(Socket socket) {
        super(socket);
        this.socket = socket;
    }

    /** connect() */
    public w c() {
        socket.connect();
        return this;
    }

    /** emit(event, args) */
    public a_2 a(String event, Object... args) {
        socket.emit(event, args);
        return this;
    }
}
