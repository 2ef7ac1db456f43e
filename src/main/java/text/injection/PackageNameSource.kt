package text.injection

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's own package name and two package names the keyboard tracks while injecting text.
 */
interface PackageNameSource {
    val packageName: String
    val firstPackageFlow: MutableStateFlow<String?>
    val secondPackageFlow: MutableStateFlow<String?>
    fun setFirstPackage(packageName: String?)
    fun setSecondPackage(packageName: String?)
}
