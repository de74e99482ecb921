/*
 * Reward status and value recorded against a pnr string.
 */
package com.evrira.models;

public class TicketGooseReward {

	public String pnr;
	public String status;
	public int reward_value;
	
}
