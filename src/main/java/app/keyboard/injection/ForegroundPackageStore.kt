package app.keyboard.injection

import Re.B_2
import Re.T_2
import android.content.Context
import text.injection.PackageNameSource

class ForegroundPackageStore(private val context: Context) : PackageNameSource {
    /**
     * Both flows start as null until the matching setter runs.
     */
    private val firstPackage: B_2<String?> = T_2.a(null)
    private val secondPackage: B_2<String?> = T_2.a(null)
    /**
     * Read once at construction; this is the app's own package, not a foreground one.
     */
    override val packageName: String = context.packageName

    override val firstPackageFlow: B_2<String?>
        get() = firstPackage

    override val secondPackageFlow: B_2<String?>
        get() = secondPackage

    /**
     * Passing null clears the stored package.
     */
    override fun setFirstPackage(packageName: String?) {
        val flow = firstPackageFlow
        // retry the compare-and-set until no concurrent update got in between
        do {
            val current = flow.value
        } while (!flow.d(current, packageName))
    }

    override fun setSecondPackage(packageName: String?) {
        val flow = secondPackageFlow
        // retry the compare-and-set until no concurrent update got in between
        do {
            val current = flow.value
        } while (!flow.d(current, packageName))
    }
}
