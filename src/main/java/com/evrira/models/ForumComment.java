/*
 * Carries one forum comment: author, text, like state, edit and moderation flags, position and the
 * users tagged in it. can_current_user_like is boxed and may be null.
 */
package com.evrira.models;

import java.util.List;

public class ForumComment {
    public User user;
    public int id;
    public String activity_time_string;
    public String content;
    public int likes_count;
    public String like_message;
    public Boolean can_current_user_like;
    public boolean can_edit_comment;
    public boolean is_deleted;
    public int comment_position;
    public boolean is_dev_comment;
    public boolean spam_marked;
    public List<User> comment_tags;
}
