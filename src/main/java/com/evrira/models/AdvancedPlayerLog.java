/*
 * Groups a player's level changes under one date and training type.
 */
package com.evrira.models;

import java.util.List;

public class AdvancedPlayerLog {
    public String date;
    public String training_type;
    public List<PlayerLevelLog> level_logs;
}
