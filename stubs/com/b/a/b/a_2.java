// Stand-in for socket.io's Emitter (io.socket.emitter.Emitter) under its obfuscated name; hands on to the real one.
package com.b.a.b;

import io.socket.emitter.Emitter;

public class a_2 {
    protected final Emitter emitter;

    protected a_2(Emitter emitter) {
        this.emitter = emitter;
    }

    /** Emitter.Listener */
    public interface a_3 {
        void call(Object... args);
    }

    /** on(event, listener) */
    public a_2 a(String event, final a_3 listener) {
        emitter.on(event, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                listener.call(args);
            }
        });
        return this;
    }

    /** off(): removes all listeners */
    public a_2 a() {
        emitter.off();
        return this;
    }
}
