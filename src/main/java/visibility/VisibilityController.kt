package visibility

import com.belritra.express.data.foregroundapp.Visibility
import foregroundapp.ForegroundAppRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The keyboard's shown or hidden state, which FenbeTecUseCase reads as appVisibility for the
 * IN_FOCUS_ONLY priority. The scanner's own visibility goes through app.scan.domain.VisibilityController.
 */
class VisibilityController : KoinComponent {

    private val store: ForegroundAppRepository by inject()

    fun setVisibility(visibility: Visibility) {
        store.setAppVisibility(visibility)
    }
}
