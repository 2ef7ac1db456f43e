/*
 * Forwards view visibility changes to the foreground-app repository, which Koin resolves lazily
 * the first time setVisibility is called.
 */
package app.scan.domain

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import foregroundapp.ForegroundAppRepository
import com.belritra.express.data.foregroundapp.Visibility

class VisibilityController : KoinComponent {

    private val store: ForegroundAppRepository by inject()

    fun setVisibility(visibility: Visibility) {
        store.setViewVisibility(visibility)
    }
}
