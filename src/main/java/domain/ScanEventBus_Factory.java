package domain;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ScanEventBus (app.scan.domain.ScanEventBus): builds one from its constructor's
 * dependencies on each get().
 */
public final class ScanEventBus_Factory implements Factory<app.scan.domain.ScanEventBus> {

  public ScanEventBus_Factory() {

  }

  @Override
  public app.scan.domain.ScanEventBus get() {
    return new app.scan.domain.ScanEventBus();
  }

  public static ScanEventBus_Factory create() {
    return new ScanEventBus_Factory();
  }
}
