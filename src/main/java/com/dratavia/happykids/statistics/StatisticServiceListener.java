/*
 * Connection-state listener for the statistics service: when the reported state is 2, marked below
 * as connection established, it has the service read its locally stored statistics; other states
 * are ignored.
 */
package com.dratavia.happykids.statistics;

import com.dratavia.mtlib.client.StateEvent;
import com.dratavia.mtlib.client.StateListener;

class StatisticServiceListener extends StateListener {
    final StatisticService service;

    StatisticServiceListener(StatisticService service) {
        this.service = service;
    }


    @Override
    public void onStateChanged(StateEvent stateChangeEvent) {

        int state = stateChangeEvent.getState();
        switch (state) {
            // 连接建立成功
            case 2:
                service.readLocalStat();
                break;
        }
    }
}
