/*
 * Holds a list of forum posts as a single container object.
 */
package com.evrira.models;

import java.util.List;

public class ForumList {

    public List<ForumPost> posts;

}
