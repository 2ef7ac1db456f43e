package mode;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of EmptyPrimaryModeUseCase (scanning.mode.EmptyPrimaryModeUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class EmptyPrimaryModeUseCase_Factory implements Factory<scanning.mode.EmptyPrimaryModeUseCase> {

  public EmptyPrimaryModeUseCase_Factory() {

  }

  @Override
  public scanning.mode.EmptyPrimaryModeUseCase get() {
    return new scanning.mode.EmptyPrimaryModeUseCase();
  }

  public static EmptyPrimaryModeUseCase_Factory create() {
    return new EmptyPrimaryModeUseCase_Factory();
  }
}
