/*
 * Produces Crashlytics process details for crash reports. getRunningProcesses asks ActivityManager
 * for running processes and keeps those sharing this app's uid. It marks as default the one whose
 * name equals the application's process name. getCurrentProcess looks up this process's pid in
 * that list. If the pid is absent, it builds details from a name resolved by the platform version.
 * buildProcessDetails is the shared builder; its defaults give a zero pid and importance and a
 * non-default flag.
 */
package crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

/**
 * Process information to enhance crash reports with current and running processes.
 */
object ProcessInfo {
    fun buildProcessDetails(
            processName: String,
            pid: Int = 0,
            importance: Int = 0,
            isDefaultProcess: Boolean = false
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        return CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
                .setProcessName(processName)
                .setPid(pid)
                .setImportance(importance)
                .setDefaultProcess(isDefaultProcess)
                .build()
    }

    /**
     * Return information for the given [processName], [pid] and [importance].
     */
    fun createProcessDetails(processName: String, pid: Int, importance: Int): CrashlyticsReport.Session.Event.Application.ProcessDetails =
            buildProcessDetails(processName, pid, importance)

    /**
     * Returns an empty list when the activity service is missing or reports no processes, because
     * the safe cast and orEmpty absorb both nulls.
     */
    fun getRunningProcesses(context: Context): List<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName
        val runningAppProcesses = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses.orEmpty()
        return runningAppProcesses
                .filterNotNull()
                .filter { it.uid == uid }
                .map {
                    CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
                            .setProcessName(it.processName)
                            .setPid(it.pid)
                            .setImportance(it.importance)
                            .setDefaultProcess(it.processName == processName)
                            .build()
                }
    }

    /**
     * On Android 13 and later the name comes from Process.myProcessName, on Android 9 to 12 from
     * Application.getProcessName, and on older releases no name is available.
     */
    private fun getProcessName(): String = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
        else -> ""
    }

    fun getCurrentProcess(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val pid = Process.myPid()
        val currentProcess = getRunningProcesses(context).firstOrNull { it.pid == pid }
        // The fallback keeps the real pid but takes importance 0 and a non-default flag from
        // buildProcessDetails' defaults.
        return currentProcess ?: buildProcessDetails(getProcessName(), pid)
    }
}
