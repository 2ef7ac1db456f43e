/*
 * Builds a Koin module that registers view models, singletons built from their constructors, and
 * singletons taken from another component graph, then exposes it through getModule. Koin creates
 * each of the taken-over singletons on first request by calling ComponentHolder or
 * AnalyticsFactory, so those components must be ready before any of them is requested. One shared
 * Json instance is set up to tolerate keys it does not know.
 */
package app.di2

import app.auth.AppInputRepositoryImpl
import app.input2.AppInputRepository
import app.input2.AppInputUseCase
import app.mainmessage.MainScreenMessageController
import app.navigation2.DynamicLinkHandler
import app.user.UserRepository
import app.capture.DataCaptureContextProviders
import app.di.component.AnalyticsFactory
import app.injection.ComponentHolder
import config.service.ConfigService
import com.belritra.keyboardwedge.ui.main.MainViewModel
import bradadex.activation.BradaDexActivationViewModel
import bradadex.activation.BradaDexUiStateMapper
import floatingbutton.onboarding.FloatingButtonOnboardingUseCase
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import resources.ResourceResolver
import wedge3.WedgeDeploymentSource

private val appModule = module {

  // viewModelOf resolves each constructor parameter from the graph by type and gives each
  // ViewModel owner its own instance.
  viewModelOf(::BradaDexActivationViewModel)

  singleOf(::BradaDexUiStateMapper)

  singleOf(::FloatingButtonOnboardingUseCase)

  viewModelOf(::MainViewModel)

  singleOf(::AppInputUseCase)

  singleOf(::MainScreenMessageController)

  // The options block receives this bean's definition, so the one instance also answers requests
  // for AppInputRepository.
  singleOf(::AppInputRepositoryImpl) { bindViewModels(this) }

  singleOf(::DynamicLinkHandler)

  single { provideScanService() }

  single { provideSession() }

  single { provideNetworkConfig() }

  single { provideDataRepository() }

  single { provideAnalytics() }

  single { provideJson() }
}

private fun provideNetworkConfig(): WedgeDeploymentSource {
  return ComponentHolder.getAppComponent().getNetworkConfig()
}

private fun provideDataRepository(): ResourceResolver {
  return ComponentHolder.getAppComponent().getDataRepository()
}

private fun provideAnalytics(): DataCaptureContextProviders {
  return AnalyticsFactory.getComponent().getDataCaptureContextProviders()
}

private fun provideJson(): Json = Json { applyProductionConfig(this) }

private fun applyProductionConfig(builder: JsonBuilder) {
  // Decoding {"a":1,"b":2} into a class that has only a then succeeds instead of throwing.
  builder.ignoreUnknownKeys = true
}

// Also registers the definition under AppInputRepository
private fun bindViewModels(definition: BeanDefinition<*>) {
  val secondary = definition.secondaryTypes
  // Appending instead of replacing keeps any secondary types that were set earlier.
  definition.secondaryTypes = secondary + AppInputRepository::class
}

private fun provideScanService(): UserRepository {
  return ComponentHolder.getAppComponent().getScanRepository()
}

private fun provideSession(): ConfigService {
  return ComponentHolder.getAppComponent().getSessionManager()
}

fun getModule(): Module = appModule
