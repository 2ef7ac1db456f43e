/*
 * Sets up two dependency containers at startup: first a component built from InjectionComponent's
 * global component, then Koin with the listed modules. The fields below are lazy lookups in the
 * Koin scope, so none may be read before startKoin runs in onCreate. After setup, onCreate reports
 * a library error when the loader says it is loaded and resolves two dependencies eagerly. It then
 * registers activity callbacks whose only action is calling onResume on the restrictions source
 * each time any activity resumes.
 */
package com.belritra.keyboardwedge

import app.analytics2.ErrorListener
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.belritra.appforegrounddetection.presentation.ExpressAccessibilityService
import com.belritra.express.mdm.RestrictionsSource
import app.barcode2.scannerModule
import app.di.module.AppModuleKt as ExtrasModule
import app.di2.getModule
import base.BaseModule
import common.CommonModule
import di.appModule as appDiModule
import di.config.module as configModule
import core.CoreModule
import settings.di.settingsModule
import signin.scanner.signInScannerModule
import shared.SharedModule
import support.SupportModule
import wedge.wedgeModule
import search.searchModule
import di.dorviFenModule
import app.scanner.di.module as ScannerDiModule
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import foregroundapp.AccessibilityHelper
import foregroundapp.ForegroundAppRepository
import app.injection.AppComponent as InjectionComponent
import wedge.di.WedgeRestrictionsModule
import app.startup.LibraryLoader
import app.di2.AppComponent
import app.di2.SystemServicesModule
import app.injection.KeyboardModule
import inventorydi.inventoryCountModule
import app.cylator.cylaTorModule

class WedgeApplication : Application() {
	// MDM manager
	private val mdmManagerLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			getKoinScope().get<RestrictionsSource>(RestrictionsSource::class, null, null)
		}

	/**
	 * Public, so other code may read it. The SYNCHRONIZED lazy resolves it only once, even when
	 * first reads happen at the same time.
	 */
	val mdmManager: RestrictionsSource by mdmManagerLazy

	private val settingsRepositoryLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			// The qualified class name of ExpressAccessibilityService is passed as the
			// definition's injection parameter.
			getKoinScope().get<AccessibilityHelper>(
				AccessibilityHelper::class,
				null,
				{ parametersOf(ExpressAccessibilityService::class.qualifiedName) },
			)
		}
	private val settingsRepository by settingsRepositoryLazy

	private val norbeVanLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			getKoinScope().get<ForegroundAppRepository>(ForegroundAppRepository::class, null, null)
		}
	private val analyticsLazy =
		lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			getKoinScope().get<ErrorListener>(ErrorListener::class, null, null)
		}

	private val norbeVan by norbeVanLazy

	/**
	 * Resolved only inside reportPendingCrash, and only when the loader reports isLoaded.
	 * Otherwise it is never looked up.
	 */
	private val analytics by analyticsLazy

	private fun reportPendingCrash() {
		LibraryLoader.getLoader().run {
			if (isLoaded()) {
				// The name is read before load is called and becomes the reported Throwable's
				// message.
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
		// startKoin throws if a Koin context is already running, so this must run only once per
		// process.
		startKoin { configureKoinModules() }
	}

	/**
	 * The Android context is registered before the modules so their definitions can use it. All
	 * twenty modules are then loaded in one call.
	 */
	private fun KoinApplication.configureKoinModules() {
		androidContext(this@WedgeApplication)
		modules(
			CoreModule.module,
			getModule(),
			CommonModule.module,
			BaseModule.module,
			wedgeModule,
			configModule,
			SupportModule.module,
			scannerModule,
			appDiModule,
			SharedModule.module,
			WedgeRestrictionsModule,
			ScannerDiModule,
			ExtrasModule,
			settingsModule,
			signInScannerModule,
			KeyboardModule.module,
			searchModule,
			inventoryCountModule,
			cylaTorModule,
			dorviFenModule,
		)
	}

	companion object {
		/**
		 * Set once in onCreate. Reading it earlier throws UninitializedPropertyAccessException,
		 * and only this class can assign it.
		 */
		lateinit var appComponent: AppComponent
			private set
	}

	override fun onCreate() {
		super.onCreate()
		InjectionComponent.initialize(this)
		// Order matters here. InjectionComponent must be initialized before globalComponent
		// is read. The container must be started before reportPendingCrash and the lazy properties
		// resolve through the Koin scope.
		AppComponentBuilder.builder()
			.injectionComponent(InjectionComponent.globalComponent)
			.systemServicesModule(SystemServicesModule())
			.build()
			.also {
				appComponent = it
				it.inject(this)
				startDependencyInjection()
			}
		reportPendingCrash()

		// Resolve these eagerly instead of on first use
		settingsRepository
		norbeVan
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
					// Reading mdmManager here resolves it on the first resume, unless other code
					// read it earlier.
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
