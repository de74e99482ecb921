// Stand-in for AdColony's AdColonyAdListener (ad started / ad attempt finished).
package com.jirbo.adcolony;

public interface q {
    /** onAdColonyAdStarted */
    void a(a ad);

    /** onAdColonyAdAttemptFinished */
    void b(a ad);
}
