/*
 * Factory that builds the session DataCaptureContextProvider by calling AppModule.getSession with
 * a UserRepository and a ConfigService. get resolves both providers on every call and hands off to
 * the static provide, which rejects a null result. Callers that need a single instance wrap this
 * factory, as AnalyticsComponent does with DoubleCheck.
 */
package app.di.component;

import javax.inject.Provider;

import app.capture.DataCaptureContextProvider;
import app.user.UserRepository;
import config.service.ConfigService;

import dagger.internal.Factory;

public final class SessionProvider implements Factory<DataCaptureContextProvider> {

    private final AppModule appModule;

    private final Provider<UserRepository> storeProvider;

    private final Provider<ConfigService> analyticsProvider;

    public SessionProvider(AppModule appModule,
                           Provider<UserRepository> storeProvider,
                           Provider<ConfigService> analyticsProvider) {
        this.appModule = appModule;
        this.storeProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public DataCaptureContextProvider get() {
        // Both dependencies are fetched fresh every time get runs, store first and then analytics.
        return provide(appModule, this.storeProvider.get(), this.analyticsProvider.get());
    }

    public static SessionProvider create(AppModule appModule,
                                         Provider<UserRepository> storeProvider,
                                         Provider<ConfigService> analyticsProvider) {
        return new SessionProvider(appModule, storeProvider, analyticsProvider);
    }

    public static DataCaptureContextProvider provide(AppModule appModule, UserRepository store, ConfigService analytics) {
        // checkNotNullFromProvides throws a NullPointerException if getSession returns null, so
        // callers never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.getSession(store, analytics));
    }
}
