// Stand-in for the Facebook SDK's GraphResponse.
package com.facebook;

public class aj {
    private final FacebookRequestError error;

    public aj(FacebookRequestError error) {
        this.error = error;
    }

    /** getError: null when the request went through. */
    public FacebookRequestError a() {
        return error;
    }
}
