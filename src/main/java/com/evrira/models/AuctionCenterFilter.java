package com.evrira.models;

/**
 * associated_resource_id, seek_left and seek_right stay -1 unless a constructor sets them.
 * selection_value starts at 0.
 */
public class AuctionCenterFilter {
    public String name, type;
    public int resource_id, associated_resource_id = -1, seek_left = -1, seek_right = -1;
    public String selected_value;
    public int selection_value = 0;
    public int[] associated_resource_ids;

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
    }
    
    public AuctionCenterFilter(String name, String type, int resource_id, int[] associated_resource_ids)  {
        this.name = name;
        this.type = type;
        this.resource_id = resource_id;
        this.associated_resource_ids = associated_resource_ids;
    }

    /**
     * No resource id is taken here, so resource_id stays 0 and only the id array is set.
     */
    public AuctionCenterFilter(String name, String type, int[] associated_resource_ids) {
        this.name = name;
        this.type = type;
        this.associated_resource_ids = associated_resource_ids;
    }
}
