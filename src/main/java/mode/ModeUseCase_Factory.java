package mode;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of ModeUseCaseImpl (scanning.mode.ModeUseCaseImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class ModeUseCase_Factory implements Factory<scanning.mode.ModeUseCaseImpl> {
  private final Provider<scanning.mode.EmptyPrimaryModeUseCase> emptyPrimaryModeUseCaseProvider;

  private final Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider;

  private final Provider<singlescan.SingleScanUseCase> singleScanUseCaseProvider;

  private final Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider;

  private final Provider<app.obnera.PelnoToContinuousScanning> pelnoToContinuousScanningUseCaseProvider;

  private final Provider<bluetooth2.BluetoothModeContinuousScanningUseCase> bluetoothModeContinuousScanningUseCaseProvider;

  private final Provider<app.speed.SpeedScanUseCase> speedScanUseCaseProvider;

  private final Provider<dorvidor.DorviDorUseCase> dorviDorUseCaseProvider;

  private final Provider<batch.domain.BatchScanUseCase> batchScanUseCaseProvider;

  private final Provider<scanning.batch.BatchCountUseCase> batchCountUseCaseProvider;

  public ModeUseCase_Factory(Provider<scanning.mode.EmptyPrimaryModeUseCase> emptyPrimaryModeUseCaseProvider, Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<singlescan.SingleScanUseCase> singleScanUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<app.obnera.PelnoToContinuousScanning> pelnoToContinuousScanningUseCaseProvider, Provider<bluetooth2.BluetoothModeContinuousScanningUseCase> bluetoothModeContinuousScanningUseCaseProvider, Provider<app.speed.SpeedScanUseCase> speedScanUseCaseProvider, Provider<dorvidor.DorviDorUseCase> dorviDorUseCaseProvider, Provider<batch.domain.BatchScanUseCase> batchScanUseCaseProvider, Provider<scanning.batch.BatchCountUseCase> batchCountUseCaseProvider) {
    this.emptyPrimaryModeUseCaseProvider = emptyPrimaryModeUseCaseProvider;
    this.emptySecondaryModeUseCaseProvider = emptySecondaryModeUseCaseProvider;
    this.singleScanUseCaseProvider = singleScanUseCaseProvider;
    this.listBuildingUseCaseProvider = listBuildingUseCaseProvider;
    this.pelnoToContinuousScanningUseCaseProvider = pelnoToContinuousScanningUseCaseProvider;
    this.bluetoothModeContinuousScanningUseCaseProvider = bluetoothModeContinuousScanningUseCaseProvider;
    this.speedScanUseCaseProvider = speedScanUseCaseProvider;
    this.dorviDorUseCaseProvider = dorviDorUseCaseProvider;
    this.batchScanUseCaseProvider = batchScanUseCaseProvider;
    this.batchCountUseCaseProvider = batchCountUseCaseProvider;
  }

  @Override
  public scanning.mode.ModeUseCaseImpl get() {
    return new scanning.mode.ModeUseCaseImpl(emptyPrimaryModeUseCaseProvider.get(), emptySecondaryModeUseCaseProvider.get(), singleScanUseCaseProvider.get(), listBuildingUseCaseProvider.get(), pelnoToContinuousScanningUseCaseProvider.get(), bluetoothModeContinuousScanningUseCaseProvider.get(), speedScanUseCaseProvider.get(), dorviDorUseCaseProvider.get(), batchScanUseCaseProvider.get(), batchCountUseCaseProvider.get());
  }

  public static ModeUseCase_Factory create(Provider<scanning.mode.EmptyPrimaryModeUseCase> emptyPrimaryModeUseCaseProvider, Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider, Provider<singlescan.SingleScanUseCase> singleScanUseCaseProvider, Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider, Provider<app.obnera.PelnoToContinuousScanning> pelnoToContinuousScanningUseCaseProvider, Provider<bluetooth2.BluetoothModeContinuousScanningUseCase> bluetoothModeContinuousScanningUseCaseProvider, Provider<app.speed.SpeedScanUseCase> speedScanUseCaseProvider, Provider<dorvidor.DorviDorUseCase> dorviDorUseCaseProvider, Provider<batch.domain.BatchScanUseCase> batchScanUseCaseProvider, Provider<scanning.batch.BatchCountUseCase> batchCountUseCaseProvider) {
    return new ModeUseCase_Factory(emptyPrimaryModeUseCaseProvider, emptySecondaryModeUseCaseProvider, singleScanUseCaseProvider, listBuildingUseCaseProvider, pelnoToContinuousScanningUseCaseProvider, bluetoothModeContinuousScanningUseCaseProvider, speedScanUseCaseProvider, dorviDorUseCaseProvider, batchScanUseCaseProvider, batchCountUseCaseProvider);
  }
}
