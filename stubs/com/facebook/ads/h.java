// Stand-in for Facebook Audience Network's AdError, in its short-named rendering.
package com.facebook.ads;

public class h {
}
