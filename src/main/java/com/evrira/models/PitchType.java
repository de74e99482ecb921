/*
 * A pitch type. toString returns the name so lists can show it, and getTrimmedName removes every '
 * Wicket'.
 */
package com.evrira.models;

public class PitchType {
    public int id;
    public String name;
    public String description;

    @Override
    public String toString()
    {
        return name;
    }

    public String getTrimmedName()
    {
        return name.replace(" Wicket", "");
    }
}
