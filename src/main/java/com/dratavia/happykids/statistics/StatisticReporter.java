/*
 * Static entry points that build a StatisticItem for an action code, stamp it with the current
 * time in whole seconds, optionally attach a text value, and queue it on the StatisticService
 * singleton; with no service instance the event is dropped.
 */
package com.dratavia.happykids.statistics;

public class StatisticReporter {

    public static void reportAction(int actionId) {
        StatisticItem actionRecord = new StatisticItem();
        actionRecord.setActionId(actionId);
        // Milliseconds divided by 1000 and cast to int, e.g. 1700000000123 becomes 1700000000.
        actionRecord.setActionTimes((int) (System.currentTimeMillis() / 1000));
        if (StatisticService.getInstance() != null) {
            StatisticService.getInstance().addStatisticTask(actionRecord);
        }
    }

    public static void reportActionWithValue(int actionId,String value) {
        StatisticItem actionRecord = new StatisticItem();
        actionRecord.setActionId(actionId);
        actionRecord.setActionTimes((int) (System.currentTimeMillis() / 1000));
        actionRecord.setActionValue(value);
        if (StatisticService.getInstance() != null) {
            StatisticService.getInstance().addStatisticTask(actionRecord);
        }
    }
}
