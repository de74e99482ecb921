/*
 * Dashboard timer data. Each counter (form, alliance, youth, line-up, current and next training
 * block, and f5) comes as a time left, a fill percentage and a text label.
 */
package com.evrira.models;

public class DashBoardTeamRecords {
    /**
     * Identifies the running training block; the fill fields are floats with no range enforced
     * here.
     */
    public int current_training_block_id;
    public String form_counter_text;
    public int form_counter_time_left;
    public float form_fill_percentage;
    public String alliance_counter_text;
    public int alliance_counter_time_left;
    public float alliance_counter_fill_percentage;
    public int youth_counter_time_left;
    public float youth_counter_fill_percentage;
    public String youth_counter_text;
    public int set_line_up_counter_time_left;
    public float set_line_up_fill_percentage;
    public float current_training_block_fill_percentage;
    public int current_training_block_time_left;
    public float next_training_block_fill_percentage;
    public int next_training_block_time_left;
    public String current_training_block_text;
    public String next_training_block_text;
    public String set_line_up_text;
    /**
     * set_line_up_match_id defaults to -1 and f5_counter_text to "f5".
     */
    public int set_line_up_match_id = -1;
    public int f5_counter_time_left;
    public String f5_counter_text = "f5";
    public float f5_fill_percentage;
}
