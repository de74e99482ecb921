/*
 * Holds one game manual category's id, name and icon name.
 */
package com.evrira.models;

public class GameManualCategory {
    public int id;
    public String name;
    public String icon_name;
}
