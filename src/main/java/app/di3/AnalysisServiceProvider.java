/*
 * Dagger factory for ConfigService.ConfigUploader: get() fetches an UploadService and hands it to
 * the static provide, where the module builds the uploader. create is a static alternative to the
 * constructor.
 */
package app.di3;

import com.belritra.cloud.UploadService;

import config.service.ConfigService;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies ConfigService.ConfigUploader from the module's bindUploadService. Nothing is cached here:
 * each get() asks uploadServiceProvider for an UploadService again.
 */
public final class AnalysisServiceProvider implements Factory<ConfigService.ConfigUploader> {
  private final ScanServiceModule component;

  private final Provider<UploadService> uploadServiceProvider;

  public AnalysisServiceProvider(ScanServiceModule component,
      Provider<UploadService> uploadServiceProvider) {
    this.component = component;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public ConfigService.ConfigUploader get() {
    return provide(component, uploadServiceProvider.get());
  }

  public static AnalysisServiceProvider create(ScanServiceModule component,
      Provider<UploadService> uploadServiceProvider) {
    return new AnalysisServiceProvider(component, uploadServiceProvider);
  }

  public static ConfigService.ConfigUploader provide(ScanServiceModule component,
      UploadService uploadService) {
    // Preconditions.checkNotNull throws NullPointerException when bindUploadService returns null,
    // so callers never receive null from this factory.
    return Preconditions.checkNotNull(component.bindUploadService(uploadService));
  }
}
