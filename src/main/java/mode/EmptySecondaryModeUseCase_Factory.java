package mode;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of EmptySecondaryModeUseCase (scanning.mode.EmptySecondaryModeUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class EmptySecondaryModeUseCase_Factory implements Factory<scanning.mode.EmptySecondaryModeUseCase> {

  public EmptySecondaryModeUseCase_Factory() {

  }

  @Override
  public scanning.mode.EmptySecondaryModeUseCase get() {
    return new scanning.mode.EmptySecondaryModeUseCase();
  }

  public static EmptySecondaryModeUseCase_Factory create() {
    return new EmptySecondaryModeUseCase_Factory();
  }
}
