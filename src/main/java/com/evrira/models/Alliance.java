/*
 * Holds an alliance's identity, founder, members, and current finance and MRP totals.
 */
package com.evrira.models;

import java.util.List;

public class Alliance {
    public int id;
    public String name;
    public String description;
    public String division_type, registration_type;
    public User founder_user;
    /**
     * rank defaults to -1 until a value is assigned.
     */
    public int rank = -1;
    public List<AllianceUser> members;
    public int current_finance;
    public int current_mrp;
}
