/*
 * Logs the pid, uid and total private dirty memory in kB through PTLog for each running process
 * whose name contains happykids. It reads process and memory data from the ActivityManager of the
 * app instance and returns nothing.
 */
package com.dratavia.happykids.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.widgets.PTLog;

import java.util.List;

public class MemeryHelper {

  /**
   * 获取当前手机正在运行的进程
   */
  public static void getRunningAppProcessInfo() {

    ActivityManager mActivityManager =
        (ActivityManager) HappyKidsApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);

    //系统中正在运行的进程
    List<ActivityManager.RunningAppProcessInfo> runningAppProcessesList =
        mActivityManager.getRunningAppProcesses();

    // getRunningAppProcesses can return null, and then nothing is logged.
    if (runningAppProcessesList != null) {
      for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessesList) {

        //进程的id
        int pid = runningAppProcessInfo.pid;
        //用户的id
        int uid = runningAppProcessInfo.uid;
        //进程的名字
        String processName = runningAppProcessInfo.processName;

        // 只关心app自己进程的内存占用
        if (processName.contains("happykids")) {
          //根据进程的信息获取内存信息
          int pids[] = new int[1];
          pids[0] = pid;
          // getProcessMemoryInfo returns one entry per requested pid, so index 0 matches the
          // single pid passed in.
          Debug.MemoryInfo[] memoryInfo = mActivityManager.getProcessMemoryInfo(pids);

          // 统计活动内存的总和
          int memorySize = memoryInfo[0].getTotalPrivateDirty();

          PTLog.d("processName=" + processName + ",pid=" + pid + ",uid=" + uid + ",memorySize="
              + memorySize + "kb");
        }
      }
    }
  }
}
