package scanresults;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ScanResultsStore (app.scanresults.ScanResultsStore): builds one from its constructor's
 * dependencies on each get().
 */
public final class ScanResultsStore_Factory implements Factory<app.scanresults.ScanResultsStore> {

  public ScanResultsStore_Factory() {

  }

  @Override
  public app.scanresults.ScanResultsStore get() {
    return new app.scanresults.ScanResultsStore();
  }

  public static ScanResultsStore_Factory create() {
    return new ScanResultsStore_Factory();
  }
}
