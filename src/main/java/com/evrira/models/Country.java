package com.evrira.models;

import java.util.List;

/**
 * A country with its regions and a registration flag; its name is its text form.
 */
public class Country {
    public int id;
    public String name;
    public boolean allowed_for_registration;
    public List<Region> regions;

    @Override
    public String toString() {
        return name;
    }
}
