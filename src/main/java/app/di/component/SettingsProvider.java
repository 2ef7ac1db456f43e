/*
 * Factory for the settings DataCaptureContextProvider, taken from AppModule.getSettings on each
 * get call. provide is static, so the same null check works without an instance.
 */
package app.di.component;

import app.capture.DataCaptureContextProvider;

import dagger.internal.Factory;

public final class SettingsProvider implements Factory<DataCaptureContextProvider> {

    private final AppModule appModule;

    public SettingsProvider(AppModule appModule) {
        this.appModule = appModule;
    }

    public static SettingsProvider create(AppModule appModule) {
        return new SettingsProvider(appModule);
    }

    public static DataCaptureContextProvider provide(AppModule appModule) {
        // A null from getSettings throws a NullPointerException instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.getSettings());
    }

    @Override
    public DataCaptureContextProvider get() {
        return provide(appModule);
    }
}
