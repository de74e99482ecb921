/*
 * Pairs an int id with a display string; toString returns only the value, so text rendering shows
 * the string, not the id.
 */
package com.evrira.models;

public class IdValuePair{

    public int id;
    public String value;

    public String toString(){
        return value;
    }

    public static IdValuePair newIdValuePair(int id, String value){
        IdValuePair pair = new IdValuePair();
        pair.id = id;
        pair.value = value;
        return pair;
    }
}
