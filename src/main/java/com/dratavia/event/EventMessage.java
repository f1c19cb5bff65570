/*
 * Plain event value: an int code (0 by default) and an optional Bundle payload that is null unless
 * given.
 */
package com.dratavia.event;

import android.os.Bundle;

public class EventMessage {
    public int code = 0;
    public Bundle data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(){}

    public EventMessage(int code, Bundle bundle) {
        this.code = code;
        this.data = bundle;
    }
}
