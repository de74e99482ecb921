// Stand-in for the Facebook SDK's FacebookException, in its short-named rendering.
package com.facebook;

public class q extends RuntimeException {
    public q(String message) {
        super(message);
    }
}
