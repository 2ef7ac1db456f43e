package symbology;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of SymbologyNameProvider (scan.barcode2.SymbologyNameProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class SymbologyNameProvider_Factory implements Factory<scan.barcode2.SymbologyNameProvider> {

  public SymbologyNameProvider_Factory() {

  }

  @Override
  public scan.barcode2.SymbologyNameProvider get() {
    return new scan.barcode2.SymbologyNameProvider();
  }

  public static SymbologyNameProvider_Factory create() {
    return new SymbologyNameProvider_Factory();
  }
}
