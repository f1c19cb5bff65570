/*
 * Logs memory use for this app's processes: it asks ActivityManager for the running processes,
 * keeps those whose name contains "happykids", and for each queries memory info by pid and logs
 * name, pid, uid and total private dirty memory in kilobytes.
 */
package com.dratavia.happykids.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.widgets.Logger;

import java.util.List;

public class ProcessLogger {

    public static void logProcesses() {
        ActivityManager activityManager = (ActivityManager) HappyKidsApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
                int pid = appProcessInfo.pid;
                int uid = appProcessInfo.uid;
                String processName = appProcessInfo.processName;
                if (processName.contains("happykids")) {
                    // The query takes an array of pids and returns one entry per pid, so index 0
                    // belongs to this process.
                    Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
                    String memorySize = memoryInfo[0].getTotalPrivateDirty() + "kb";
                    Logger.debug("processName=" + processName + ",pid=" + pid + ",uid=" + uid + ",memorySize=" + memorySize);
                }
            }
        }
    }
}
