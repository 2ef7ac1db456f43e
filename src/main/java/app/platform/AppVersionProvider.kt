/*
 * Reads this app's versionName from the package manager, returning null instead of throwing when
 * the lookup fails.
 */
package app.platform

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.appupdate.AppVersionRepository

/**
 * Retrieves the current application version name.
 */
class AppVersionProvider(
    private val context: Context,
) : AppVersionRepository {

    override fun getVersionName(): String? {
        return runCatching {
            // API 33 and above use the PackageInfoFlags overload, and older versions use the
            // int-flags overload, which is deprecated on newer releases.
            val packageInfo: PackageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(context.packageName, 0)
                }

            packageInfo.versionName
        }.getOrElse {
            null
        }
    }
}
