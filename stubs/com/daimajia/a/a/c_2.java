// Stand-in for the view-animation library's YoYo composer (second obfuscated copy, com.daimajia.a.a): hands on to com.a.a.a.c_2.
package com.daimajia.a.a;

public class c_2 {
    // AnimatorCallback
    public interface b_2 extends com.a.a.a.c_2.b_2 {
    }

    // with(technique)
    public static com.a.a.a.c_2.AnimationComposer a(com.daimajia.a.a.b_2 technique) {
        return com.a.a.a.c_2.a(com.a.a.a.b_2.valueOf(technique.name()));
    }
}
