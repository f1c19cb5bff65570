/*
 * Gates clicks per view id: it refuses the click with a toast when the view's tag is a reprint
 * whose original is closed, optionally drops repeat clicks within 300 ms, and then counts the
 * accepted click. Subclasses decide through ifDelayClick whether the time gate applies and receive
 * each accepted click with its running count in onAbstractClick. Both maps are keyed by view id,
 * so views sharing an id share state, and onFinish must be called when a click's work ends so the
 * count drops again.
 */
package com.dratavia.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.Discovery;

import java.util.HashMap;

/**
 * 限制点击次数的Listener
 */
public abstract class LimitClickListener implements View.OnClickListener {
    final String TAG = LimitClickListener.class.getSimpleName();
    final Long DEFUALT_DELAY = 300L;
    //点击计数，控制是否允许点击
    private HashMap<Integer, Integer> aClickMap = new HashMap<Integer, Integer>();
    //点击时间，控制点击时间间隔
    private HashMap<Integer, Long> aDelayMap = new HashMap<Integer, Long>();

    @Override
    public void onClick(View v) {
        // The view's tag must be a Discovery or null; a tag of any other type fails this cast.
        Discovery discovery = (Discovery) v.getTag();
        if(discovery != null && "1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())){
            PTToast.show("原文已删除或关闭，无法点赞");
            return ;
        }
        //子类决定是否需要间隔点击
        if (ifDelayClick(v)) {
            // Only accepted clicks refresh the timestamp, so an ignored click does not extend the
            // wait: accepted at 1000 ms, a click at 1200 ms is dropped (offset 200 < 300), and one
            // at 1350 ms passes (offset 350).
            if (aDelayMap.containsKey(v.getId())) {
                Long time = aDelayMap.get(v.getId());
                Long offset = System.currentTimeMillis() - time;
                //300ms内再次点击忽略
                if (offset < DEFUALT_DELAY) {
                    PTLog.d(TAG, "delay click");
                    return;
                } else {
                    aDelayMap.put(v.getId(), System.currentTimeMillis());
                }
            } else {
                aDelayMap.put(v.getId(), System.currentTimeMillis());
            }
        }

        //计数
        int count = 1;
        // The count is the number of accepted clicks for this id not yet matched by onFinish,
        // including this one; the first click gives 1.
        if (aClickMap.containsKey(v.getId())) {
            count = aClickMap.get(v.getId());
            count++;
            aClickMap.put(v.getId(), count);
        } else {
            aClickMap.put(v.getId(), count);
        }

        PTLog.d(TAG, "onClick,count = " + count);

        onAbstractClick(v, count);

    }

    /**
     * 点击事件完成,计数减一
     *
     * @param v
     */
    public final void onFinish(View v) {
        // Ids that were never clicked are left alone, and the count is floored at 0, so extra
        // onFinish calls cannot push it negative.
        if (aClickMap.containsKey(v.getId())) {
            int count = aClickMap.get(v.getId());
            count--;
            count = count < 0 ? 0 : count;
            aClickMap.put(v.getId(), count);
            PTLog.d(TAG, "onFinish,count = " + count);
        }

    }

    /**
     * 判读是否需要拦截delay点击
     * @param view
     * @return
     */
    public abstract boolean ifDelayClick(View view);
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract /////////////////////////////////////////////////////////////////////////////////////
    public abstract void onAbstractClick(View v, int nCount);
}
