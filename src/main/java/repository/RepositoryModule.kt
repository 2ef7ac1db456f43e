package repository

import app.user.User
import app.user.UserRepository
import app.user.UserRepositoryImpl
import app.user.UserStore
import resources.ResourceResolver
import android.content.Context

/** Provides the user repository and the resource resolver to the app component. */
class RepositoryModule {
    fun provideUserRepository(userStore: UserStore): UserRepository = UserRepositoryImpl(userStore)

    fun provideUserFactory(gson: com.google.gson.Gson): User.UserFactory = User.UserFactory(gson)

    fun provideResourceResolver(context: Context): ResourceResolver = ResourceResolver(context)
}
