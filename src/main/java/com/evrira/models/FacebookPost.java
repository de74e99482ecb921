package com.evrira.models;

/**
 * A Facebook post's image, link, message, creation time, and like and comment counts, all
 * defaulting to empty or zero.
 */
public class FacebookPost {
    public String image = "";
    public String fb_url = "";
    public String message = "";
    public int created_at = 0;
    public int likes_count = 0;
    public int comments_count = 0;
}
