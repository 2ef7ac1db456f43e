package app.di3;

import com.belritra.cloud.UploadService;

import config.service.ConfigService;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies ConfigService.Analysis from the module's bindUploadService. Nothing is cached here:
 * each get() asks uploadServiceProvider for an UploadService again.
 */
public final class AnalysisServiceProvider implements Factory<ConfigService.Analysis> {
  private final ScanServiceModule component;

  private final Provider<UploadService> uploadServiceProvider;

  public AnalysisServiceProvider(ScanServiceModule component,
      Provider<UploadService> uploadServiceProvider) {
    this.component = component;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public ConfigService.Analysis get() {
    return provide(component, uploadServiceProvider.get());
  }

  public static AnalysisServiceProvider create(ScanServiceModule component,
      Provider<UploadService> uploadServiceProvider) {
    return new AnalysisServiceProvider(component, uploadServiceProvider);
  }

  /**
   * Static, so a caller that already holds an UploadService can bind it without a provider.
   */
  public static ConfigService.Analysis provide(ScanServiceModule component,
      UploadService uploadService) {
    return Preconditions.checkNotNull(component.bindUploadService(uploadService));
  }
}
