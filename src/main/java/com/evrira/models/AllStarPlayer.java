/*
 * Holds one all-star player and builds display names by stripping line breaks, shortening to an
 * initial when the name has a space, and adding captain and keeper suffixes.
 */
package com.evrira.models;

public class AllStarPlayer {
    public int player_team_id;
    public int player_id;
    public String player_name;
    public String player_team_name;
    public int ability;
    public Boolean is_captain;
    public Boolean is_wicket_keeper;

    public String playerDisplayName() {
        String name = player_name.replaceAll("(\\r|\\n)", "");

        // Both flags must be non-null here and in suffixName, since unboxing a null Boolean throws
        // NullPointerException.
        if (is_captain) {
            name = name + " (c)";
        }

        if (is_wicket_keeper) {
            name = name + " (wk)";
        }

        // Suffixes are added before shortening, but only a space within the name itself triggers
        // shortening: "Raj (c)" stays "Raj (c)".
        int index = name.indexOf(" ");
        // Example: for "Ravi Kumar (c)" the space at 4 is below 14 - 4 = 10, so the result is "R.
        // Kumar (c)".
        if (index != -1 && index < name.length() - suffixName().length()) {
            name = name.charAt(0) + ". " + name.substring(index + 1);
        }
        return name;
    }

    public String playerName() {
        String name = player_name.replaceAll("(\\r|\\n)", "");

        int index = name.indexOf(" ");
        if (index != -1) {
            name = name.charAt(0) + ". " + name.substring(index + 1);
        }
        return name;
    }

    public String suffixName() {
        String name = "";

        if (is_captain) {
            name = name + " (c)";
        }

        if (is_wicket_keeper) {
            name = name + " (wk)";
        }

        return name;
    }

    public float stars() {
        // Ability is scaled by one twentieth as a float, so ability 90 gives 4.5 stars.
        return (float) ability / 20;
    }
}
