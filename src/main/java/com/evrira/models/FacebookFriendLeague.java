package com.evrira.models;

import java.util.List;

/**
 * Pairs a league with a list of users.
 */
public class FacebookFriendLeague {
    public League league;
    public List<User> friends;
}
