/*
 * Installs itself as the process-wide handler for exceptions that no thread caught, records each
 * crash and then passes it on to the handler it replaced. getInstance builds the single instance
 * and init installs it, keeping the previous handler. uncaughtException logs the crash, writes the
 * file through saveCrashInfo and only then delegates, so the file is written before the previous
 * handler runs.
 */
package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理
 * <p>
 * init makes this the default handler. A crash is logged and written, with the app version and
 * device, to crash/crash-&lt;time&gt;.log under the app's files directory; then the handler that was
 * installed before (the system's, which ends the process) takes over.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * Created once by getInstance; the context passed on later calls is ignored.
     */
    private static CrashHandler instance;

    private final Context context;
    /**
     * The default handler from before init, or null if there was none; in that case nothing runs
     * after the crash has been saved.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * 设为默认的未捕获异常处理器。Calling it again keeps the first handler it replaced.
     */
    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this guard a second init would store this handler as its own predecessor, and
        // uncaughtException would call itself without end.
        if (current == this) {
            return;
        }
        defaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        saveCrashInfo(throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashInfo(Throwable throwable) {
        // Gives names of the form crash-yyyyMMdd-HHmmss.log; the fixed locale keeps the digits the
        // same whatever the device language is.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        File dir = new File(context.getFilesDir(), "crash");
        // If the folder cannot be created, the crash is only logged and not saved.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("time: " + time);
            writer.println("version: " + CommonUtils.getVersionName(context));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println();
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            Log.e(TAG, "could not write the crash log", e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
