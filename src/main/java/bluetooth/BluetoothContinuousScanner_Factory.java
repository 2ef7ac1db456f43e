package bluetooth;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of BluetoothModeContinuousScanningUseCase (bluetooth2.BluetoothModeContinuousScanningUseCase): builds one from its constructor's
 * dependencies on each get().
 */
public final class BluetoothContinuousScanner_Factory implements Factory<bluetooth2.BluetoothModeContinuousScanningUseCase> {
  private final Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider;

  private final Provider<app.scanresults.ScanResultsStore> lastBarcodeResultUseCaseProvider;

  private final Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider;

  private final Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider;

  public BluetoothContinuousScanner_Factory(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<app.scanresults.ScanResultsStore> lastBarcodeResultUseCaseProvider, Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider) {
    this.emptySecondaryModeUseCaseProvider = emptySecondaryModeUseCaseProvider;
    this.lastBarcodeResultUseCaseProvider = lastBarcodeResultUseCaseProvider;
    this.bluetoothModeUseCaseProvider = bluetoothModeUseCaseProvider;
    this.feedbackUseCaseProvider = feedbackUseCaseProvider;
  }

  @Override
  public bluetooth2.BluetoothModeContinuousScanningUseCase get() {
    return new bluetooth2.BluetoothModeContinuousScanningUseCase(emptySecondaryModeUseCaseProvider.get(), lastBarcodeResultUseCaseProvider.get(), bluetoothModeUseCaseProvider.get(), feedbackUseCaseProvider.get());
  }

  public static BluetoothContinuousScanner_Factory create(Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<app.scanresults.ScanResultsStore> lastBarcodeResultUseCaseProvider, Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider, Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider) {
    return new BluetoothContinuousScanner_Factory(emptySecondaryModeUseCaseProvider, lastBarcodeResultUseCaseProvider, bluetoothModeUseCaseProvider, feedbackUseCaseProvider);
  }
}
