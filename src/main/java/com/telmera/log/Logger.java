package com.telmera.log;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Util functions to wrap Android logging features for easier use.
 */
public class Logger {

    // Used for avoiding debug logs to be shown when stable builds are released
    protected enum BuildType {
        Undefined, Debug, Release;
    }

    private static boolean forceLog = false;
    private static boolean muted = false;
    private static boolean showToasts = false;
    private static Context context = null;
    // Must be set explicitly
    static BuildType buildType = BuildType.Undefined;

    /**
     * Log message with debug level (only in dev-builds and if not muted)
     */
    public static int debug(String tag, String msg) {
        // The toast is shown even when the log line is suppressed.
        showToast(msg);
        // Returns 0 when nothing is logged, else the value from Log.
        int retval = 0;
        // forceLog overrides both the build type and muting; otherwise only Debug builds that are
        // not muted log.
        if ((isDebug() && !muted) || forceLog) {
            retval = Log.d(tag, msg);
        }
        return retval;
    }

    /**
     * Log message with error level (only in dev-builds and if not muted)
     */
    public static int error(String tag, String msg) {
        showToast(msg);
        int retval = 0;
        if ((isDebug() && !muted) || forceLog) {
            retval = Log.e(tag, msg);
        }
        return retval;
    }

    /**
     * Log message with error level and an exception
     */
    public static int logError(String tag, String msg, Throwable tr) {
        showToast(msg);
        int retval = 0;
        if ((isDebug() && !muted) || forceLog) {
            retval = Log.e(tag, msg, tr);
        }
        return retval;
    }

    private static void showToast(String msg) {
        // Toasts need both the flag and a context; a null message is skipped.
        if (showToasts && context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must be called from Application class in order to handle build types
     *
     * @param buildConfigDebug this parameter has to receive BuildConfig.DEBUG
     */
    public static void setBuildConfigDebug(boolean buildConfigDebug) {
        // Any call replaces the previous build type; there is no way back to Undefined.
        buildType = buildConfigDebug ? BuildType.Debug : BuildType.Release;
    }

    private static boolean isDebug() {
        // Until setBuildConfigDebug runs, every check prints a stack trace and logging is treated
        // as disabled.
        if (buildType == BuildType.Undefined) {
            new Exception("In your Application, please set: LogUtil.setBuildConfigDebug(BuildConfig.DEBUG);")
                    .printStackTrace();
        }
        return (buildType == BuildType.Debug);
    }
}
