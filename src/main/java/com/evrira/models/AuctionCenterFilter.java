/*
 * Describes one auction-center filter: a name, a type string and one or more resource ids. Each
 * constructor sets a different subset of fields and leaves the rest at their defaults. The
 * constructor taking a selected value also fills the age picker choices when the type is
 * DIALOG_YRS or DIALOG_DAYS.
 */
package com.evrira.models;

public class AuctionCenterFilter {
    public String name, type;
    /**
     * associated_resource_id, seek_left and seek_right start at -1; only associated_resource_id is
     * set by a constructor, while the seek bounds are left for callers to assign.
     */
    public int resource_id, associated_resource_id = -1, seek_left = -1, seek_right = -1;
    public String selected_value;
    public int selection_value = 0;
    public int[] associated_resource_ids;
    public String dialog_name;
    /**
     * dialog_name and selection_values stay null except for the two age dialog types.
     */
    public CharSequence[] selection_values;

    public AuctionCenterFilter(String name, String type, int resource_id) {
        this.name = name;
        this.type = type;
        this.resource_id = resource_id;
    }

    public AuctionCenterFilter(String name, String type, int resource_id, int associated_resource_id) {
        this.name = name;
        this.type = type;
        this.resource_id = resource_id;
        this.associated_resource_id = associated_resource_id;
    }

    public AuctionCenterFilter(String name, String type, int resource_id, String selected_value) {
        this.name = name;
        this.type = type;
        this.resource_id = resource_id;
        this.selected_value = selected_value;
        // The age pickers list their placeholder first, then years 17 to 34 or days 0 to 69 (a
        // player year has 70 days).
        if (type.equals("DIALOG_YRS") || type.equals("DIALOG_DAYS")) {
            boolean years = type.equals("DIALOG_YRS");
            dialog_name = years ? "Age (Years)" : "Age (Days)";
            // 19 slots hold the placeholder plus 18 years, and 71 slots hold the placeholder plus
            // 70 days.
            selection_values = new CharSequence[years ? 19 : 71];
            selection_values[0] = years ? "Yrs" : "Days";
            // Index 1 maps to 17 years or 0 days; index 18 maps to 34 years, and index 70 maps to
            // 69 days.
            for (int i = 1; i < selection_values.length; i++)
                selection_values[i] = (years ? i + 16 : i - 1) + "";
        }
    }
    
    public AuctionCenterFilter(String name, String type, int resource_id, int[] associated_resource_ids)  {
        this.name = name;
        this.type = type;
        this.resource_id = resource_id;
        this.associated_resource_ids = associated_resource_ids;
    }

    /**
     * No resource_id is taken here, so it stays 0.
     */
    public AuctionCenterFilter(String name, String type, int[] associated_resource_ids) {
        this.name = name;
        this.type = type;
        this.associated_resource_ids = associated_resource_ids;
    }
}
