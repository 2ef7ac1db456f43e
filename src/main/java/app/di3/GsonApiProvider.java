package app.di3;

import com.google.gson.Gson;

import provider.ControllerProvider;

import injection.Checks;
import injection.InstanceFactory;

import wedge3.WedgeDeploymentService;

/**
 * Supplies WedgeDeploymentService that the module builds from a Gson instance. Each get() fetches
 * Gson from gsonProvider again and calls the module anew, so nothing is cached.
 */
public final class GsonApiProvider implements InstanceFactory<WedgeDeploymentService> {
  private final ScanServiceModule component;

  private final ControllerProvider<Gson> gsonProvider;

  public GsonApiProvider(ScanServiceModule component, ControllerProvider<Gson> gsonProvider) {
    this.component = component;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WedgeDeploymentService get() {
    return provide(component, gsonProvider.get());
  }

  public static GsonApiProvider create(ScanServiceModule component,
      ControllerProvider<Gson> gsonProvider) {
    return new GsonApiProvider(component, gsonProvider);
  }

  public static WedgeDeploymentService provide(ScanServiceModule component, Gson gson) {
    return Checks.checkNotNull(component.provideWedgeDeploymentService(gson));
  }
}
