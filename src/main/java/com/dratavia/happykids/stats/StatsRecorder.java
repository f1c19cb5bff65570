/*
 * Static entry points that build an ActionRecord stamped with the current time in seconds and hand
 * it to StatsStore for insertion. Variants add a period, a value, or a value and a type. Nothing
 * is sent here; StatsReporter later reads the stored rows and transmits them.
 */
package com.dratavia.happykids.stats;

public class StatsRecorder {

	public static void recordAction(int actionId) {
		ActionRecord actionRecord = new ActionRecord();
		actionRecord.setActionId(actionId);
		// Milliseconds become whole seconds before narrowing, so 1,234,567,890,123 ms is stored as
		// 1,234,567,890.
		long times = System.currentTimeMillis() / 1000;
		actionRecord.setActionTimes((int) times);
		if (StatsStore.getInstance() != null) {
			StatsStore.getInstance().insertAction(actionRecord);
		}
	}

	public static void recordActionWithPeriod(int actionId, Long period) {
		ActionRecord actionRecord = new ActionRecord();
		actionRecord.setActionId(actionId);
		long times = System.currentTimeMillis() / 1000;
		actionRecord.setActionTimes((int) times);
		// The period arrives in milliseconds and is truncated to seconds, so 2,500 becomes 2. A
		// null period throws on unboxing.
		actionRecord.setPeriod(period / 1000);
		if (StatsStore.getInstance() != null) {
			StatsStore.getInstance().insertAction(actionRecord);
		}
	}

	public static void recordActionWithValue(int actionId, String value) {
		ActionRecord actionRecord = new ActionRecord();
		actionRecord.setActionId(actionId);
		long times = System.currentTimeMillis() / 1000;
		actionRecord.setActionTimes((int) times);
		actionRecord.setActionValue(value);
		if (StatsStore.getInstance() != null) {
			StatsStore.getInstance().insertAction(actionRecord);
		}
	}

	public static void recordActionWithValueAndType(int actionId, String value, String type) {
		ActionRecord actionRecord = new ActionRecord();
		actionRecord.setActionId(actionId);
		long times = System.currentTimeMillis() / 1000;
		actionRecord.setActionTimes((int) times);
		actionRecord.setActionValue(value);
		actionRecord.setActionType(type);
		if (StatsStore.getInstance() != null) {
			StatsStore.getInstance().insertAction(actionRecord);
		}
	}
}
