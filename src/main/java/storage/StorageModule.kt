package storage

import android.content.Context
import app.database.DatabaseConnection
import app.user.User
import app.user.UserStore
import com.google.gson.Gson
import ui.toast.ScreenMetrics

/** Provides the stores over the app database and the screen metrics to the app component. */
class StorageModule {
    fun provideUserStore(databaseConnection: DatabaseConnection, gson: Gson, userFactory: User.UserFactory): UserStore =
        UserStore(databaseConnection, gson, userFactory)

    fun provideScreenMetrics(context: Context): ScreenMetrics = ScreenMetrics(context)
}
