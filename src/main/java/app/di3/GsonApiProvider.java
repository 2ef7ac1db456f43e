/*
 * Dagger factory that builds WedgeDeploymentService by fetching a Gson from gsonProvider on each
 * get() and passing it to the module's provideWedgeDeploymentService.
 */
package app.di3;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import wedge3.WedgeDeploymentService;

public final class GsonApiProvider implements Factory<WedgeDeploymentService> {
  private final ScanServiceModule component;

  private final Provider<Gson> gsonProvider;

  public GsonApiProvider(ScanServiceModule component, Provider<Gson> gsonProvider) {
    this.component = component;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WedgeDeploymentService get() {
    return provide(component, gsonProvider.get());
  }

  public static GsonApiProvider create(ScanServiceModule component,
      Provider<Gson> gsonProvider) {
    return new GsonApiProvider(component, gsonProvider);
  }

  public static WedgeDeploymentService provide(ScanServiceModule component, Gson gson) {
    // A null from the module becomes a NullPointerException through checkNotNull instead of being
    // returned.
    return Preconditions.checkNotNull(component.provideWedgeDeploymentService(gson));
  }
}
