package app.di2

import app.configload.ConfigLoadPresenter
import app.feedback3.EmailComposerImpl
import app.injection.ComponentHolder
import app.navigation2.NavigationViewModel
import app.solnoro.SolnoRoViewModel
import com.belritra.keyboardwedge.ui.main.dialog.KeyboardDialog
import scan.signin.SignInViewModel

/**
 * The activity's ViewBinder, written out by hand: sets each screen's injected fields from the
 * application's component.
 */
class ActivityViewBinder : ViewBinder {
    private val appComponent: AppComponent
        get() = ComponentHolder.getAppComponent()

    override fun bindHome(viewModel: SignInViewModel) {
        val component = appComponent
        viewModel.resultHandler = component.getScanRepository()
        viewModel.resourceResolver = component.getDataRepository()
        viewModel.downloadService = component.getNetworkConfig()
        viewModel.analytics = component.getSessionManager()
    }

    override fun bindSettings(viewModel: SolnoRoViewModel) {
        val component = appComponent
        viewModel.inputMethodUtils = component.getKeyboardWedgeHandler()
        viewModel.resourceResolver = component.getDataRepository()
    }

    // The navigation view model has no injected fields.
    override fun bindScanner(viewModel: NavigationViewModel) = Unit

    override fun bindResults(viewModel: EmailComposerImpl) {
        viewModel.resResolver = appComponent.getDataRepository()
    }

    override fun bindHistory(viewModel: ConfigLoadPresenter) {
        val component = appComponent
        viewModel.resourceResolver = component.getDataRepository()
        viewModel.downloadService = component.getNetworkConfig()
        viewModel.userService = component.getScanRepository()
        viewModel.configService = component.getSessionManager()
    }

    // The dialog itself has no injected fields; its view model is bound through bindSettings.
    override fun bindDialog(dialog: KeyboardDialog) = Unit
}
