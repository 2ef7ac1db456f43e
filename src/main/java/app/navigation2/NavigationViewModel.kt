/*
 * Routes navigation requests from screens to a NavController, which must be set through
 * setNavController before any navigation runs. Directions passed to navigate go through a shared
 * flow that is debounced by 200 ms and collected on the main thread, so a burst of requests leaves
 * only the last one. The main, inventory-count and JalsaRel entry points call the controller
 * directly instead. On resume the view model subscribes to the restriction source's status and
 * mirrors it into a loading flag. clear cancels the collecting scope.
 */
package app.navigation2

import org.koin.core.component.KoinComponent

import androidx.navigation.FloatingWindow

import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.belritra.express.mdm.RestrictionsSource
import com.belritra.jalsarel.main.domain.JalsaRelInputMode
import app.di2.ViewBinder
import app.di2.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import viewmodel.BaseViewModel

@OptIn(FlowPreview::class)
class NavigationViewModel(
        activityComponent: ViewBinder
) : BaseViewModel(), KoinComponent {

    /**
     * Being lateinit, any navigation before setNavController throws
     * UninitializedPropertyAccessException, including a navigation run by the debounced collector.
     */
    private lateinit var navController: NavController

    private val mdmLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        // Resolves from the component's own scope if it has one, else from the root scope
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                .get<RestrictionsSource>(RestrictionsSource::class, null, null)
    }
    private val loading = ObservableBoolean(false)
    /**
     * Immediate, so the directions are collected from construction on: a screen may navigate while
     * the activity is still being created (the home screen's MDM sign-in check in its onStart).
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * With no subscriber, an emitted value is dropped. When the one-slot buffer is full, tryEmit
     * returns false and the direction is lost.
     */
    private val directionFlow = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)

    init {
        activityComponent.bindScanner(this)
        directionFlow
                .debounce(200)
                .onEach(::navigateWithNavController)
                .launchIn(scope)
    }

    private fun navigateWithNavController(directions: NavDirections) {
        // A current destination of type FloatingWindow is popped first, so it is not left beneath the new
        // one.
        if (navController.currentDestination is FloatingWindow) {
            navController.popBackStack()
        }
        navController.navigate(directions)
    }

    private fun updateLoading(value: Boolean) {
        loading.set(value)
    }

    private val mdmComponent by mdmLazy

    fun navigateToMain() {
        navController.navigate(ViewIds.main)
    }

    suspend fun navigateToInventoryCount(deepLink: String?) {
        navController.navigate(ViewIds.main)
        // Suspends once so other coroutines on this dispatcher can run between pushing main and
        // pushing the target screen over it.
        yield()
        navController.navigate(ViewIds.inventoryCount, bundleOf(
            "countDeepLink" to deepLink,
        ))
    }

    suspend fun navigateToJalsaRel(inputMode: JalsaRelInputMode, deepLink: String?) {
        navController.navigate(ViewIds.main)
        yield()
        navController.navigate(ViewIds.jalsaRel, bundleOf(
            "findInputMode" to inputMode,
            "findDeepLink" to deepLink,
        ))
    }

    fun navigate(directions: NavDirections) {
        directionFlow.tryEmit(directions)
    }

    fun setNavController(controller: NavController) {
        this.navController = controller
    }

    /**
     * After this call, directions passed to navigate are no longer collected.
     */
    fun clear() {
        scope.cancel()
    }

    /**
     * Subscribes again on every resume and adds the subscription to the base class's disposables.
     */
    override fun onResume() {
        super.onResume()
        disposables().add(
                mdmComponent.statusSubject.subscribe { updateLoading(it) }
        )
    }

    private companion object
}
