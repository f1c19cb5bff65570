/*
 * Fetches a session id as a Callable, so the lookup can run on an executor. On each call it asks
 * the SessionService for a sid, passing the stored refresh flag and the request's session filter.
 */
package com.alibaba.cchannel.rpc;

import com.alibaba.cchannel.session.plugin.SessionService;

import java.util.concurrent.Callable;

final class SidFetchTask implements Callable<String> {
    final boolean forceRefresh;
    final ServiceRequest request;
    final SessionService service;
    final AbstractRPCServiceClient client;

    SidFetchTask(AbstractRPCServiceClient client, SessionService service, boolean forceRefresh, ServiceRequest request) {
        this.client = client;
        this.service = service;
        this.forceRefresh = forceRefresh;
        this.request = request;
    }

    @Override
    public final String call() {
        return service.getSid(forceRefresh, request.getSessionFilter());
    }
}
