/*
 * Assembles the scan screen's object graph from an AppComponent, an AnalyticsFactory and a
 * ScanModule, then injects MainScanFragment and ConfigValidationFragment. The builder checks that
 * both outside dependencies are set and creates the component. The component's constructor runs
 * five initialize steps in a fixed order, because each step wires providers out of fields set by
 * earlier steps. Wiring only links providers: objects are built on the first get, and providers
 * wrapped in DoubleCheck keep that one instance for the component's life, so all consumers share
 * it. The nested bridge providers read AppComponent or AnalyticsFactory values again on each get.
 */
package app.scanmode;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dorvidor.DorviDorUseCase;
import dorvidor.DorviDorUseCase_Factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import barcodecapture.domain.BarcodeCaptureUseCase;
import barcodecapture.BarcodeCaptureUseCase_Factory;
import barcodecount.BarcodeCountCapture_Factory;
import app.barcodecount.BarcodeCountUseCase;
import barcodecount.BarcodeCountUseCase_Factory;
import app.obnera.PelnoToContinuousScanning;
import pelnoto.PelnoToContinuousScanning_Factory;
import app.obnera.PelnoToUseCase;
import pelnoto.PelnoToUseCase_Factory;
import galdetra.domain.GaldeTraUseCase;
import galdetra.GaldeTraUseCase_Factory;
import alvivia.AlviViaUseCase;
import alvivia.AlviViaUseCase_Factory;
import batch.domain.BarcodeBlacklist;
import batch.BarcodeBlacklist_Factory;
import batch.domain.BatchScanUseCase;
import batch.BatchScanUseCase_Factory;
import batch.domain.TimestampTracker;
import batch.TimestampTracker_Factory;
import scanning.batch.BatchCountUseCase;
import batchcount.BatchCountUseCase_Factory;
import bluetooth.BluetoothContinuousScanner_Factory;
import bluetooth2.BluetoothModeUseCase;
import bluetooth.BluetoothModeUseCase_Factory;
import camera.CameraManager_Factory;
import camera.DefaultCameraProvider;
import camera.DefaultCameraProvider_Factory;
import app.camera.CameraUseCase;
import cameracontrol.CameraUseCase_Factory;
import app.camera.ScanController;
import cameracontrol.ScanController_Factory;
import app.capture.DataCaptureContextProvider;
import app.capture.DataCaptureContextProviders;
import app.barcode.capture.BarcodeCaptureHolder;
import capturesettings.BarcodeCaptureHolder_Factory;
import app.barcode.capture.CameraSettingsProvider;
import capturesettings.CameraSettingsProvider_Factory;
import app.barcode.capture.DefaultBarcodeCaptureProvider;
import capturesettings.DefaultBarcodeCaptureProvider_Factory;
import app.barcode.capture.DefaultBarcodeCaptureSettingsFactory;
import capturesettings.DefaultBarcodeCaptureSettingsFactory_Factory;
import com.belritra.scanning.scan.presentation.MainScanFragment;
import com.belritra.scanning.scan.presentation.MainScanMode;
import app.inject.SymbologiesSettingsProvider;
import common.SymbologiesSettingsProvider_Factory;
import app.inject.SymbologyResultGrouper;
import common.SymbologyResultGrouper_Factory;
import app.inject.SystemUptimeProvider;
import common.SystemUptimeProvider_Factory;
import app.di.component.AnalyticsFactory;
import scanner.config.MainScannerConfigUseCase;
import config.MainScannerConfigUseCase_Factory;
import configvalidation.presentation.ConfigValidationFragment;
import configvalidation.ConfigValidationFragment_MembersInjector;
import configvalidation.presentation.ConfigValidationViewModel;
import configvalidation.ConfigValidationViewModel_Factory;
import count.BarcodeCountConfig_Factory;
import count.BarcodeCountListener_Factory;
import count.BarcodeCountSource_Factory;
import countview.BarcodeCountViewController_Factory;
import countview.BarcodeCountView_Factory;
import app.datacapture.DataCaptureContextUseCase;
import datacapture.DataCaptureContextUseCase_Factory;
import app.scan.domain.CompleteJourneyUseCase;
import domain.CompleteJourneyUseCase_Factory;
import app.scan.domain.ListButtonUseCase;
import domain.ListButtonUseCase_Factory;
import domain.MainScanUseCase_Factory;
import app.scan.domain.ModeRules;
import app.scan.domain.ScanEventBus;
import domain.ScanEventBus_Factory;
import app.scan.domain.ScanResetUseCase;
import domain.ScanResetUseCase_Factory;
import app.scan.domain.VisibilityController;
import domain.VisibilityController_Factory;
import export.ConfigServiceImpl_Factory;
import app.export.GmtDateFormatter;
import export.GmtDateFormatter_Factory;
import app.export.ParserConfigRegistry;
import export.ParserConfigRegistry_Factory;
import export.ScanToFileConfigRepository_Factory;
import app.export.ShareFileExporter;
import export.ShareFileExporter_Factory;
import app.feedback4.DefaultFeedbackProvider;
import feedback.DefaultFeedbackProvider_Factory;
import feedback.FeedbackRepository;
import feedback.FeedbackRepository_Factory;
import feedbackdomain.FeedbackUseCase_Factory;
import app.barcode.format.BarcodeValueFormatter;
import format.BarcodeValueFormatter_Factory;
import app.barcode.format.CustomCsvUseCase;
import format.CustomCsvUseCase_Factory;
import app.barcode.format.DataToStringConverter;
import format.DataToStringConverter_Factory;
import app.barcode.format.ExportCsvViewModel;
import format.ExportCsvViewModel_Factory;
import app.barcode.format.ParserValueUseCase;
import format.ParserValueUseCase_Factory;
import app.barcode.format.ScanToFileConfigUseCase;
import format.ScanToFileConfigUseCase_Factory;
import app.injection.AppComponent;
import app.injection.ViewModelFactory;
import lastresult.LastBarcodeResultUseCase;
import lastresult.LastBarcodeResultUseCase_Factory;
import listbuilding.ListBuildingUseCase;
import listbuilding.ListBuildingUseCase_Factory;
import listbuilding.ListPersistenceUseCase;
import listbuilding.ListPersistenceUseCase_Factory;
import scanning.mode.EmptyPrimaryModeUseCase;
import mode.EmptyPrimaryModeUseCase_Factory;
import scanning.mode.EmptySecondaryModeUseCase;
import mode.EmptySecondaryModeUseCase_Factory;
import scanning.mode.ModeUseCase;
import mode.ModeUseCase_Factory;
import app.overlay4.BarcodeCaptureOverlayUseCase;
import overlay.BarcodeCaptureOverlayUseCase_Factory;
import app.overlay4.GaldeTraOverlayUseCase;
import overlay.GaldeTraOverlayUseCase_Factory;
import app.overlay4.AlviViaOverlayUseCase;
import overlay.AlviViaOverlayUseCase_Factory;
import app.overlay4.DimAndBlurUseCase;
import overlay.DimAndBlurUseCase_Factory;
import singlescan.SingleScanUseCase_Factory;
import app.obnovo.ObnoVoUseCase;
import obnovo.ObnoVoUseCase_Factory;
import filtering.FilterTransformUseCase_Factory;
import resources.ResourceResolver;
import results.BarcodeResultRepository_Factory;
import scanconfig.ScanModeConfig_Factory;
import scanconfig.SettingsHolder_Factory;
import app.scanresults.ScanResultsStore;
import scanresults.ScanResultsStore_Factory;
import scanviewmodel.MainScanFragment_MembersInjector;
import app.scan.MainScanViewModel;
import scanviewmodel.MainScanViewModel_Factory;
import app.cylator.barcode.GaldeTraHolder;
import selection.BarcodeSelectionHolder_Factory;
import app.cylator.barcode.GaldeTraSettingsFactory;
import selection.BarcodeSelectionSettingsFactory_Factory;
import selection.BarcodeSelectionSource_Factory;
import selection.SelectionCameraSettingsProvider_Factory;
import config.service.ConfigService;
import shutter.ShutterUseCase;
import shutter.ShutterUseCase_Factory;
import app.speed.SpeedScanUseCase;
import speedscan.SpeedScanUseCase_Factory;
import theme.styles.ButtonStyleFactory;
import styles.ButtonStyleFactory_Factory;
import symbology.SymbologyNameProvider_Factory;
import tracking.BarcodeTrackingHolder_Factory;
import app.alvivia.DefaultAlviViaProvider;
import tracking.DefaultBarcodeTrackingProvider_Factory;
import app.alvivia.DefaultAlviViaSettingsFactory;
import tracking.DefaultBarcodeTrackingSettingsFactory_Factory;
import tracking.TrackingCameraSettingsProvider_Factory;
import app.scanner.ui.BarcodeCaptureOverlayFactory;
import ui.BarcodeCaptureOverlayFactory_Factory;
import app.scanner.ui.GaldeTraOverlayFactory;
import ui.GaldeTraOverlayFactory_Factory;
import app.scanner.ui.AlviViaFactory;
import ui.AlviViaFactory_Factory;
import app.scanner.ui.DataCaptureViewFactory;
import ui.DataCaptureViewFactory_Factory;
import app.scanner.ui.DataCaptureViewProvider;
import ui.DataCaptureViewProvider_Factory;
import app.scanner.ui.ZoomGestureHandler;
import ui.ZoomGestureHandler_Factory;
import app.scan.di.ConfigValidationUseCase;
import validation.ConfigValidationUseCase_Factory;

import java.util.Map;

/**
 * Only hands out builders; the graph itself lives in the private nested ScanComponentImpl.
 */
public final class ScanComponent {
  /**
   * Each call returns a new builder, and each component built gets its own DoubleCheck instances,
   * so two components never share scoped objects.
   */
  public static ScanComponentBuilder scanComponentBuilder() {
    return new ScanComponentBuilder();
  }

  /**
   * Collects the two outside dependencies; build refuses to proceed if either was never set.
   */
  public static final class ScanComponentBuilder {
    /**
     * No setter assigns this field, so it is null until build fills it in.
     */
    private ScanModule scanModule;

    private AppComponent appComponent;

    private AnalyticsFactory analyticsFactory;

    private ScanComponentBuilder() {
    }

    /**
     * checkNotNull throws NullPointerException at once for a null argument, so a bad value fails
     * here rather than later inside the graph.
     */
    public ScanComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The same null rule as for appComponent: a null AnalyticsFactory throws NullPointerException
     * immediately.
     */
    public ScanComponentBuilder analyticsFactory(AnalyticsFactory analyticsFactory) {
      this.analyticsFactory = Preconditions.checkNotNull(analyticsFactory);
      return this;
    }

    public ScanFragmentInjector build() {
      // The first build stores a new ScanModule in the builder, so a second build from the same
      // builder reuses that module rather than making another.
      if (scanModule == null) {
        this.scanModule = new ScanModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming the missing class if
      // appComponent or analyticsFactory was never supplied, so both setters must be called before
      // build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(analyticsFactory, AnalyticsFactory.class);
      // Each call makes a new, independent component; only the module and the two outside
      // dependencies are shared between components built this way.
      return new ScanComponentImpl(scanModule, appComponent, analyticsFactory);
    }
  }

  /**
   * Holds one provider field per binding; the constructor fills every field before any inject call
   * can run.
   */
  private static final class ScanComponentImpl implements ScanFragmentInjector {
    /**
     * Unscoped: each get reaches ScanModule.provideIoDispatcher through StoreProvider.
     * CustomCsvUseCase is its only consumer.
     */
    private dagger.internal.Provider<kotlinx.coroutines.CoroutineDispatcher> provideStoreProvider;

    private dagger.internal.Provider<app.scanner.ui.AlviViaFactory> alviViaFactoryProvider;

    private dagger.internal.Provider<app.barcode.format.CustomCsvUseCase> customCsvUseCaseProvider;

    private dagger.internal.Provider<theme.styles.ButtonStyleFactory> buttonStyleFactoryProvider;

    private dagger.internal.Provider<android.content.Context> contextProvider;

    private dagger.internal.Provider<app.inject.SystemUptimeProvider> systemUptimeProvider;

    private dagger.internal.Provider<app.export.ShareFileExporter> shareFileExporterProvider;

    private dagger.internal.Provider<batch.domain.TimestampTrackerImpl> timestampTrackerProvider;

    private dagger.internal.Provider<app.scan.domain.ScanEventBus> scanEventBusProvider;

    private dagger.internal.Provider<app.overlay4.AlviViaOverlayUseCase> alviViaOverlayUseCaseProvider;

    private dagger.internal.Provider<app.barcode.format.ExportCsvViewModel> exportCsvViewModelProvider;

    /**
     * Filled by TrackingCameraSettingsProvider_Factory and passed, through a raw cast, only to
     * BatchScanUseCase.
     */
    private dagger.internal.Provider<app.alvivia.ModeSource> trackingCameraSettingsProvider;

    private dagger.internal.Provider<batch.domain.BarcodeBlacklist> barcodeBlacklistProvider;

    private dagger.internal.Provider<batch.domain.BatchScanUseCase> batchScanUseCaseProvider;

    private dagger.internal.Provider<app.barcode.BarcodeResultRepositoryImpl> barcodeResultRepositoryProvider;

    private dagger.internal.Provider<app.barcodecount.data.BarcodeCountProvider> barcodeCountSourceProvider;

    private dagger.internal.Provider<listbuilding.ListPersistenceUseCase> listPersistenceUseCaseProvider;

    private dagger.internal.Provider<app.barcodecount.data.BarcodeCountRepository> barcodeCountListenerProvider;

    private dagger.internal.Provider<listbuilding.ListBuildingUseCase> listBuildingUseCaseProvider;

    private dagger.internal.Provider<app.barcodecount.BarcodeCountListener> barcodeCountCaptureProvider;

    private dagger.internal.Provider<lastresult.LastBarcodeResultUseCase> lastBarcodeResultUseCaseProvider;

    private dagger.internal.Provider<app.barcodecount.BarcodeCountUseCase> barcodeCountUseCaseProvider;

    private dagger.internal.Provider<camera.DefaultCameraProvider> defaultCameraProvider;

    private dagger.internal.Provider<app.barcodecount.BarcodeCountCameraSettingsSource> barcodeCountConfigProvider;

    private dagger.internal.Provider<camera.CameraManagerImpl> cameraManagerProvider;

    private dagger.internal.Provider<scanning.batch.BatchCountUseCase> batchCountUseCaseProvider;

    private dagger.internal.Provider<app.capture.DataCaptureContextProvider> dataCaptureContextProvider;

    private dagger.internal.Provider<scanning.mode.ModeUseCaseImpl> modeUseCaseProvider;

    private dagger.internal.Provider<app.datacapture.DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

    /**
     * Holds the ModeRules that ScanModule.selectScanModeHandler picks; MainScanUseCase is its only
     * consumer.
     */
    private dagger.internal.Provider<app.scan.domain.ModeRules> provideViewStateProvider;

    private dagger.internal.Provider<app.camera.CameraUseCase> cameraUseCaseProvider;

    private dagger.internal.Provider<app.scan.domain.MainScanUseCase> mainScanUseCaseProvider;

    private dagger.internal.Provider<app.obnera.PelnoToUseCase> pelnoToUseCaseProvider;

    /**
     * Holds the ObnoVoUseCase, which is built from scanner config alone and reaches
     * MainScanViewModel as its third input.
     */
    private dagger.internal.Provider<app.obnovo.ObnoVoUseCase> scanPresenterProvider;

    private dagger.internal.Provider<app.scanresults.ScanResultsStore> scanResultsStoreProvider;

    private dagger.internal.Provider<app.camera.ScanController> scanControllerProvider;

    private dagger.internal.Provider<bluetooth2.BluetoothModeUseCase> bluetoothModeUseCaseProvider;

    private dagger.internal.Provider<shutter.ShutterUseCase> shutterUseCaseProvider;

    private dagger.internal.Provider<app.scan.domain.CompleteJourneyUseCase> completeJourneyUseCaseProvider;

    private dagger.internal.Provider<app.overlay4.DimAndBlurUseCase> dimAndBlurUseCaseProvider;

    /**
     * Holds the SingleScanUseCase, which is one of the ten inputs ModeUseCase receives.
     */
    private dagger.internal.Provider<singlescan.SingleScanUseCase> obnoVoUseCaseProvider;

    private dagger.internal.Provider<app.scan.domain.ListButtonUseCase> listButtonUseCaseProvider;

    private dagger.internal.Provider<app.obnera.PelnoToContinuousScanning> pelnoToContinuousScanningProvider;

    private dagger.internal.Provider<app.scan.domain.VisibilityController> visibilityControllerProvider;

    private dagger.internal.Provider<bluetooth2.BluetoothModeContinuousScanningUseCase> bluetoothContinuousScannerProvider;

    private dagger.internal.Provider<app.scan.domain.ScanResetUseCase> scanResetUseCaseProvider;

    private dagger.internal.Provider<app.barcode.capture.DefaultBarcodeCaptureProvider> defaultBarcodeCaptureProvider;

    private dagger.internal.Provider<app.inject.SymbologyResultGrouper> symbologyResultGrouperProvider;

    private dagger.internal.Provider<app.barcode.capture.DefaultBarcodeCaptureSettingsFactory> defaultBarcodeCaptureSettingsFactoryProvider;

    private dagger.internal.Provider<app.scan.MainScanViewModel> mainScanViewModelProvider;

    private dagger.internal.Provider<app.barcode.capture.BarcodeCaptureHolderImpl> barcodeCaptureHolderProvider;

    private dagger.internal.Provider<com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer> engineProvider;

    private dagger.internal.Provider<app.scan.di.ConfigValidationUseCase> configValidationUseCaseProvider;

    private dagger.internal.Provider<app.inject.SymbologiesSettingsProvider> symbologiesSettingsProvider;

    private dagger.internal.Provider<configvalidation.presentation.ConfigValidationViewModel> configValidationViewModelProvider;

    private dagger.internal.Provider<barcodecountview.BarcodeCountViewFactory> barcodeCountViewProvider;

    private dagger.internal.Provider<scanning.mode.EmptyPrimaryModeUseCase> emptyPrimaryModeUseCaseProvider;

    /**
     * Holds the BarcodeCountViewProvider returned by BarcodeCountViewController_Factory;
     * MainScanFragment receives it at injection.
     */
    private dagger.internal.Provider<barcodecountview.BarcodeCountViewProvider> scanFragmentProvider;

    private dagger.internal.Provider<scanning.mode.EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider;

    /**
     * Holds a FilterTransformUseCase built from scanner config. The capture, selection, tracking,
     * tracking overlay and count bindings all receive this same instance.
     */
    private dagger.internal.Provider<filtering.FilterTransformUseCase> scanEventReporterProvider;

    private dagger.internal.Provider<app.feedback4.DefaultFeedbackProvider> defaultFeedbackProvider;

    private dagger.internal.Provider<barcodecapture.domain.BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider;

    /**
     * Bridges AppComponent.getCore as the ConfigService; its two consumers are both scoped, so
     * each fetches it once.
     */
    private dagger.internal.Provider<config.service.ConfigService> clientProvider;

    /**
     * Unscoped bridge to ScanModule.provideDefaultDispatcher; DataCaptureViewProvider is its only
     * consumer.
     */
    private dagger.internal.Provider<kotlinx.coroutines.CoroutineDispatcher> secondaryStoreProvider;

    private dagger.internal.Provider<app.configdata.DefaultConfigRepository> scanModeConfigProvider;

    private dagger.internal.Provider<app.scanner.ui.DataCaptureViewFactory> dataCaptureViewFactoryProvider;

    private dagger.internal.Provider<app.configdata.PelnoToConfigRepository> settingsHolderProvider;

    private dagger.internal.Provider<app.scanner.ui.ZoomGestureHandler> zoomGestureHandlerProvider;

    private dagger.internal.Provider<com.belritra.scanning.scan.presentation.MainScanMode> mainScanModeProvider;

    private dagger.internal.Provider<app.scanner.ui.DataCaptureViewProvider> dataCaptureViewProvider;

    private dagger.internal.Provider<scanner.config.ConfigRepository> scannerConfigProvider;

    private dagger.internal.Provider<app.scanner.ui.BarcodeCaptureOverlayFactory> barcodeCaptureOverlayFactoryProvider;

    /**
     * Fetches the application's Gson from AppComponent.getGson on every get. It only feeds
     * gsonProvider2.
     */
    private dagger.internal.Provider<com.google.gson.Gson> gsonProvider;

    private dagger.internal.Provider<app.overlay4.BarcodeCaptureOverlayUseCase> barcodeCaptureOverlayUseCaseProvider;

    /**
     * The Gson after ScanModule.provideGson has handled it. It is unscoped, and
     * MainScannerConfigUseCase is its only consumer.
     */
    private dagger.internal.Provider<com.google.gson.Gson> gsonProvider2;

    private dagger.internal.Provider<app.barcode.capture.CameraSettingsProvider> cameraSettingsProvider;

    private dagger.internal.Provider<scanner.config.MainScannerConfigUseCase> mainScannerConfigUseCaseProvider;

    private dagger.internal.Provider<app.speed.SpeedScanUseCase> speedScanUseCaseProvider;

    private dagger.internal.Provider<app.feedback4.FeedbackRepositoryImpl> feedbackRepositoryProvider;

    private dagger.internal.Provider<app.cylator.barcode.DataCaptureContextCreator> galdeTraSourceProvider;

    private dagger.internal.Provider<feedback.FeedbackUseCase> feedbackUseCaseProvider;

    private dagger.internal.Provider<app.cylator.barcode.GaldeTraSettingsFactory> galdeTraSettingsFactoryProvider;

    private dagger.internal.Provider<app.export.ParserConfigRegistry> parserConfigRegistryProvider;

    private dagger.internal.Provider<app.cylator.barcode.GaldeTraHolder> galdeTraHolderProvider;

    private dagger.internal.Provider<app.export.GmtDateFormatter> gmtDateFormatterProvider;

    private dagger.internal.Provider<galdetra.domain.GaldeTraUseCase> galdeTraUseCaseProvider;

    private dagger.internal.Provider<app.barcode.format.DataToStringConverter> dataToStringConverterProvider;

    private dagger.internal.Provider<app.scanner.ui.GaldeTraOverlayFactory> galdeTraOverlayFactoryProvider;

    private dagger.internal.Provider<app.capture.DataCaptureContextProviders> settingsProvider;

    private dagger.internal.Provider<app.overlay4.GaldeTraOverlayUseCase> galdeTraOverlayUseCaseProvider;

    private dagger.internal.Provider<app.export.ScanToFileConfigProviderImpl> configServiceImplProvider;

    private dagger.internal.Provider<app.cylator.barcode.DataCaptureContextSource> selectionCameraSettingsProvider;

    private dagger.internal.Provider<app.export.ScanToFileConfigRepository> scanToFileConfigRepositoryProvider;

    private dagger.internal.Provider<dorvidor.DorviDorUseCase> dorviDorUseCaseProvider;

    /**
     * Yields the ResourceResolver from AppComponent.getAnalytics on every get. It is shared by the
     * export, overlay, button style and config validation bindings.
     */
    private dagger.internal.Provider<resources.ResourceResolver> httpClientProvider;

    private dagger.internal.Provider<app.alvivia.DefaultAlviViaProvider> defaultAlviViaProvider;

    private dagger.internal.Provider<app.barcode.format.ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider;

    private dagger.internal.Provider<app.alvivia.DefaultAlviViaSettingsFactory> defaultAlviViaSettingsFactoryProvider;

    private dagger.internal.Provider<scan.barcode2.SymbologyNameProvider> symbologyNameProvider;

    private dagger.internal.Provider<app.alvivia.AlviViaControllerImpl> alviViaHolderProvider;

    private dagger.internal.Provider<app.barcode.format.BarcodeValueFormatter> barcodeValueFormatterProvider;

    private dagger.internal.Provider<alvivia.AlviViaUseCase> alviViaUseCaseProvider;

    private dagger.internal.Provider<app.barcode.format.ParserValueUseCase> parserValueUseCaseProvider;

    private final ScanComponentImpl self = this;

    /**
     * The five initialize calls must stay in this order, because each reads provider fields that
     * earlier ones assign. For example, initialize2 passes mainScannerConfigUseCaseProvider from
     * initialize, and a field read too early would still be null when handed to a factory.
     */
    private ScanComponentImpl(ScanModule scanModuleParam, AppComponent appComponentParam,
        AnalyticsFactory analyticsFactoryParam) {
      initialize(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize2(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize3(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize4(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize5(scanModuleParam, appComponentParam, analyticsFactoryParam);
    }

    /**
     * The raw Provider casts below hand a provider to a factory parameter of a different generic
     * type, which the compiler cannot check; the annotation silences those unchecked warnings.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // Bindings with no inputs come first. DoubleCheck makes the first get build the object and
      // every later get return that same object, giving one instance per component.
      this.emptyPrimaryModeUseCaseProvider = DoubleCheck.provider(EmptyPrimaryModeUseCase_Factory.create());
      this.emptySecondaryModeUseCaseProvider = DoubleCheck.provider(EmptySecondaryModeUseCase_Factory.create());
      this.defaultFeedbackProvider = DoubleCheck.provider(DefaultFeedbackProvider_Factory.create());
      // ClientProvider reads AppComponent.getCore on each get. The scan mode config here and
      // ConfigServiceImpl below both depend on it, and because both are scoped, each fetches it
      // once.
      this.clientProvider = new ClientProvider(appComponentParam);
      this.scanModeConfigProvider = DoubleCheck.provider(ScanModeConfig_Factory.create(clientProvider));
      this.settingsHolderProvider = DoubleCheck.provider(SettingsHolder_Factory.create());
      // Unscoped: every get asks the module for the current mode again, so each consumer below
      // resolves the mode at the moment it is built.
      this.mainScanModeProvider = ScanModeProvider.create(scanModuleParam);
      // Unscoped, so MainScannerConfigUseCase here and ConfigValidationUseCase in initialize5 each
      // trigger their own selectConfigRepository call. Both calls get the same scoped scan mode
      // config and settings holder as inputs.
      this.scannerConfigProvider = ScanSessionProvider.create(scanModuleParam, scanModeConfigProvider, settingsHolderProvider, mainScanModeProvider);
      this.gsonProvider = new GsonProvider(appComponentParam);
      // Must follow gsonProvider, which it wraps: the app Gson passes through
      // ScanModule.provideGson before it reaches the config use case.
      this.gsonProvider2 = GsonConfigProvider.create(scanModuleParam, gsonProvider);
      // The binding most others depend on. Scoping means every consumer shares one instance, built
      // on the first get with a single resolution of the ConfigRepository, the Gson and the mode.
      // For example, the first get creates it, and the next get from ListBuildingUseCase returns
      // the same object.
      this.mainScannerConfigUseCaseProvider = DoubleCheck.provider(MainScannerConfigUseCase_Factory.create(scannerConfigProvider, gsonProvider2, mainScanModeProvider));
      // Needs both the default feedback provider and the config use case, so it must follow them.
      // FeedbackUseCase then wraps this repository.
      this.feedbackRepositoryProvider = DoubleCheck.provider(FeedbackRepository_Factory.create((Provider) defaultFeedbackProvider, mainScannerConfigUseCaseProvider));
      this.feedbackUseCaseProvider = DoubleCheck.provider(FeedbackUseCase_Factory.create((Provider) feedbackRepositoryProvider));
      this.parserConfigRegistryProvider = DoubleCheck.provider(ParserConfigRegistry_Factory.create());
      this.gmtDateFormatterProvider = DoubleCheck.provider(GmtDateFormatter_Factory.create());
      this.dataToStringConverterProvider = DoubleCheck.provider(DataToStringConverter_Factory.create());
      // SettingsProvider bridges to AnalyticsFactory.getDataCaptureContextProviders and is
      // unscoped, so each get asks the factory again.
      this.settingsProvider = new SettingsProvider(analyticsFactoryParam);
      // ConfigServiceImpl, typed here as ScanToFileConfigProviderImpl, feeds the scan-to-file
      // repository. That repository, together with the ResourceResolver, then feeds
      // ScanToFileConfigUseCase.
      this.configServiceImplProvider = DoubleCheck.provider(ConfigServiceImpl_Factory.create(clientProvider));
      this.scanToFileConfigRepositoryProvider = DoubleCheck.provider(ScanToFileConfigRepository_Factory.create((Provider) configServiceImplProvider));
      this.httpClientProvider = new HttpClientProvider(appComponentParam);
      this.scanToFileConfigUseCaseProvider = DoubleCheck.provider(ScanToFileConfigUseCase_Factory.create((Provider) scanToFileConfigRepositoryProvider, httpClientProvider));
      this.symbologyNameProvider = DoubleCheck.provider(SymbologyNameProvider_Factory.create());
      // The scoped GMT date formatter built above is the same instance here and in the parser
      // value use case.
      this.barcodeValueFormatterProvider = DoubleCheck.provider(BarcodeValueFormatter_Factory.create(symbologyNameProvider, (Provider) gmtDateFormatterProvider));
      // Takes scanToFileConfigUseCaseProvider, so that field must be assigned first.
      this.parserValueUseCaseProvider = DoubleCheck.provider(ParserValueUseCase_Factory.create((Provider) parserConfigRegistryProvider, (Provider) gmtDateFormatterProvider, scanToFileConfigUseCaseProvider));
      // Assigned before initialize2 starts, because CustomCsvUseCase, the first binding there,
      // takes this dispatcher.
      this.provideStoreProvider = StoreProvider.create(scanModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // Takes eight inputs, all assigned in initialize, so this method must run after that one.
      this.customCsvUseCaseProvider = DoubleCheck.provider(CustomCsvUseCase_Factory.create((Provider) parserConfigRegistryProvider, (Provider) gmtDateFormatterProvider, dataToStringConverterProvider, settingsProvider, scanToFileConfigUseCaseProvider, barcodeValueFormatterProvider, parserValueUseCaseProvider, (Provider) provideStoreProvider));
      // ContextProvider reads AppComponent.getContext on every get. ShareFileExporter,
      // DataCaptureViewProvider and the barcode count view controller use it.
      this.contextProvider = new ContextProvider(appComponentParam);
      // Unscoped, so each get builds a new ShareFileExporter. Its only consumer,
      // ExportCsvViewModel, is scoped.
      this.shareFileExporterProvider = ShareFileExporter_Factory.create(contextProvider, httpClientProvider);
      // Scoped, so the export view model, PelnoTo, Bluetooth, CompleteJourney and
      // MainScanViewModel all receive the same bus instance.
      this.scanEventBusProvider = DoubleCheck.provider(ScanEventBus_Factory.create());
      this.exportCsvViewModelProvider = DoubleCheck.provider(ExportCsvViewModel_Factory.create(customCsvUseCaseProvider, (Provider) shareFileExporterProvider, scanEventBusProvider));
      this.barcodeBlacklistProvider = DoubleCheck.provider(BarcodeBlacklist_Factory.create());
      this.barcodeResultRepositoryProvider = DoubleCheck.provider(BarcodeResultRepository_Factory.create());
      // Links the mode, scanner config and the shared BarcodeResultRepository. List building,
      // CompleteJourney and the view model all reuse this scoped instance.
      this.listPersistenceUseCaseProvider = DoubleCheck.provider(ListPersistenceUseCase_Factory.create(mainScanModeProvider, mainScannerConfigUseCaseProvider, (Provider) barcodeResultRepositoryProvider));
      // Combines feedback, config, the blacklist and persistence. The blacklist here is the same
      // scoped instance later given to the tracking overlay and to batch scan.
      this.listBuildingUseCaseProvider = DoubleCheck.provider(ListBuildingUseCase_Factory.create(emptySecondaryModeUseCaseProvider, feedbackUseCaseProvider, mainScannerConfigUseCaseProvider, barcodeBlacklistProvider, listPersistenceUseCaseProvider));
      this.lastBarcodeResultUseCaseProvider = DoubleCheck.provider(LastBarcodeResultUseCase_Factory.create());
      // CameraManager wraps the default camera provider. CameraUseCase below then joins it with
      // scanner config and the data capture context use case.
      this.defaultCameraProvider = DoubleCheck.provider(DefaultCameraProvider_Factory.create());
      this.cameraManagerProvider = DoubleCheck.provider(CameraManager_Factory.create((Provider) defaultCameraProvider));
      // Unscoped: ScanModule.selectScanner chooses the DataCaptureContextProvider from the
      // analytics-supplied settings and the current mode. Its only consumer is the scoped
      // DataCaptureContextUseCase on the next line.
      this.dataCaptureContextProvider = ScanProcessorProvider.create(scanModuleParam, settingsProvider, mainScanModeProvider);
      // The camera, barcode capture, selection, tracking, count and view-factory bindings all
      // share this one instance.
      this.dataCaptureContextUseCaseProvider = DoubleCheck.provider(DataCaptureContextUseCase_Factory.create(dataCaptureContextProvider));
      this.cameraUseCaseProvider = DoubleCheck.provider(CameraUseCase_Factory.create((Provider) cameraManagerProvider, mainScannerConfigUseCaseProvider, dataCaptureContextUseCaseProvider));
      // PelnoTo and Bluetooth below take the same five kinds of input, except that Bluetooth gets
      // ScanResultsStore where PelnoTo gets LastBarcodeResultUseCase.
      this.pelnoToUseCaseProvider = DoubleCheck.provider(PelnoToUseCase_Factory.create(scanEventBusProvider, listBuildingUseCaseProvider, lastBarcodeResultUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider));
      this.scanResultsStoreProvider = DoubleCheck.provider(ScanResultsStore_Factory.create());
      this.bluetoothModeUseCaseProvider = DoubleCheck.provider(BluetoothModeUseCase_Factory.create(scanEventBusProvider, listBuildingUseCaseProvider, scanResultsStoreProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider));
      // Must come after exportCsvViewModelProvider, pelnoToUseCaseProvider and
      // bluetoothModeUseCaseProvider, which it takes as inputs. obnoVoUseCaseProvider in turn
      // needs this one.
      this.completeJourneyUseCaseProvider = DoubleCheck.provider(CompleteJourneyUseCase_Factory.create(mainScanModeProvider, exportCsvViewModelProvider, pelnoToUseCaseProvider, bluetoothModeUseCaseProvider, scanEventBusProvider, listPersistenceUseCaseProvider));
      this.obnoVoUseCaseProvider = DoubleCheck.provider(SingleScanUseCase_Factory.create(emptySecondaryModeUseCaseProvider, feedbackUseCaseProvider, completeJourneyUseCaseProvider));
      // The continuous-scanning variants wrap the use cases just built, so they must follow them.
      // Each variant reuses the result source its base use case received.
      this.pelnoToContinuousScanningProvider = DoubleCheck.provider(PelnoToContinuousScanning_Factory.create(emptySecondaryModeUseCaseProvider, lastBarcodeResultUseCaseProvider, pelnoToUseCaseProvider, feedbackUseCaseProvider));
      this.bluetoothContinuousScannerProvider = DoubleCheck.provider(BluetoothContinuousScanner_Factory.create(emptySecondaryModeUseCaseProvider, scanResultsStoreProvider, bluetoothModeUseCaseProvider, feedbackUseCaseProvider));
      // The default capture provider and settings factory take no inputs. The holder built from
      // them feeds BarcodeCaptureUseCase in initialize3.
      this.defaultBarcodeCaptureProvider = DoubleCheck.provider(DefaultBarcodeCaptureProvider_Factory.create());
      this.defaultBarcodeCaptureSettingsFactoryProvider = DoubleCheck.provider(DefaultBarcodeCaptureSettingsFactory_Factory.create());
      this.barcodeCaptureHolderProvider = DoubleCheck.provider(BarcodeCaptureHolder_Factory.create((Provider) defaultBarcodeCaptureProvider, (Provider) defaultBarcodeCaptureSettingsFactoryProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // Symbology settings and the FilterTransformUseCase each read only scanner config. The
      // capture, selection, tracking and count bindings below reuse them.
      this.symbologiesSettingsProvider = DoubleCheck.provider(SymbologiesSettingsProvider_Factory.create(mainScannerConfigUseCaseProvider));
      this.scanEventReporterProvider = DoubleCheck.provider(FilterTransformUseCase_Factory.create(mainScannerConfigUseCaseProvider));
      // Gets the feedback repository directly rather than FeedbackUseCase; GaldeTraUseCase below
      // does the same.
      this.barcodeCaptureUseCaseProvider = DoubleCheck.provider(BarcodeCaptureUseCase_Factory.create((Provider) barcodeCaptureHolderProvider, (Provider) feedbackRepositoryProvider, symbologiesSettingsProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
      // Unscoped default dispatcher, assigned here because DataCaptureViewProvider a few steps
      // down takes it.
      this.secondaryStoreProvider = SecondaryStoreProvider.create(scanModuleParam);
      this.dataCaptureViewFactoryProvider = DoubleCheck.provider(DataCaptureViewFactory_Factory.create(dataCaptureContextUseCaseProvider));
      this.zoomGestureHandlerProvider = DoubleCheck.provider(ZoomGestureHandler_Factory.create());
      // Scoped, so the three overlay use cases, MainScanViewModel and MainScanFragment all get one
      // instance. It is built with the default dispatcher, the view factory, zoom handling and the
      // app Context.
      this.dataCaptureViewProvider = DoubleCheck.provider(DataCaptureViewProvider_Factory.create((Provider) secondaryStoreProvider, dataCaptureViewFactoryProvider, zoomGestureHandlerProvider, contextProvider));
      // Needs BarcodeCaptureUseCase from a few steps earlier, plus the ResourceResolver.
      this.barcodeCaptureOverlayFactoryProvider = DoubleCheck.provider(BarcodeCaptureOverlayFactory_Factory.create(barcodeCaptureUseCaseProvider, httpClientProvider));
      this.barcodeCaptureOverlayUseCaseProvider = DoubleCheck.provider(BarcodeCaptureOverlayUseCase_Factory.create(dataCaptureViewProvider, barcodeCaptureOverlayFactoryProvider, mainScannerConfigUseCaseProvider));
      this.cameraSettingsProvider = DoubleCheck.provider(CameraSettingsProvider_Factory.create());
      // Ties plain barcode capture to its overlay, the camera, config and CameraSettingsProvider;
      // the raw casts adapt concrete types to the factory's parameters.
      this.speedScanUseCaseProvider = DoubleCheck.provider(SpeedScanUseCase_Factory.create(barcodeCaptureUseCaseProvider, (Provider) barcodeCaptureOverlayUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider, (Provider) cameraSettingsProvider));
      // The GaldeTra chain: source and settings factory make the holder, the holder makes the use
      // case, the use case feeds the overlay factory and overlay, and DorviDor joins them with the
      // camera and selection camera settings.
      this.galdeTraSourceProvider = DoubleCheck.provider(BarcodeSelectionSource_Factory.create(dataCaptureContextUseCaseProvider));
      this.galdeTraSettingsFactoryProvider = DoubleCheck.provider(BarcodeSelectionSettingsFactory_Factory.create());
      this.galdeTraHolderProvider = DoubleCheck.provider(BarcodeSelectionHolder_Factory.create(galdeTraSourceProvider, galdeTraSettingsFactoryProvider));
      this.galdeTraUseCaseProvider = DoubleCheck.provider(GaldeTraUseCase_Factory.create((Provider) galdeTraHolderProvider, (Provider) feedbackRepositoryProvider, symbologiesSettingsProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
      this.galdeTraOverlayFactoryProvider = DoubleCheck.provider(GaldeTraOverlayFactory_Factory.create(galdeTraUseCaseProvider, mainScannerConfigUseCaseProvider, httpClientProvider));
      this.galdeTraOverlayUseCaseProvider = DoubleCheck.provider(GaldeTraOverlayUseCase_Factory.create(dataCaptureViewProvider, galdeTraOverlayFactoryProvider));
      this.selectionCameraSettingsProvider = DoubleCheck.provider(SelectionCameraSettingsProvider_Factory.create());
      this.dorviDorUseCaseProvider = DoubleCheck.provider(DorviDorUseCase_Factory.create(galdeTraUseCaseProvider, (Provider) galdeTraOverlayUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider, (Provider) selectionCameraSettingsProvider));
      // The AlviVia chain builds its holder from the default tracking provider and settings
      // factory. Unlike capture and selection, its use case takes no feedback repository.
      this.defaultAlviViaProvider = DoubleCheck.provider(DefaultBarcodeTrackingProvider_Factory.create());
      this.defaultAlviViaSettingsFactoryProvider = DoubleCheck.provider(DefaultBarcodeTrackingSettingsFactory_Factory.create());
      this.alviViaHolderProvider = DoubleCheck.provider(BarcodeTrackingHolder_Factory.create((Provider) defaultAlviViaProvider, (Provider) defaultAlviViaSettingsFactoryProvider));
      this.alviViaUseCaseProvider = DoubleCheck.provider(AlviViaUseCase_Factory.create((Provider) alviViaHolderProvider, symbologiesSettingsProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize4(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // Continues the tracking chain from initialize3: AlviViaFactory needs
      // alviViaUseCaseProvider, which is set there.
      this.alviViaFactoryProvider = DoubleCheck.provider(AlviViaFactory_Factory.create(alviViaUseCaseProvider));
      this.buttonStyleFactoryProvider = DoubleCheck.provider(ButtonStyleFactory_Factory.create(httpClientProvider));
      // One scoped SystemUptimeProvider feeds the TimestampTracker and, later, ShutterUseCase
      // directly, so both hold the same instance.
      this.systemUptimeProvider = DoubleCheck.provider(SystemUptimeProvider_Factory.create());
      this.timestampTrackerProvider = DoubleCheck.provider(TimestampTracker_Factory.create((Provider) systemUptimeProvider));
      // Takes the shared view provider, the tracking factory, button styles, the timestamp
      // tracker, the event reporter and the blacklist that list building also received.
      this.alviViaOverlayUseCaseProvider = DoubleCheck.provider(AlviViaOverlayUseCase_Factory.create(dataCaptureViewProvider, alviViaFactoryProvider, buttonStyleFactoryProvider, (Provider) timestampTrackerProvider, scanEventReporterProvider, barcodeBlacklistProvider));
      // No inputs; BatchScanUseCase is its only consumer.
      this.trackingCameraSettingsProvider = DoubleCheck.provider(TrackingCameraSettingsProvider_Factory.create());
      // The tracking overlay use case is handed over twice, once for each role it plays.
      this.batchScanUseCaseProvider = DoubleCheck.provider(BatchScanUseCase_Factory.create(alviViaUseCaseProvider, (Provider) alviViaOverlayUseCaseProvider, alviViaOverlayUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider, (Provider) trackingCameraSettingsProvider, barcodeBlacklistProvider));
      // Count source feeds the listener, and the listener feeds the capture. BarcodeCountUseCase
      // takes both the listener and the capture, so this order is required.
      this.barcodeCountSourceProvider = DoubleCheck.provider(BarcodeCountSource_Factory.create());
      this.barcodeCountListenerProvider = DoubleCheck.provider(BarcodeCountListener_Factory.create(barcodeCountSourceProvider, symbologiesSettingsProvider));
      this.barcodeCountCaptureProvider = DoubleCheck.provider(BarcodeCountCapture_Factory.create(barcodeCountListenerProvider));
      this.barcodeCountUseCaseProvider = DoubleCheck.provider(BarcodeCountUseCase_Factory.create(barcodeCountListenerProvider, barcodeCountCaptureProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
      this.barcodeCountConfigProvider = DoubleCheck.provider(BarcodeCountConfig_Factory.create());
      // Combines camera, config, the count use case and the count camera settings. ShutterUseCase
      // later depends on it too.
      this.batchCountUseCaseProvider = DoubleCheck.provider(BatchCountUseCase_Factory.create(cameraUseCaseProvider, mainScannerConfigUseCaseProvider, barcodeCountUseCaseProvider, (Provider) barcodeCountConfigProvider));
      // Needs all ten per-mode bindings, so it can only be wired after the batch and count use
      // cases. Adding a mode means assigning its provider before this statement.
      this.modeUseCaseProvider = DoubleCheck.provider(ModeUseCase_Factory.create(emptyPrimaryModeUseCaseProvider, emptySecondaryModeUseCaseProvider, obnoVoUseCaseProvider, listBuildingUseCaseProvider, pelnoToContinuousScanningProvider, bluetoothContinuousScannerProvider, speedScanUseCaseProvider, dorviDorUseCaseProvider, batchScanUseCaseProvider, batchCountUseCaseProvider));
      // Wrapped in DoubleCheck, so selectScanModeHandler runs once per component, on the first
      // get, with the mode current at that moment.
      this.provideViewStateProvider = DoubleCheck.provider(ViewStateProvider.create(scanModuleParam, mainScannerConfigUseCaseProvider, mainScanModeProvider));
      // Joins the mode use case and ModeRules. The scan controller, shutter, dim-and-blur, list
      // button and view model bindings all sit on top of it.
      this.mainScanUseCaseProvider = DoubleCheck.provider(MainScanUseCase_Factory.create((Provider) modeUseCaseProvider, provideViewStateProvider));
      this.scanPresenterProvider = DoubleCheck.provider(ObnoVoUseCase_Factory.create(mainScannerConfigUseCaseProvider));
      this.scanControllerProvider = DoubleCheck.provider(ScanController_Factory.create(mainScanUseCaseProvider));
      // Needs MainScanUseCase and BatchCountUseCase, both just assigned. It takes the same
      // TimestampTracker as the tracking overlay, and the SystemUptimeProvider behind that
      // tracker.
      this.shutterUseCaseProvider = DoubleCheck.provider(ShutterUseCase_Factory.create(mainScanUseCaseProvider, cameraUseCaseProvider, batchCountUseCaseProvider, feedbackUseCaseProvider, (Provider) timestampTrackerProvider, (Provider) systemUptimeProvider));
      this.dimAndBlurUseCaseProvider = DoubleCheck.provider(DimAndBlurUseCase_Factory.create(mainScanUseCaseProvider, cameraUseCaseProvider));
      this.listButtonUseCaseProvider = DoubleCheck.provider(ListButtonUseCase_Factory.create(mainScanUseCaseProvider));
      this.visibilityControllerProvider = DoubleCheck.provider(VisibilityController_Factory.create());
      this.scanResetUseCaseProvider = DoubleCheck.provider(ScanResetUseCase_Factory.create(mainScanModeProvider));
      // Unscoped: each get builds a new SymbologyResultGrouper over the shared
      // SymbologyNameProvider.
      this.symbologyResultGrouperProvider = SymbologyResultGrouper_Factory.create(symbologyNameProvider);
      // Unscoped, so each get builds a new MainScanViewModel. Eighteen of its twenty inputs are
      // scoped, so separate view models share the same use cases, bus and data capture view
      // provider; only the mode and the result grouper are resolved afresh.
      this.mainScanViewModelProvider = MainScanViewModel_Factory.create(mainScanUseCaseProvider, mainScanModeProvider, scanPresenterProvider, scanControllerProvider, cameraUseCaseProvider, shutterUseCaseProvider, listBuildingUseCaseProvider, dimAndBlurUseCaseProvider, dataCaptureViewProvider, exportCsvViewModelProvider, listButtonUseCaseProvider, completeJourneyUseCaseProvider, pelnoToUseCaseProvider, bluetoothModeUseCaseProvider, scanEventBusProvider, visibilityControllerProvider, scanResetUseCaseProvider, mainScannerConfigUseCaseProvider, symbologyResultGrouperProvider, listPersistenceUseCaseProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize5(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // Unscoped; ConfigValidationUseCase is its only consumer.
      this.engineProvider = EngineProvider.create(scanModuleParam);
      // Reuses the symbology settings from initialize3 and resolves its own ConfigRepository
      // through the unscoped scannerConfigProvider.
      this.configValidationUseCaseProvider = DoubleCheck.provider(ConfigValidationUseCase_Factory.create(scannerConfigProvider, symbologiesSettingsProvider, engineProvider, mainScanModeProvider));
      // Unscoped, like MainScanViewModel: each lookup through the view model map builds a new
      // ConfigValidationViewModel.
      this.configValidationViewModelProvider = ConfigValidationViewModel_Factory.create(configValidationUseCaseProvider, httpClientProvider);
      // Needs the count use case from initialize4. The controller after it adds the app Context
      // and fills scanFragmentProvider, which MainScanFragment receives.
      this.barcodeCountViewProvider = DoubleCheck.provider(BarcodeCountView_Factory.create((Provider) barcodeCountUseCaseProvider, dataCaptureContextUseCaseProvider));
      this.scanFragmentProvider = DoubleCheck.provider(BarcodeCountViewController_Factory.create(contextProvider, barcodeCountViewProvider));
    }

    /**
     * Sets only the view model factory; ConfigValidationFragment gets no other members.
     */
    private ConfigValidationFragment injectConfigValidationFragment(
        ConfigValidationFragment instance) {
      ConfigValidationFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Both view helpers come from scoped providers, so the fragment holds the same
     * DataCaptureViewProvider that MainScanViewModel and the overlays receive.
     */
    private MainScanFragment injectMainScanFragment(MainScanFragment instance) {
      MainScanFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      MainScanFragment_MembersInjector.injectDataCaptureViewProvider(instance, dataCaptureViewProvider.get());
      MainScanFragment_MembersInjector.injectBarcodeCountViewController(instance, scanFragmentProvider.get());
      return instance;
    }

    /**
     * Built fresh on each call with exactly two entries, so only MainScanViewModel and
     * ConfigValidationViewModel can be looked up through it. The 2 is the expected entry count,
     * and the raw casts let the specific providers stand as Provider<ViewModel>.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(MainScanViewModel.class, (Provider) mainScanViewModelProvider)
          .put(ConfigValidationViewModel.class, (Provider) configValidationViewModelProvider)
          .build();
    }

    /**
     * Each call wraps a new map in a new ViewModelFactory, so the two inject paths never share a
     * factory object, though the providers inside are the same fields.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Entry points required by ScanFragmentInjector; each delegates to its private inject helper.
     */
    @Override
    public void inject(MainScanFragment fragment) {
      injectMainScanFragment(fragment);
    }

    @Override
    public void inject(ConfigValidationFragment fragment) {
      injectConfigValidationFragment(fragment);
    }

    /**
     * Bridges AppComponent.getCore into this graph. checkNotNullFromComponent throws
     * NullPointerException on a null result, and nothing is cached between gets.
     */
    private static final class ClientProvider implements dagger.internal.Provider<ConfigService> {
      private final AppComponent appComponent;

      ClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ConfigService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCore());
      }
    }

    /**
     * Reads AppComponent.getGson on each get and throws NullPointerException if it returns null.
     */
    private static final class GsonProvider implements dagger.internal.Provider<com.google.gson.Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.google.gson.Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * The only bridge to AnalyticsFactory: each get calls getDataCaptureContextProviders and
     * rejects null with NullPointerException.
     */
    private static final class SettingsProvider implements dagger.internal.Provider<DataCaptureContextProviders> {
      private final AnalyticsFactory analyticsFactory;

      SettingsProvider(AnalyticsFactory analyticsFactory) {
        this.analyticsFactory = analyticsFactory;
      }

      @Override
      public DataCaptureContextProviders get() {
        return Preconditions.checkNotNullFromComponent(analyticsFactory.getDataCaptureContextProviders());
      }
    }

    /**
     * Each get calls AppComponent.getAnalytics and returns it as a ResourceResolver, throwing
     * NullPointerException if it is null.
     */
    private static final class HttpClientProvider implements dagger.internal.Provider<ResourceResolver> {
      private final AppComponent appComponent;

      HttpClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceResolver get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }

    /**
     * Each get returns AppComponent.getContext, throwing NullPointerException if it is null; no
     * Context is held here.
     */
    private static final class ContextProvider implements dagger.internal.Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }
  }
}
