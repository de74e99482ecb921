/*
 * Pairs a name with a string-to-string map; the constructor stores both references as given,
 * without copying.
 */
package com.evrira.models;

import java.util.Map;

public class Feature {

    public String name;
    public Map<String, String> title_description_map;

    public Feature(String name, Map<String, String> title_description_map){
        this.name = name;
        this.title_description_map = title_description_map;
    }

}
