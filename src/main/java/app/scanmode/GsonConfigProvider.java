/*
 * Turns an upstream Gson into the scan module's Gson. The get method first takes a Gson from the
 * injected provider, then hands it to ScanModule.provideGson and returns what that gives back.
 */
package app.scanmode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonConfigProvider implements Factory<com.google.gson.Gson> {
  private final ScanModule scanModule;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public GsonConfigProvider(ScanModule scanModule, Provider<com.google.gson.Gson> gsonProvider) {
    this.scanModule = scanModule;
    this.gsonProvider = gsonProvider;
  }

  public static GsonConfigProvider create(ScanModule scanModule, Provider<com.google.gson.Gson> gsonProvider) {
    return new GsonConfigProvider(scanModule, gsonProvider);
  }

  public static com.google.gson.Gson provideGsonConfig(ScanModule instance, com.google.gson.Gson gson) {
    // Throws NullPointerException when provideGson returns null; the incoming gson itself is not
    // checked here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson(gson));
  }

  @Override
  public com.google.gson.Gson get() {
    // The upstream provider is resolved on every get, before the module is called.
    return provideGsonConfig(scanModule, gsonProvider.get());
  }
}
