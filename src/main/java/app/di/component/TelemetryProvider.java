/*
 * Factory for the telemetry DataCaptureContextProvider, taken from AppModule.getTelemetry on each
 * get call. provide is static, so the same null check works without an instance.
 */
package app.di.component;

import app.capture.DataCaptureContextProvider;

import dagger.internal.Factory;

public final class TelemetryProvider implements Factory<DataCaptureContextProvider> {

    private final AppModule appModule;

    public TelemetryProvider(AppModule appModule) {
        this.appModule = appModule;
    }

    public static TelemetryProvider create(AppModule appModule) {
        return new TelemetryProvider(appModule);
    }

    public static DataCaptureContextProvider provide(AppModule appModule) {
        // A null from getTelemetry throws a NullPointerException instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.getTelemetry());
    }

    @Override
    public DataCaptureContextProvider get() {
        return provide(appModule);
    }
}
