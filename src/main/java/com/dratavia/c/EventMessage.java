/*
 * Plain event payload for EventBus: an int type, which is 0 unless a constructor sets it, and an
 * optional Bundle, which is null unless given.
 */
package com.dratavia.c;

import android.os.Bundle;

/**
 * EventBus Message
 */
public class EventMessage {

    public EventMessage() {

    }
    public EventMessage(int type) {
        this.type = type;
    }
    public EventMessage(int type, Bundle data) {
        this.type =type;
        this.data = data;
    }

    public int type = 0;
    public Bundle data;
}
