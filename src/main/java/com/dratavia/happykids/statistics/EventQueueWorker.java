package com.dratavia.happykids.statistics;

import android.os.SystemClock;

/**
 * Runs on the service's handler thread and never returns, so that thread does no other work.
 */
class EventQueueWorker implements Runnable{

    final StatisticService service;

    EventQueueWorker(StatisticService service) {
        this.service = service;
    }


    @Override
    public void run(){
        boolean loop = true;
        while (loop){
            // Sends at most one event per second, and only while the client is connected.
            if(service.pendingEvents.size()>0 && service.client.isConnected()){
                ActionRecord action = service.pendingEvents.removeFirst();
                service.sendActionEvent(action);
            }
            SystemClock.sleep(1000);
        }

    }
}
