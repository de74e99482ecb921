/*
 * Holds a manager level with its features.
 */
package com.evrira.models;

import java.util.List;

public class ManagerLevel {

    public String name;
    public int number;
    public List<ManagerLevelFeature> features;

    public float stars(){
        // Half the number as a float: 7 gives 3.5.
        return (float) number / 2;
    }

}
