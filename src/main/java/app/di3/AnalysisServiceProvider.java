package app.di3;

import com.belritra.cloud.UploadService;

import config.service.ConfigService;

import provider.ControllerProvider;

import injection.Checks;
import injection.InstanceFactory;

/**
 * Supplies ConfigService.Analysis from the module's bindUploadService. Nothing is cached here:
 * each get() asks uploadServiceProvider for an UploadService again.
 */
public final class AnalysisServiceProvider implements InstanceFactory<ConfigService.Analysis> {
  private final ScanServiceModule component;

  private final ControllerProvider<UploadService> uploadServiceProvider;

  public AnalysisServiceProvider(ScanServiceModule component,
      ControllerProvider<UploadService> uploadServiceProvider) {
    this.component = component;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public ConfigService.Analysis get() {
    return provide(component, uploadServiceProvider.get());
  }

  public static AnalysisServiceProvider create(ScanServiceModule component,
      ControllerProvider<UploadService> uploadServiceProvider) {
    return new AnalysisServiceProvider(component, uploadServiceProvider);
  }

  /**
   * Static, so a caller that already holds an UploadService can bind it without a provider.
   */
  public static ConfigService.Analysis provide(ScanServiceModule component,
      UploadService uploadService) {
    return Checks.checkNotNull(component.bindUploadService(uploadService));
  }
}
