package com.evrira.models;

/**
 * A cup stage whose display heading is derived from its name and number.
 */
public class CupStage {
    public String name;
    public int number;
    public int id;
    public Boolean is_group;

    public String getHeading() {
        String heading;
        // For KNOCKOUT, numbers 2 to 6 map to rounds of 512 down to 32, halving at each step; any
        // other number, including 1 and 7, yields "Round of 16".
        if (this.name.equals("KNOCKOUT")) {
            if (this.number == 2) {
                heading = "Round of 512";
            } else if (this.number == 3) {
                heading = "Round of 256";
            } else if (this.number == 4) {
                heading = "Round of 128";
            } else if (this.number == 5) {
                heading = "Round of 64";
            } else if (this.number == 6) {
                heading = "Round of 32";
            } else {
                heading = "Round of 16";
            }
        } else {
            // Only the first letter is upper-cased, so "GROUP" stays "GROUP" and "final" becomes
            // "Final"; an empty or null name throws.
            heading = this.name.substring(0, 1).toUpperCase() + this.name.substring(1);
        }

        return heading;
    }
}
