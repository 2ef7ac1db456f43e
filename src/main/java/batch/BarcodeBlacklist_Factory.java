package batch;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BarcodeBlacklist (batch.domain.BarcodeBlacklist): builds one from its constructor's
 * dependencies on each get().
 */
public final class BarcodeBlacklist_Factory implements Factory<batch.domain.BarcodeBlacklist> {

  public BarcodeBlacklist_Factory() {

  }

  @Override
  public batch.domain.BarcodeBlacklist get() {
    return new batch.domain.BarcodeBlacklist();
  }

  public static BarcodeBlacklist_Factory create() {
    return new BarcodeBlacklist_Factory();
  }
}
