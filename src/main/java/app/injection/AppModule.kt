/*
 * Dagger module that supplies the application context, a database connection and two Gson
 * instances, a standard one and a limited one, all built from the application context it is given.
 */
package app.injection

import android.content.Context
import app.database.DatabaseConnection
import com.google.gson.Gson
import com.belritra.injection.gson.GsonFactory
import dagger.Module
import dagger.Provides

@Module
internal class AppModule(
    context: Context,
) {
    private val context = context.applicationContext

    @Provides
    fun provideContext(): Context = context

    /**
     * There is no scope annotation, so each injection gets a new AppDatabaseHelper.
     */
    @Provides
    fun createDatabaseHelper(): DatabaseConnection = AppDatabaseHelper(context)

    @Provides
    fun provideGson(): Gson = GsonFactory.createGson()

    @Provides
    fun provideLenientGson(): Gson = GsonFactory.createLimitedGson()
}
