package com.belritra.keyboardwedge

import app.analytics2.ErrorListener
import android.app.Activity
import android.app.Application
import android.os.Bundle
import appdi.appDiModule
import barcodescanner.BarcodeScannerModule
import base.BaseModule
import com.belritra.appforegrounddetection.presentation.ExpressAccessibilityService
import com.belritra.express.mdm.RestrictionsSource
import common.CommonModule
import config.configModule
import core.CoreModule
import diandroid.CallbackScopes
import dicontext.AndroidContext
import dicore.KoinApplication
import diparams.Parameters
import distart.ContainerStarter
import extras.ExtrasModule
import foregroundapp.AccessibilityHelper
import foregroundapp.ForegroundAppRepository
import injection.InjectionComponent
import injection.InjectionServicesModule
import app.injection.KeyboardModule
import injectiondi.injectionModule
import inventorydi.InventoryCountModule
import wedge.di.WedgeRestrictionsModule
import scannerdi.ScannerDiModule
import scopedi.DiScopeAppModule
import settings.settingsModule
import shared.SharedModule
import app.startup.LibraryLoader
import support.SupportModule
import wedge.AppComponent
import wedge.DiAppModule
import app.di2.SystemServicesModule
import wedge.WedgeExtrasModule
import wedge.WedgeModule

class WedgeApplication : Application() {
	// MDM manager
	private val mdmManagerLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			CallbackScopes.scopeOf(this).resolve<RestrictionsSource>(RestrictionsSource::class, null, null)
		}

	val mdmManager: RestrictionsSource by mdmManagerLazy

	private val settingsRepositoryLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			// The accessibility service's qualified class name is passed as a resolution
			// parameter.
			CallbackScopes.scopeOf(this).resolve<AccessibilityHelper>(
				AccessibilityHelper::class,
				null,
				{ Parameters.of(ExpressAccessibilityService::class.qualifiedName) },
			)
		}
	private val settingsRepository by settingsRepositoryLazy

	private val norbeVanLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			CallbackScopes.scopeOf(this).resolve<ForegroundAppRepository>(ForegroundAppRepository::class, null, null)
		}
	private val analyticsLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			CallbackScopes.scopeOf(this).resolve<ErrorListener>(ErrorListener::class, null, null)
		}

	private val norbeVan by norbeVanLazy

	private val analytics by analyticsLazy

	/**
	 * Acts only when the loader reports isLoaded. The library name becomes the Throwable message
	 * sent to the error listener.
	 */
	private fun reportPendingCrash() {
		LibraryLoader.getInstance().run {
			if (isLoaded()) {
				val libName = getLibraryName()
				load()
				analytics.onError(Throwable(libName))
			}
		}
	}

	/**
	 * Starts the dependency injection with Koin.
	 */
	private fun startDependencyInjection() {
		// The context is attached before the modules are registered, so module definitions can
		// rely on it.
		ContainerStarter.start { configureKoinModules() }
	}

	private fun KoinApplication.configureKoinModules() {
		AndroidContext.attach(this, this@WedgeApplication)
		modules(
			CoreModule.module,
			DiAppModule.module,
			CommonModule.module,
			BaseModule.module,
			WedgeModule.module,
			configModule,
			SupportModule.module,
			BarcodeScannerModule.module,
			appDiModule,
			injectionModule,
			InjectionServicesModule.module,
			InventoryCountModule.module,
			KeyboardModule.module,
			SharedModule.module,
			WedgeRestrictionsModule.module,
			DiScopeAppModule.module,
			ScannerDiModule.module,
			ExtrasModule.module,
			WedgeExtrasModule.module,
			SharedModule.module,
			settingsModule,
		)
	}

	companion object {
		/**
		 * Assigned once in onCreate. Reading it earlier throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var appComponent: AppComponent
			private set
	}

	override fun onCreate() {
		super.onCreate()
		InjectionComponent.initialize(this)
		// Order matters here. InjectionComponent must be initialized before requireGlobalComponent
		// is read. The container must be started before reportPendingCrash and the lazy properties
		// resolve through CallbackScopes.
		AppComponentBuilder.builder()
			.injectionComponent(InjectionComponent.requireGlobalComponent)
			.systemServicesModule(SystemServicesModule())
			.build()
			.also {
				appComponent = it
				it.inject(this)
				startDependencyInjection()
			}
		// Runs after DI startup because the first use of analytics resolves the error listener
		// from the container.
		reportPendingCrash()

		// Resolve these eagerly instead of on first use
		settingsRepository
		norbeVan
		// Only the resume callback does work. The others are empty because the interface requires
		// them.
		registerActivityLifecycleCallbacks(
			object : Application.ActivityLifecycleCallbacks {
				override fun onActivityCreated(
					activity: Activity,
					bundle: Bundle?,
				) {
				}

				override fun onActivityStarted(activity: Activity) {
				}

				override fun onActivityResumed(activity: Activity) {
					// Called on every activity resume. The first call also triggers the lazy
					// resolution of mdmManager.
					mdmManager.onResume()
				}

				override fun onActivityPaused(activity: Activity) {
				}

				override fun onActivityStopped(activity: Activity) {
				}

				override fun onActivitySaveInstanceState(
					activity: Activity,
					bundle: Bundle,
				) {
				}

				override fun onActivityDestroyed(activity: Activity) {
				}
			},
		)
	}
}
