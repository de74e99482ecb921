// Stand-in for Facebook Audience Network's Ad interface, in its second rendering.
package com.facebook.ads;

public interface a_2 extends a {
}
