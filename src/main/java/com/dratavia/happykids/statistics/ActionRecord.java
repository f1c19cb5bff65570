/*
 * Plain entity mapped by its annotations to the dratavia_kids_statistic table, one row per tracked
 * action, holding a row key, the action's numeric code, an integer times field and an optional
 * text value, each of the last three bound to a column of the same name.
 */
package com.dratavia.happykids.statistics;

import com.dratavia.ahibernate.annotation.Column;
import com.dratavia.ahibernate.annotation.Id;
import com.dratavia.ahibernate.annotation.Table;

/**
 * 行为跟踪对象
 */
@Table(name = "dratavia_kids_statistic")
public class ActionRecord {


    @Id
    private Long id;

    @Column(name = "actionId")
    private Integer actionId;

    @Column(name = "actionTimes")
    private Integer actionTimes;

    @Column(name = "actionValue")
    private String actionValue;

    public Integer getActionId() {
        return actionId;
    }

    public Integer getActionTimes() {
        return actionTimes;
    }

    public String getActionValue() {
        return actionValue;
    }

    public Long getId() {
        return id;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public void setActionTimes(Integer actionTimes) {
        this.actionTimes = actionTimes;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
