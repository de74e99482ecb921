package com.evrira.models;

public class ForumCategory{
    /** Category ids the bottom menu opens directly. */
    public static final int EVRIRA_WORLD_CATEGORY = 1;
    public static final int HW_OUT_OF_THE_FOREST_SOCIAL_CATEGORY = 2;
    public String name;
    public int id;

    /**
     * This name becomes the display text wherever the category is shown through toString.
     */
    public String toString(){
        return name;
    }
}
