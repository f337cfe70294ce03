/*
 * Turns an uncaught exception into a text report, made of flags for whether it happened on the
 * main thread and in the main process followed by the full stack trace, and logs it under the tag
 * Exception. In the main process it then passes the exception on to
 * AHJApplication.defaultUncaughtExceptionHandler; in any other process it kills its own process
 * instead.
 */
package com.welsavel.ahuijia.Base;

import android.os.Process;
import android.util.Log;

import com.welsavel.ahuijia.utils.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Function dealing with the Exception.
 */

public class BaseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Writer result=new StringWriter();
        PrintWriter printWriter=new PrintWriter(result);
        e.printStackTrace(printWriter);
        StringBuffer stringBuffer=new StringBuffer();
        boolean isInMainThread = Utils.isInMainThread();
        stringBuffer.append("是否在主线程中发生异常"+isInMainThread+"\n");
        boolean isMainProcess = Utils.isMainProcess(AHJApplication.context);
        stringBuffer.append("是否在主进程中发生异常"+isMainProcess+"\n");
        stringBuffer.append(result.toString());
        String errorReport=stringBuffer.toString();

        Log.e("Exception", errorReport);

        if (Utils.isMainProcess(AHJApplication.context)) {
            AHJApplication.defaultUncaughtExceptionHandler.uncaughtException(t, e);
        }else {
            Process.killProcess(Process.myPid());
        }
    }
}
