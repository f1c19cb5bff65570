/*
 * Background loop that drains the service's pending statistics list one item per pass, taking the
 * head item under the list's lock only when the list is non-empty and the sender reports a
 * connection.
 */
package com.dratavia.happykids.statistics;

import android.os.SystemClock;

class EventQueueWorker implements Runnable{

    final StatisticService service;

    EventQueueWorker(StatisticService service) {
        this.service = service;
    }


    @Override
    public void run(){
        boolean loop = true;
        while (loop){
            StatisticItem action = null;
            synchronized (service.tasklist) {
                if(service.tasklist.size()>0 && service.mPTSenderManager.IsConnected()){
                    action = service.tasklist.removeFirst();
                }
            }
            // The send runs outside the synchronized block, so threads adding tasks never wait on
            // it.
            if (action != null) {
                service.sendStat(action);
            }
            // Sleeps after every pass, whether or not an item was sent, which limits sending to
            // about one item per second.
            SystemClock.sleep(1000);
        }

    }
}
