package com.dratavia.happykids.statistics;

import com.dratavia.ahibernate.annotation.Table;
import com.dratavia.happykids.stats.ActionRecord;

/**
 * 统计项: the action row under the name the statistics service uses. Its columns are
 * stats.ActionRecord's (the table the stats recorder fills too); the table name is repeated here
 * because the annotation is not inherited.
 */
@Table(name = "dratavia_kids_statistic")
public class StatisticItem extends ActionRecord {
}
