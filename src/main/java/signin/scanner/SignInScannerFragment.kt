/*
 * Hosts the sign-in scanner screen inside a Compose view, with dependencies resolved from a Koin
 * scope keyed by the Singleton scope id. The view model emits permission names, and the fragment
 * launches a system permission request for each one. It calls back into the view model only when
 * the permission is granted. The view model also observes the view lifecycle, and the scope is
 * closed when the fragment is destroyed.
 */
package signin.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di2.Singleton
import app.signin2.SignInScannerScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import theme.AppTheme

internal class SignInScannerFragment : Fragment(), AndroidScopeComponent {

    // Looked up on every access; created when no scope with this id exists yet
    @OptIn(KoinInternalApi::class)
    override val scope: Scope
        get() {
            val koin = getKoin()
            val scopeId = Singleton.getScopeId()
            // The Singleton type qualifier selects the scope definition that a newly created scope
            // is built from.
            val parentScope = TypeQualifier(Singleton::class)
            val scope = koin.getScopeOrNull(scopeId)
            return scope ?: koin.createScope(scopeId, parentScope)
        }

    private val viewFactory by inject<SignInScannerViewFactory>()
    /**
     * Registered during construction because activity-result launchers must exist before the
     * fragment reaches CREATED. The callback reads viewModel lazily, so declaring it below is
     * fine.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            // A denied request is dropped, so the view model only hears about grants.
            viewModel.runPermissionCallback()
        }
    }
    private val viewModel by viewModel<SignInScannerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED and is cancelled on destroy,
            // so no request is launched after that.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.permissionRequests.collect { permission ->
                    permissionLauncher.launch(permission)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposal follows the view lifecycle, not the fragment's, because the view can be
            // destroyed and recreated while the fragment lives on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                AppTheme {
                    SignInScannerScreen(
                        dataCaptureView = viewFactory.createDataCaptureView(
                            requireContext(),
                        ),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering on the view lifecycle gives the view model events for each new view and
        // drops it when that view is destroyed; the view model must be a lifecycle observer.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        // Closes the Koin scope before superclass teardown; any later access to scope creates a
        // fresh one under the same id.
        scope.close()
        super.onDestroy()
    }
}
