package com.alibaba.cchannel.plugin;

import android.content.Context;

import com.alibaba.cchannel.core.task.RunnableCallback;
import com.alibaba.cchannel.rpc.RPCServiceClient;

/**
 * Most operations come in pairs: one form without a callback and one taking a RunnableCallback
 * typed to its result, Void or Boolean. addTag also has a form that returns boolean, while
 * removeTag has only the callback form.
 */
public interface CloudPushService {

    void init(Context context);

    /**
     * Register the device.
     */
    void register(Context context);

    /**
     * Register the device.
     */
    void register(Context context,
                  RunnableCallback<Void> callback);

    /**
     * Unregister the device.
     */
    void unregister();

    /**
     * Unregister the device.
     */
    void unregister(RunnableCallback<Void> callback);

    /**
     * Update the SID of the device.
     */
    void updateSID(String sid);

    /**
     * Add a tag for current device.
     */
    boolean addTag(String tag);

    /**
     * Add a tag for current device.
     */
    void addTag(String tag,
                RunnableCallback<Boolean> callback);

    /**
     * Remove a tag from current device.
     */
    void removeTag(String tag,
                   RunnableCallback<Boolean> callback);

    /**
     * Bind an end-user account to current device.
     */
    void bindAccount(String account);

    /**
     * Bind an end-user account to current device.
     */
    void bindAccount(String account,
                     RunnableCallback<Void> callback);

    /**
     * Remove all the binding between end-user account and the current device.
     */
    void unbindAccount();

    /**
     * Remove all the binding between end-user account and the current device.
     */
    void unbindAccount(RunnableCallback<Void> callback);

    /**
     * Get current device id.
     */
    String getDeviceID();

    void onAppStart();

    void logout();

    /**
     * Set the time range you accept push notification and messages.
     */
    void setAcceptTime(int startHour,
                       int startMinute,
                       int endHour,
                       int endMinute);

    /**
     * Set the time range you accept push notification and messages.
     */
    void setAcceptTime(int startHour,
                       int startMinute,
                       int endHour,
                       int endMinute,
                       RunnableCallback<Void> callback);

    /**
     * Report the behavior of user on the push notification.
     */
    void report(long messageId,
                byte reportType,
                boolean clicked,
                RunnableCallback<Void> callback);

    /**
     * Report the behavior of user on the push notification.
     */
    void report(long messageId,
                boolean clicked,
                byte reportType);

    /**
     * Check the device if ready for communicate with cloud.
     */
    boolean isReadyForCommunicate();

    /**
     * The rpc service client for communicate with cloud.
     */
    RPCServiceClient getTcpServiceClient();
}
