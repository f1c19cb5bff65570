package com.dratavia.eventbus;

import com.dratavia.c.EventMessage;

/**
 * Event posted on the default EventBus; type 3 asks for login, type 4 means the token expired.
 * It is an EventMessage, so subscribers of EventMessage receive it.
 */
public class BasePostEvent extends EventMessage {

	public BasePostEvent(int type) {
		super(type);
	}
}
