package listbuilding;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ListBuildingUseCase (listbuilding.ListBuildingUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class ListBuildingUseCase_Factory implements Factory<listbuilding.ListBuildingUseCase> {
  private final Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider;

  private final Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider;

  private final Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider;

  private final Provider<batch.domain.BarcodeBlacklist> batchScanBlacklistUseCaseProvider;

  private final Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider;

  public ListBuildingUseCase_Factory(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<batch.domain.BarcodeBlacklist> batchScanBlacklistUseCaseProvider, Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider) {
    this.emptySecondaryModeUseCaseProvider = emptySecondaryModeUseCaseProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.batchScanBlacklistUseCaseProvider = batchScanBlacklistUseCaseProvider;
    this.listPersistenceUseCaseProvider = listPersistenceUseCaseProvider;
  }

  @Override
  public listbuilding.ListBuildingUseCase get() {
    return new listbuilding.ListBuildingUseCase(emptySecondaryModeUseCaseProvider.get(), feedbackUseCaseProvider.get(), configUseCaseProvider.get(), batchScanBlacklistUseCaseProvider.get(), listPersistenceUseCaseProvider.get());
  }

  public static ListBuildingUseCase_Factory create(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider, Provider<scanner.config.MainScannerConfigUseCase> configUseCaseProvider, Provider<batch.domain.BarcodeBlacklist> batchScanBlacklistUseCaseProvider, Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider) {
    return new ListBuildingUseCase_Factory(emptySecondaryModeUseCaseProvider, feedbackUseCaseProvider, configUseCaseProvider, batchScanBlacklistUseCaseProvider, listPersistenceUseCaseProvider);
  }
}
