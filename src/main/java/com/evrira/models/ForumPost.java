/*
 * Describes one forum post with its category, author, counts, pinned and regular comments and the
 * current user's permissions, plus text for sharing it.
 */
package com.evrira.models;

import java.util.List;

public class ForumPost {
    public String forum_post_mobile_path;

    public ForumCategory category;
    public User user;
    public int id;
    public String title;
    public String truncated_title;
    public String screenshot_url;
    public String content;
    public String activity_time_string;

    public int likes_count;
    public String like_message;
    public Boolean can_current_user_like;

    public int replies_count;
    public int new_replies_count;
    public Boolean has_more_comments;

    public List<ForumComment> pinned_comments;
    public List<ForumComment> comments;

    public Boolean is_current_user_subscribed;
    public Boolean can_current_user_comment;
    public Boolean can_current_user_edit;

    public String getShareUrl(){
        // The link is built only from id, so no other field needs to be set.
        return "http://cricketgame.example/discussionForum/"+id;
    }

    public String getShareDescription(){
        // Returns title unchanged, including null.
        return title;
    }

}
