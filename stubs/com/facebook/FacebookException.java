// Stand-in for the Facebook SDK's FacebookException, in its long-named rendering (a q, so both
// renderings of the callback can take it).
package com.facebook;

public class FacebookException extends q {
    public FacebookException(String message) {
        super(message);
    }
}
