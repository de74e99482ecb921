/*
 * Wraps a list of points log entries, as one page of points history.
 */
package com.evrira.models;

import java.util.List;

public class PointsLogList {
	public List<PointsLog> logs;
}
