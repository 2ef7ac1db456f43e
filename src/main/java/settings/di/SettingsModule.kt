package settings.di

import app.keyboard.LanguageSettingsUseCase
import app.keyboard.ProjectSettingsUseCase
import app.keyboard.SettingsUseCase
import app.keyboard.SizeSettingsUseCase
import com.belritra.keyboardwedge.ui.settings.presentation.SettingsViewModel
import di.SettingsScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every definition sits inside the SettingsScope scope that SettingsFragment opens. Scoped use cases are shared only
 * within one scope instance, and a new scope gets new ones. Koin resolves each get() when the
 * instance is created.
 */
val settingsModule = module {
    scope<SettingsScope> {
        viewModel {
            SettingsViewModel(get())
        }

        scoped {
            SettingsUseCase(get(), get(), get())
        }

        scoped {
            SizeSettingsUseCase(get(), get(), get())
        }

        scoped {
            LanguageSettingsUseCase(get(), get())
        }

        scoped {
            ProjectSettingsUseCase(get(), get(), get(), get(), get())
        }
    }
}
