// Stand-in for the view-animation library's Techniques enum (second obfuscated copy, com.daimajia.a.a): maps onto com.a.a.a.b_2.
package com.daimajia.a.a;

public enum b_2 {
    StandUp, ZoomInLeft
}
