/*
 * Pool room entry with a message, its user and whether credits are available.
 */
package com.evrira.models;

public class PoolRoomManager {
	public String pool_message;
	public User user;
	public boolean has_credits;
}
