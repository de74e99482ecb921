// Stand-in for Facebook Audience Network's AdSize.
package com.facebook.ads;

public enum k {
    BANNER_320_50
}
