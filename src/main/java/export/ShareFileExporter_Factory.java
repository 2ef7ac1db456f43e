package export;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ShareFileExporter (app.export.ShareFileExporter): builds one from its constructor's
 * dependencies on each get().
 */
public final class ShareFileExporter_Factory implements Factory<app.export.ShareFileExporter> {
  private final Provider<android.content.Context> contextProvider;

  private final Provider<resources.ResourceResolver> resourceResolverProvider;

  public ShareFileExporter_Factory(Provider<android.content.Context> contextProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    this.contextProvider = contextProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public app.export.ShareFileExporter get() {
    return new app.export.ShareFileExporter(contextProvider.get(), resourceResolverProvider.get());
  }

  public static ShareFileExporter_Factory create(Provider<android.content.Context> contextProvider, Provider<resources.ResourceResolver> resourceResolverProvider) {
    return new ShareFileExporter_Factory(contextProvider, resourceResolverProvider);
  }
}
