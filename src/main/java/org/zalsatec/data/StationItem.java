/*
 * One stop of a train: its name with arrival, departure and stay times, all as text.
 */
package org.zalsatec.data;

public class StationItem {
	public String name, arriveTime, startTime, stayTime;
}
