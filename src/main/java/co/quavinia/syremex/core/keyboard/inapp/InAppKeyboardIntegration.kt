/*
 * An abstract base that a host app subclasses to supply an icon, a secure-window flag, top bar
 * views, a settings id and its KeyboardConfiguration. Construction initialises ActiveAppState and
 * builds a DefaultApp graph, which supplies the KeyboardManager, the EventBus and a Gson-backed
 * UserDictionaryMigration. getConfiguration returns temporaryConfiguration while one is set;
 * otherwise it returns a new createConfiguration result, and clearTemporaryConfiguration drops the
 * temporary one.
 */
package co.quavinia.syremex.core.keyboard.inapp

import resources.AppDrawables

import android.content.Context
import android.view.View
import android.view.WindowManager

import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.dictionary.UserDictionaryMigration
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardManager

import com.google.gson.Gson

import settings.SettingsAction

import state.ActiveAppState

import di.DefaultApp
import di.DefaultAppModule

abstract class InAppKeyboardIntegration(context: Context) {
	open val getAppIcon: Int? = AppDrawables.defaultAppIcon

	open val secureWindowContent: Boolean = false
	open val leadingTopBarView: View? = null
	open val trailingTopBarView: View? = null
	open val settingsAppId: String? = null

	open fun createConfiguration(): KeyboardConfiguration {
		return KeyboardConfiguration()
	}

	/**
	 * Property initialisers and init blocks run in declaration order, so this block runs before
	 * packageName and windowManager are set, and it assigns the three lateinit fields.
	 */
	init {
		context.injectDependencies()
	}

	internal val packageName = context.applicationContext.packageName
	var temporaryConfiguration: KeyboardConfiguration? = null
	internal lateinit var serviceController: KeyboardManager
	lateinit var eventBus: EventBus
	internal lateinit var userDictionaryMigration: UserDictionaryMigration
	/**
	 * This is null when the service lookup yields none, and
	 * DimensionConfiguration.setScreenDimensions then leaves the dimensions unchanged.
	 */
	internal val windowManager: WindowManager? = SettingsAction.getSystemService<WindowManager>(
		context,
		WindowManager::class.java
	)

	internal fun getConfiguration(): KeyboardConfiguration {
		return temporaryConfiguration ?: createConfiguration()
	}

	internal fun clearTemporaryConfiguration() {
		temporaryConfiguration = null
	}

	private fun Context.injectDependencies() {
		ActiveAppState.initialise(this)
		DefaultApp(DefaultAppModule(), this).let {
			// The provider results are cast with as, so a provider that returns another type
			// throws ClassCastException during construction.
			serviceController = it.keyboardManagerProvider.get() as KeyboardManager
			eventBus = it.eventBusProvider.get() as EventBus
			userDictionaryMigration = UserDictionaryMigration(this, it.gsonProvider.get() as Gson)
		}
	}
}
