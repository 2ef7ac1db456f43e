/*
 * Hand-wired Dagger component that builds three DataCaptureContextProvider instances and bundles
 * them into DataCaptureContextProviders. The Builder needs an app.injection.AppComponent, and
 * build supplies a default AppModule. The implementation feeds UserRepository and ConfigService
 * providers, both read from that dependency, into SessionProvider. It wraps the session, telemetry
 * and settings factories in DoubleCheck, so each is made once per component and reused by every
 * getDataCaptureContextProviders call.
 */
package app.di.component;

import dagger.internal.Provider;

import app.capture.DataCaptureContextProvider;
import app.capture.DataCaptureContextProviders;
import app.user.UserRepository;
import config.service.ConfigService;

public final class AnalyticsComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private AppModule appModule;
        private app.injection.AppComponent dependency;

        private Builder() {
        }

        /**
         * Stores the required AppComponent dependency; a null argument throws a
         * NullPointerException at once from checkNotNull.
         */
        public AnalyticsComponent.Builder setAppModule(app.injection.AppComponent dependency) {
            this.dependency = dagger.internal.Preconditions.checkNotNull(dependency);
            return this;
        }

        public AnalyticsFactory build() {
            // Falls back to a fresh AppModule when none is held, so the factories below always get
            // a module.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            // Throws IllegalStateException if no dependency was set, before any provider is wired.
            dagger.internal.Preconditions.checkBuilderRequirement(this.dependency, app.injection.AppComponent.class);
            return new AnalyticsComponent.AppComponentImpl(this.appModule, this.dependency);
        }
    }

    private static final class AppComponentImpl implements AnalyticsFactory {

        private final AnalyticsComponent.AppComponentImpl self = this;
        private Provider<UserRepository> storeProvider;
        private Provider<ConfigService> analyticsProvider;
        private Provider<DataCaptureContextProvider> sessionProvider;
        private Provider<DataCaptureContextProvider> telemetryProvider;
        private Provider<DataCaptureContextProvider> settingsProvider;

        private AppComponentImpl(AppModule appModule, app.injection.AppComponent dependency) {

            this.initialize(appModule, dependency);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppModule appModule, final app.injection.AppComponent dependency) {
            // These two providers are not cached: each get calls back into the dependency.
            // SessionProvider only calls them when its DoubleCheck wrapper first resolves.
            this.storeProvider = new StoreProvider(dependency);
            this.analyticsProvider = new AnalyticsProvider(dependency);
            // DoubleCheck memoizes with locking, so the session, telemetry and settings providers
            // are each built at most once per component.
            this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionProvider.create(appModule, this.storeProvider, this.analyticsProvider));
            this.telemetryProvider = dagger.internal.DoubleCheck.provider(TelemetryProvider.create(appModule));
            this.settingsProvider = dagger.internal.DoubleCheck.provider(SettingsProvider.create(appModule));
        }

        @Override
        public DataCaptureContextProviders getDataCaptureContextProviders() {
            // Each call returns a new DataCaptureContextProviders wrapper, but the three providers
            // inside are the same cached instances every time.
            return new DataCaptureContextProviders(this.sessionProvider.get(), this.telemetryProvider.get(), this.settingsProvider.get());
        }

        private static final class StoreProvider implements Provider<UserRepository> {

            private final app.injection.AppComponent appModule;

            StoreProvider(app.injection.AppComponent dependency) {
                this.appModule = dependency;
            }

            @Override
            public UserRepository get() {
                // Throws a NullPointerException if the dependency returns null from getData,
                // instead of passing null on.
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getData());
            }
        }

        private static final class AnalyticsProvider implements Provider<ConfigService> {

            private final app.injection.AppComponent appModule;

            AnalyticsProvider(app.injection.AppComponent dependency) {
                this.appModule = dependency;
            }

            @Override
            public ConfigService get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.appModule.getCore());
            }
        }
    }
}
