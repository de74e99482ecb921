package com.evrira.models;

public class ForumCategory{
    public String name;
    public int id;

    /**
     * This name becomes the display text wherever the category is shown through toString.
     */
    public String toString(){
        return name;
    }
}
