/*
 * Supplies the FeedbackEmitter that ScanModule.provideFeedbackEmitter returns. The get method
 * passes the module stored at construction to the static provideCameraFactory, which does the
 * work, and no value is cached between calls.
 */
package app.scanmode;

import dagger.internal.Factory;

import telemetry.FeedbackEmitter;

/**
 * Factory to provide a {@link FeedbackEmitter} Dependency.
 */
public final class CameraFactoryProvider implements Factory<FeedbackEmitter> {
  private final ScanModule scanModule;

  public CameraFactoryProvider(ScanModule scanModule) {
    this.scanModule = scanModule;
  }

  public static CameraFactoryProvider create(ScanModule scanModule) {
    return new CameraFactoryProvider(scanModule);
  }

  public static FeedbackEmitter provideCameraFactory(ScanModule instance) {
    // Most providers in this package null-check with checkNotNullFromProvides, but this one passes
    // the module's result through uc.g_2.e.
    return uc.g_2.e(instance.provideFeedbackEmitter());
  }

  @Override
  public FeedbackEmitter get() {
    return provideCameraFactory(scanModule);
  }
}
