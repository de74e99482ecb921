package com.evrira.models;

/**
 * A match order choice whose label is its text form and whose type is its key.
 */
public class DefaultMatchOrderType {
    public String label;
    public String type;

    @Override
    public String toString() {
        return label;
    }
}
