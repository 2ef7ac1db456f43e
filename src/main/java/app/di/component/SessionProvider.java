package app.di.component;

import app.capture.DataCaptureContextProvider;
import app.user.UserRepository;
import config.service.ConfigService;

import uc.d_2;

/**
 * Holds providers rather than instances, so the store and config are fetched only when a session
 * is provided.
 */
public final class SessionProvider implements d_2<DataCaptureContextProvider> {

    private final AppModule appModule;

    private final id.a_2<UserRepository> storeProvider;

    private final id.a_2<ConfigService> analyticsProvider;

    public SessionProvider(AppModule appModule,
                           id.a_2<UserRepository> storeProvider,
                           id.a_2<ConfigService> analyticsProvider) {
        this.appModule = appModule;
        this.storeProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public DataCaptureContextProvider get() {
        // Store is resolved before analytics on every call, then both go to AppModule.getSession.
        return provide(appModule, this.storeProvider.get(), this.analyticsProvider.get());
    }

    public static SessionProvider create(AppModule appModule,
                                         id.a_2<UserRepository> storeProvider,
                                         id.a_2<ConfigService> analyticsProvider) {
        return new SessionProvider(appModule, storeProvider, analyticsProvider);
    }

    /**
     * Takes already-resolved instances; callers holding providers go through get().
     */
    public static DataCaptureContextProvider provide(AppModule appModule, UserRepository store, ConfigService analytics) {
        return uc.g_2.e(appModule.getSession(store, analytics));
    }
}
