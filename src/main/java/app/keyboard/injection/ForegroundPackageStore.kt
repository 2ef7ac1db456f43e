/*
 * Holds two nullable package names in state flows that start as null, next to this app's own
 * package name, and lets callers observe or replace each one. The setters write through a
 * compare-and-set loop, so the last writer wins.
 */
package app.keyboard.injection

import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import text.injection.PackageNameSource

class ForegroundPackageStore(private val context: Context) : PackageNameSource {
    private val firstPackage: MutableStateFlow<String?> = MutableStateFlow(null)
    private val secondPackage: MutableStateFlow<String?> = MutableStateFlow(null)
    override val packageName: String = context.packageName

    override val firstPackageFlow: MutableStateFlow<String?>
        get() = firstPackage

    override val secondPackageFlow: MutableStateFlow<String?>
        get() = secondPackage

    override fun setFirstPackage(packageName: String?) {
        val flow = firstPackageFlow
        // retry the compare-and-set until no concurrent update got in between
        do {
            // When the stored name already equals packageName, the swap succeeds at once and
            // collectors get no new value.
            val current = flow.value
        } while (!flow.compareAndSet(current, packageName))
    }

    override fun setSecondPackage(packageName: String?) {
        val flow = secondPackageFlow
        // retry the compare-and-set until no concurrent update got in between
        do {
            val current = flow.value
        } while (!flow.compareAndSet(current, packageName))
    }
}
