package common;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of SystemUptimeProvider (app.inject.SystemUptimeProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class SystemUptimeProvider_Factory implements Factory<app.inject.SystemUptimeProvider> {
  public SystemUptimeProvider_Factory() {
  }

  @Override
  public app.inject.SystemUptimeProvider get() {
    return new app.inject.SystemUptimeProvider();
  }

  public static SystemUptimeProvider_Factory create() {
    return new SystemUptimeProvider_Factory();
  }
}
