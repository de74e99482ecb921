// Stand-in for AdColony's AdColonyV4VCReward.
package com.jirbo.adcolony;

public class ag {
    private final boolean success;
    private final String name;
    private final int amount;

    public ag(boolean success, String name, int amount) {
        this.success = success;
        this.name = name;
        this.amount = amount;
    }

    /** success */
    public boolean a() {
        return success;
    }

    /** name */
    public String b() {
        return name;
    }

    /** amount */
    public int c() {
        return amount;
    }
}
