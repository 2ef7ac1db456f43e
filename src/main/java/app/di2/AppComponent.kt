/*
 * Declares getters for objects that AppModule's provider functions hand to Koin as singletons,
 * plus an inject method that takes the application.
 */
package app.di2

import app.user.UserRepository
import com.belritra.keyboardwedge.WedgeApplication
import config.service.ConfigService
import ime.InputMethodHelper
import resources.ResourceResolver
import ui.toast.ScreenMetrics
import wedge3.WedgeDeploymentSource

interface AppComponent {
  fun getScanRepository(): UserRepository
  fun getNetworkConfig(): WedgeDeploymentSource
  fun getSessionManager(): ConfigService
  fun getDataRepository(): ResourceResolver
  fun getSyncService(): ScreenMetrics
  fun getKeyboardWedgeHandler(): InputMethodHelper
  /**
   * This is the only member that takes input; every other member returns a dependency.
   */
  fun inject(application: WedgeApplication)
}
