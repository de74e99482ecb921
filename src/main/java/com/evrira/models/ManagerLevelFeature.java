/*
 * Holds one manager level feature's title and description text.
 */
package com.evrira.models;

public class ManagerLevelFeature {
    public String title;
    public String description;
}
