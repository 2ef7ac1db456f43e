package app.scanmode;

/**
 * Derives the gson used for scanner config from the app-level instance, through the module's
 * provideGson.
 */
public final class GsonConfigProvider implements uc.d_2<com.google.gson.e_2> {
  private final ScanModule scanModule;

  private final id.a_2<com.google.gson.e_2> gsonProvider;

  public GsonConfigProvider(ScanModule scanModule, id.a_2<com.google.gson.e_2> gsonProvider) {
    this.scanModule = scanModule;
    this.gsonProvider = gsonProvider;
  }

  public static GsonConfigProvider create(ScanModule scanModule, id.a_2<com.google.gson.e_2> gsonProvider) {
    return new GsonConfigProvider(scanModule, gsonProvider);
  }

  public static com.google.gson.e_2 provideGsonConfig(ScanModule instance, com.google.gson.e_2 gson) {
    return uc.g_2.e(instance.provideGson(gson));
  }

  @Override
  public com.google.gson.e_2 get() {
    // The app-level gson is fetched first on every get() and then passed to the module.
    return provideGsonConfig(scanModule, gsonProvider.get());
  }
}
