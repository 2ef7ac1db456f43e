/*
 * Koin module that registers one shared RestrictionsSource, a WedgeRestrictionsManagerImpl. Its
 * context comes from Koin and its other collaborators from AppComponent.globalComponent, which is
 * read when the single is first resolved.
 */
package wedge.di

import android.content.Context
import app.injection.AppComponent
import com.belritra.express.mdm.RestrictionsSource
import com.belritra.express.mdm.WedgeRestrictionsManagerImpl
import org.koin.dsl.module

val WedgeRestrictionsModule = module {
    single<RestrictionsSource> {
        WedgeRestrictionsManagerImpl(
            context = get<Context>(),
            resResolver = AppComponent.globalComponent.analytics,
            gson = AppComponent.globalComponent.gson,
            userService = AppComponent.globalComponent.data,
            configService = AppComponent.globalComponent.core
        )
    }
}
