package domain;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ListButtonUseCase (app.scan.domain.ListButtonUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ListButtonUseCase_Factory implements Factory<app.scan.domain.ListButtonUseCase> {
  private final Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider;

  public ListButtonUseCase_Factory(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider) {
    this.mainScanUseCaseProvider = mainScanUseCaseProvider;
  }

  @Override
  public app.scan.domain.ListButtonUseCase get() {
    return new app.scan.domain.ListButtonUseCase(mainScanUseCaseProvider.get());
  }

  public static ListButtonUseCase_Factory create(Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider) {
    return new ListButtonUseCase_Factory(mainScanUseCaseProvider);
  }
}
