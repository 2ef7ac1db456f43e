/*
 * Loads the theme's image file off the main thread and hands the decoded drawable, or null, to
 * ThemeImageCallback on the main thread, which sets loaded. The load starts at construction, and
 * onAttached retries only if no result has arrived. onDetached cancels a pending load by disposing
 * loadDisposable, which owning backgrounds also dispose directly.
 */
package keyboard.background

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.themes.KeyboardTheme
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream

internal class ThemeImageBackground(view: InputView, theme: KeyboardTheme) :
    ThemeBackground(view, theme) {

    var loaded = false
    var loadDisposable: Disposable = Disposables.disposed()

    init {
        loadThemeImage(view, theme)
    }

    override fun onAttached() {
        if (!loaded) {
            loadThemeImage(inputView, theme)
        }
    }

    override fun onDetached() {
        loadDisposable.dispose()
    }

    private fun loadThemeImage(view: InputView, theme: KeyboardTheme) {
        loadImage(
            view.resources,
            theme.image,
            ThemeImageCallback(theme, view, this)
        )
    }

    internal fun loadImage(
        resources: Resources,
        file: File?,
        callback: (BitmapDrawable?) -> Unit
    ) {
        // Disposing first keeps a single load in flight, so an older result cannot arrive after a
        // newer one.
        loadDisposable.dispose()
        // A missing or empty file reports null synchronously; exceptions thrown inside the
        // callable reach ThemeImageErrorCallback, which also reports null.
        if (file != null && file.exists() && file.length() > 0) {
            loadDisposable = Single
                .fromCallable { loadScaledDrawable(resources, file) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { drawable ->
                        callback(drawable)
                    },
                    ThemeImageErrorCallback(callback)
                )
        } else {
            callback(null)
        }
    }

    companion object {

        // Decodes the image scaled down by a power of two so it fits the screen width
        fun loadScaledDrawable(resources: Resources, file: File): BitmapDrawable {
            val orgSize: Pair<Int, Int> = run {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // This first pass reads only the dimensions into options, without allocating
                // pixels.
                FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
                options.outWidth to options.outHeight
            }
            val orgWidth = orgSize.first
            val finalWidth = Math.min(resources.displayMetrics.widthPixels, orgSize.first)
            var inSampleSize = 1
            // Example: a 4000 px wide image on a 1080 px screen: 2000/1 >= 1080 doubles the sample
            // size to 2, then 2000/2 < 1080 stops the loop, so inSampleSize is 2.
            if (orgWidth > finalWidth) {
                val halfHeight = orgWidth / 2
                while (halfHeight / inSampleSize >= finalWidth) {
                    inSampleSize *= 2
                }
            }
            val options = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                this.inDensity = orgWidth
                // The sampled 2000 px is then scaled by 2160/4000 to exactly 1080; when the image
                // is not wider than the screen both densities match and no scaling occurs.
                this.inTargetDensity = finalWidth * inSampleSize
            }
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, options).apply {
                // Matching the display density makes the BitmapDrawable draw at the bitmap's pixel
                // size.
                density = resources.displayMetrics.densityDpi
            }

            return BitmapDrawable(resources, bitmap)
        }
    }
}
