package base

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.di2.ViewBinder
import app.navigation2.NavigationViewModel
import com.belritra.keyboardwedge.ui.main.MainActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

/**
 * A screen of the main activity with its view model: created on first use through
 * [createViewModel] and told when the screen resumes and pauses. Rx subscriptions added to
 * [disposables] while resumed are disposed on pause.
 */
abstract class BaseFragment<VM : BaseViewModel> : Fragment() {

    protected val viewModel: VM by lazy { createViewModel() }

    protected val disposables = CompositeDisposable()

    protected val koin: Koin
        get() = getKoin()

    /** The activity's binder, which injects the screens' view models. */
    protected val scope: ViewBinder
        get() = (requireActivity() as BaseActivity).navHost()

    /** Navigation through the main activity, which leaves a dialog on top before going on. */
    protected val navigationViewModel: NavigationViewModel
        get() = (requireActivity() as MainActivity).navigationViewModel

    protected val navigator: NavController
        get() = findNavController()

    abstract fun createViewModel(): VM

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        disposables.clear()
    }
}
