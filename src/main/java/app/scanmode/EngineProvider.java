/*
 * Supplies a BarcodeCaptureDeserializer by calling ScanModule.provideLegacyService. The get method
 * passes the stored module to the static provideEngine, so every call reaches the module again.
 */
package app.scanmode;

import dagger.internal.Factory;

import com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer;

/**
 * Factory to provide a {@link Engine} Dependency.
 */
public final class EngineProvider implements Factory<BarcodeCaptureDeserializer> {
  private final ScanModule module;

  public EngineProvider(ScanModule module) {
    this.module = module;
  }

  public static EngineProvider create(ScanModule module) {
    return new EngineProvider(module);
  }

  public static BarcodeCaptureDeserializer provideEngine(ScanModule instance) {
    // checkNotNullFromProvides throws NullPointerException if provideLegacyService returns null,
    // so a caller never receives null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLegacyService());
  }

  @Override
  public BarcodeCaptureDeserializer get() {
    return provideEngine(module);
  }
}
