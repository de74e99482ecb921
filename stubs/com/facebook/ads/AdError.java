// Stand-in for Facebook Audience Network's AdError, in its long-named rendering.
package com.facebook.ads;

public class AdError extends h {
}
