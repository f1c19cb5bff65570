/*
 * Counts clicks per view id and hands each counted click to the subclass, dropping a tracked
 * view's click when it comes within 300 ms of its last accepted one. Before any counting, a click
 * whose view tag is a reprinted Discovery with reprint status "0" shows a toast and stops.
 * finishClick lowers a view's count by one, never below zero, so the subclass can mark a counted
 * action as done.
 */
package com.dratavia.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.Discovery;

import java.util.HashMap;

/**
 * A click listener that ignores repeated clicks on the same view within a short delay and counts the clicks.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    final String tag = DebouncedClickListener.class.getSimpleName();
    final Long delayMillis = 300l;
    /**
     * Keyed by view id, so views sharing an id, including views that have none, share one count
     * and one timestamp.
     */
    private HashMap<Integer, Integer> clickCounts = new HashMap<Integer, Integer>();
    private HashMap<Integer, Long> lastClickTimes = new HashMap<Integer, Long>();

    public abstract boolean shouldTrackClick(View view);

    public abstract void onClickCounted(View view, int count);

    public final void finishClick(View view) {
        if (clickCounts.containsKey(view.getId())) {
            int count = clickCounts.get(view.getId()) - 1;
            count = count < 0 ? 0 : count;
            clickCounts.put(view.getId(), count);
            Logger.debug(tag, "onFinish,count = " + count);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast requires the tag to be a Discovery or null.
        Discovery discovery = (Discovery) view.getTag();
        if (discovery != null && "1".equals(discovery.getIs_reprint())) {
            if (discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())) {
                ToastUtils.showToast("原文已删除或关闭，无法点赞");
                return;
            }
        }
        if (shouldTrackClick(view)) {
            if (lastClickTimes.containsKey(view.getId())) {
                // The stored time moves only on accepted clicks, e.g. clicks at 0, 200 and 350 ms:
                // 200 is dropped and 350 is accepted since 350 - 0 >= 300.
                if (System.currentTimeMillis() - lastClickTimes.get(view.getId()) < delayMillis) {
                    Logger.debug(tag, "delay click");
                    return;
                } else {
                    lastClickTimes.put(view.getId(), System.currentTimeMillis());
                }
            } else {
                lastClickTimes.put(view.getId(), System.currentTimeMillis());
            }
        }

        int count;
        if (clickCounts.containsKey(view.getId())) {
            count = clickCounts.get(view.getId()) + 1;
            clickCounts.put(view.getId(), count);
        } else {
            count = 1;
            clickCounts.put(view.getId(), count);
        }
        Logger.debug(tag, "onClick,count = " + count);
        onClickCounted(view, count);
    }
}
