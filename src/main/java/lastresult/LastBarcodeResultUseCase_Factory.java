package lastresult;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of LastBarcodeResultUseCase (lastresult.LastBarcodeResultUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class LastBarcodeResultUseCase_Factory implements Factory<lastresult.LastBarcodeResultUseCase> {
  public LastBarcodeResultUseCase_Factory() {
  }

  @Override
  public lastresult.LastBarcodeResultUseCase get() {
    return new lastresult.LastBarcodeResultUseCase();
  }

  public static LastBarcodeResultUseCase_Factory create() {
    return new LastBarcodeResultUseCase_Factory();
  }
}
