/*
 * Declares one callback for each screen object that hands a view model, presenter, composer or
 * dialog to an implementer, with no binding logic of its own.
 */
package app.di2

import com.belritra.keyboardwedge.ui.main.dialog.KeyboardDialog
import app.configload.ConfigLoadPresenter
import app.feedback3.EmailComposerImpl
import app.solnoro.SolnoRoViewModel
import app.navigation2.NavigationViewModel
import scan.signin.SignInViewModel

/**
 * Every method returns Unit, so any effect happens only inside the implementer.
 */
interface ViewBinder {
  fun bindHome(viewModel: SignInViewModel)
  fun bindSettings(viewModel: SolnoRoViewModel)
  fun bindScanner(viewModel: NavigationViewModel)
  fun bindResults(viewModel: EmailComposerImpl)
  fun bindHistory(viewModel: ConfigLoadPresenter)
  fun bindDialog(dialog: KeyboardDialog)
}
