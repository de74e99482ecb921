/*
 * Holds a team's chosen setup for a match: batting and bowling positions, keeper, captain, toss,
 * target, powerplay over and five aggression settings. It also supplies the fixed label and value
 * lists a picker needs. Each label list pairs index by index with its value list, so a selected
 * index maps straight to the value to store.
 */
package com.evrira.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchOrder {
    public List<BowlingPosition> bowling_positions;
    public List<BattingPosition> batting_positions;
    public int wicket_keeper_id;
    public int toss;
    public int captain_id;
    public int batting_first_target;
    public int powerplay_over;
    public int aggression_order_group_1 = -1;
    public int aggression_order_group_2 = -1;
    public int aggression_order_group_3 = -1;
    public int aggression_order_group_4 = -1;
    public int aggression_order_group_5 = -1;

    public static List<String> getPowerplayLabels()
    {
        List<String> powerplayLabels = new ArrayList<String>();
        // Builds sixteen entries for start overs 1 to 16, each labelled as a five-over window. i =
        // 3 gives 'Over 3 - 7', and the matching value at that index is 3.
        for(int i = 1; i <= 16; i++)
        {
            int secondVal = i + 4;
            String powerplayLabelString = "Over " + i + " - " + secondVal;
            powerplayLabels.add(powerplayLabelString);
        }
        return powerplayLabels;
    }

    public static List<Integer> getPowerplayValues()
    {
        List<Integer> powerplayValues = new ArrayList<Integer>();
        for(int i = 1; i <= 16; i++)
        {
            int firstVal = i;
            powerplayValues.add(firstVal);
        }
        return powerplayValues;
    }

    public static String[] getPowerplayLabelsArray()
    {
        List<String> powerplayLabels = getPowerplayLabels();
        return powerplayLabels.toArray(new String[powerplayLabels.size()]);
    }

    public static List<String> getAftLabels()
    {
        List<String> aftLabels = new ArrayList<String>();
        // Index 0 pairs with the value 0 from getAftValues. The other 25 entries run from 60 to
        // 300 in steps of 10.
        aftLabels.add("As many possible");
        for(int i = 60; i <= 300; i += 10)
        {
            aftLabels.add(Integer.toString(i));
        }
        return aftLabels;
    }

    public static List<Integer> getAftValues()
    {
        List<Integer> aftValues = new ArrayList<Integer>();
        aftValues.add(0);
        for(int i = 60; i <= 300; i += 10)
        {
            aftValues.add(i);
        }
        return aftValues;
    }

    public static String[] getAftLabelsArray()
    {
        List<String> aftLabels = getAftLabels();
        return aftLabels.toArray(new String[aftLabels.size()]);
    }

    public List<Integer> getAggressionOrderValues() {

        // Returns a fixed-size list of the groups in order 1 to 5, where -1 remains for any group
        // never assigned. Changing the list does not change the fields.
        return Arrays.asList(
            aggression_order_group_1,
            aggression_order_group_2,
            aggression_order_group_3,
            aggression_order_group_4,
            aggression_order_group_5);
    }
}
