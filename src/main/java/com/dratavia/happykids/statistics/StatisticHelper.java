/*
 * Builds a StatisticItem stamped with the current time in whole seconds and hands it to the
 * running StatisticService, which either queues it for sending or stores it. The three overloads
 * differ only in whether they also set the action value and the action type.
 */
package com.dratavia.happykids.statistics;

/**
 * 统计帮助类
 */
public class StatisticHelper {
    public static void postStatistic(int actionId){
        StatisticItem mStatisticItem = new StatisticItem();
        mStatisticItem.setActionId(actionId);
        // The time is epoch milliseconds divided by 1000 and cast to int, so 12345678 ms becomes
        // 12345.
        mStatisticItem.setActionTimes((int) (System.currentTimeMillis() / 1000));

        // When the service is not running, getInstance returns null and the event is dropped
        // without being stored.
        if(StatisticService.getInstance()!=null) {
            StatisticService.getInstance().addStatisticTask(mStatisticItem);
        }
    }

    public static void postStatistic(int actionId,String content){
        StatisticItem mStatisticItem = new StatisticItem();
        mStatisticItem.setActionId(actionId);
        mStatisticItem.setActionTimes((int) (System.currentTimeMillis() / 1000));
        mStatisticItem.setActionValue(content);

        if(StatisticService.getInstance()!=null) {
            StatisticService.getInstance().addStatisticTask(mStatisticItem);
        }
    }

    public static void postStatistic(int actionId,String content,String type){
        StatisticItem mStatisticItem = new StatisticItem();
        mStatisticItem.setActionId(actionId);
        mStatisticItem.setActionTimes((int) (System.currentTimeMillis() / 1000));
        mStatisticItem.setActionValue(content);
        mStatisticItem.setActionType(type);

        if(StatisticService.getInstance()!=null) {
            StatisticService.getInstance().addStatisticTask(mStatisticItem);
        }
    }
}
