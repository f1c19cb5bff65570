/*
 * Persistent row for one tracked user action, mapped by its annotations to table
 * dratavia_kids_statistic. StatsRecorder fills and inserts it, and StatsReporter reads it back,
 * sends it and deletes it by id.
 */
package com.dratavia.happykids.stats;

import com.dratavia.ahibernate.annotation.Column;
import com.dratavia.ahibernate.annotation.Id;
import com.dratavia.ahibernate.annotation.Table;

@Table(name = "dratavia_kids_statistic")
public class ActionRecord {

	/**
	 * StatsReporter uses this key as the "id" value when deleting a record after sending it.
	 */
	@Id
	private Long id;

	@Column(name = "actionId")
	private Integer actionId;

	/**
	 * Time of the action in seconds since the epoch, narrowed to int by StatsRecorder.
	 */
	@Column(name = "actionTimes")
	private Integer actionTimes;

	@Column(name = "actionValue")
	private String actionValue;

	@Column(name = "actionType")
	private String actionType;

	/**
	 * Duration in whole seconds; StatsRecorder divides the caller's milliseconds by 1000.
	 */
	@Column(name = "period")
	private Long period;

	public Integer getActionId(){
		return actionId;
	}

	public Integer getActionTimes(){
		return actionTimes;
	}

	public String getActionType() {
		return actionType;
	}

	public String getActionValue() {
		return actionValue;
	}

	public Long getId() {
		return id;
	}

	public Long getPeriod() {
		return period;
	}

	public void setActionId(Integer actionId) {
		this.actionId = actionId;
	}

	public void setActionTimes(Integer actionTimes) {
		this.actionTimes = actionTimes;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPeriod(Long period) {
		this.period = period;
	}
}
