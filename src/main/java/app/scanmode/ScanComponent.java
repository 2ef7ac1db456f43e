package app.scanmode;

import javax.inject.Provider;

import dorvidor.DorviDorUseCase;
import dorvidor.DorviDorUseCase_Factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import barcodecapture.domain.BarcodeCaptureUseCase;
import barcodecapture.BarcodeCaptureUseCase_Factory;
import barcodecount.BarcodeCountCapture;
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
import bluetooth2.BluetoothContinuousScanner;
import bluetooth.BluetoothContinuousScanner_Factory;
import bluetooth2.BluetoothModeUseCase;
import bluetooth.BluetoothModeUseCase_Factory;
import camera.CameraManager;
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
import config.ScanSession;
import configvalidation.presentation.ConfigValidationFragment;
import configvalidation.ConfigValidationFragment_MembersInjector;
import configvalidation.presentation.ConfigValidationViewModel;
import configvalidation.ConfigValidationViewModel_Factory;
import count.BarcodeCountConfig;
import count.BarcodeCountConfig_Factory;
import count.BarcodeCountListener;
import count.BarcodeCountListener_Factory;
import count.BarcodeCountSource;
import count.BarcodeCountSource_Factory;
import countview.BarcodeCountView;
import countview.BarcodeCountViewController;
import countview.BarcodeCountViewController_Factory;
import countview.BarcodeCountView_Factory;
import app.datacapture.DataCaptureContextUseCase;
import datacapture.DataCaptureContextUseCase_Factory;
import dispatch.Dispatcher;
import app.scan.domain.CompleteJourneyUseCase;
import domain.CompleteJourneyUseCase_Factory;
import app.scan.domain.ListButtonUseCase;
import domain.ListButtonUseCase_Factory;
import domain.MainScanUseCase;
import domain.MainScanUseCase_Factory;
import app.scan.domain.ModeRules;
import app.scan.domain.ScanEventBus;
import domain.ScanEventBus_Factory;
import app.scan.domain.ScanResetUseCase;
import domain.ScanResetUseCase_Factory;
import app.scan.domain.VisibilityController;
import domain.VisibilityController_Factory;
import engine.Engine;
import export.ConfigServiceImpl;
import export.ConfigServiceImpl_Factory;
import app.export.GmtDateFormatter;
import export.GmtDateFormatter_Factory;
import app.export.ParserConfigRegistry;
import export.ParserConfigRegistry_Factory;
import export.ScanToFileConfigRepository;
import export.ScanToFileConfigRepository_Factory;
import app.export.ShareFileExporter;
import export.ShareFileExporter_Factory;
import app.feedback4.DefaultFeedbackProvider;
import feedback.DefaultFeedbackProvider_Factory;
import feedback.FeedbackRepository;
import feedback.FeedbackRepository_Factory;
import feedbackdomain.FeedbackUseCase;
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
import presenter.ScanPresenter;
import presenter.ScanPresenter_Factory;
import app.obnovo.ObnoVoUseCase;
import obnovo.ObnoVoUseCase_Factory;
import reporting.ScanEventReporter;
import reporting.ScanEventReporter_Factory;
import resources.ResourceResolver;
import results.BarcodeResultRepository;
import results.BarcodeResultRepository_Factory;
import scanconfig.ScanModeConfig;
import scanconfig.ScanModeConfig_Factory;
import scanconfig.SettingsHolder;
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
import selection.BarcodeSelectionSource;
import selection.BarcodeSelectionSource_Factory;
import selection.SelectionCameraSettingsProvider;
import selection.SelectionCameraSettingsProvider_Factory;
import config.service.ConfigService;
import shutter.ShutterUseCase;
import shutter.ShutterUseCase_Factory;
import app.speed.SpeedScanUseCase;
import speedscan.SpeedScanUseCase_Factory;
import theme.styles.ButtonStyleFactory;
import styles.ButtonStyleFactory_Factory;
import symbology.SymbologyNameProvider;
import symbology.SymbologyNameProvider_Factory;
import telemetry.EventLogger;
import telemetry.FeedbackEmitter;
import tracking.BarcodeTrackingHolder;
import tracking.BarcodeTrackingHolder_Factory;
import app.alvivia.DefaultAlviViaProvider;
import tracking.DefaultBarcodeTrackingProvider_Factory;
import app.alvivia.DefaultAlviViaSettingsFactory;
import tracking.DefaultBarcodeTrackingSettingsFactory_Factory;
import tracking.TrackingCameraSettingsProvider;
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
 * The object graph for the scan screens. The constructor builds every provider, and the graph then
 * injects MainScanFragment and ConfigValidationFragment from them.
 */
public final class ScanComponent {
  /**
   * Each call returns a new builder, so separate builds give separate graphs, each with its own
   * providers.
   */
  public static ScanComponentBuilder scanComponentBuilder() {
    return new ScanComponentBuilder();
  }

  /**
   * No setter for scanModule exists here, so build() always falls back to its own default
   * ScanModule. Building twice from one builder reuses that same module instance.
   */
  public static final class ScanComponentBuilder {
    private ScanModule scanModule;

    private AppComponent appComponent;

    private AnalyticsFactory analyticsFactory;

    private ScanComponentBuilder() {
    }

    /**
     * Returns the builder so calls can be chained; calling it again replaces the earlier value.
     */
    public ScanComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = uc.g_2.b(appComponent);
      return this;
    }

    public ScanComponentBuilder analyticsFactory(AnalyticsFactory analyticsFactory) {
      this.analyticsFactory = uc.g_2.b(analyticsFactory);
      return this;
    }

    /**
     * Unlike scanModule, appComponent and analyticsFactory have no fallback, so set both before
     * calling this. Every call creates a new ScanComponentImpl.
     */
    public ScanFragmentInjector build() {
      if (scanModule == null) {
        this.scanModule = new ScanModule();
      }
      uc.g_2.a(appComponent, AppComponent.class);
      uc.g_2.a(analyticsFactory, AnalyticsFactory.class);
      return new ScanComponentImpl(scanModule, appComponent, analyticsFactory);
    }
  }

  /**
   * Holds one provider field per dependency. The fields start as null and are filled by the five
   * initialize steps. A field handed to a factory before it is assigned is passed as null.
   */
  private static final class ScanComponentImpl implements ScanFragmentInjector {
    private uc.h_2<Dispatcher> provideStoreProvider;

    private uc.h_2<AlviViaFactory> alviViaFactoryProvider;

    private uc.h_2<CustomCsvUseCase> customCsvUseCaseProvider;

    private uc.h_2<ButtonStyleFactory> buttonStyleFactoryProvider;

    private uc.h_2<Context> contextProvider;

    private uc.h_2<SystemUptimeProvider> systemUptimeProvider;

    private uc.h_2<ShareFileExporter> shareFileExporterProvider;

    private uc.h_2<TimestampTracker> timestampTrackerProvider;

    private uc.h_2<ScanEventBus> scanEventBusProvider;

    private uc.h_2<AlviViaOverlayUseCase> alviViaOverlayUseCaseProvider;

    private uc.h_2<ExportCsvViewModel> exportCsvViewModelProvider;

    private uc.h_2<TrackingCameraSettingsProvider> trackingCameraSettingsProvider;

    private uc.h_2<BarcodeBlacklist> barcodeBlacklistProvider;

    private uc.h_2<BatchScanUseCase> batchScanUseCaseProvider;

    private uc.h_2<BarcodeResultRepository> barcodeResultRepositoryProvider;

    private uc.h_2<BarcodeCountSource> barcodeCountSourceProvider;

    private uc.h_2<ListPersistenceUseCase> listPersistenceUseCaseProvider;

    private uc.h_2<BarcodeCountListener> barcodeCountListenerProvider;

    private uc.h_2<ListBuildingUseCase> listBuildingUseCaseProvider;

    private uc.h_2<BarcodeCountCapture> barcodeCountCaptureProvider;

    private uc.h_2<LastBarcodeResultUseCase> lastBarcodeResultUseCaseProvider;

    private uc.h_2<BarcodeCountUseCase> barcodeCountUseCaseProvider;

    private uc.h_2<DefaultCameraProvider> defaultCameraProvider;

    private uc.h_2<BarcodeCountConfig> barcodeCountConfigProvider;

    private uc.h_2<CameraManager> cameraManagerProvider;

    private uc.h_2<BatchCountUseCase> batchCountUseCaseProvider;

    private uc.h_2<DataCaptureContextProvider> dataCaptureContextProvider;

    private uc.h_2<ModeUseCase> modeUseCaseProvider;

    private uc.h_2<DataCaptureContextUseCase> dataCaptureContextUseCaseProvider;

    private uc.h_2<ModeRules> provideViewStateProvider;

    private uc.h_2<CameraUseCase> cameraUseCaseProvider;

    private uc.h_2<MainScanUseCase> mainScanUseCaseProvider;

    private uc.h_2<PelnoToUseCase> pelnoToUseCaseProvider;

    private uc.h_2<ScanPresenter> scanPresenterProvider;

    private uc.h_2<ScanResultsStore> scanResultsStoreProvider;

    private uc.h_2<ScanController> scanControllerProvider;

    private uc.h_2<BluetoothModeUseCase> bluetoothModeUseCaseProvider;

    private uc.h_2<ShutterUseCase> shutterUseCaseProvider;

    private uc.h_2<CompleteJourneyUseCase> completeJourneyUseCaseProvider;

    private uc.h_2<DimAndBlurUseCase> dimAndBlurUseCaseProvider;

    private uc.h_2<ObnoVoUseCase> obnoVoUseCaseProvider;

    private uc.h_2<ListButtonUseCase> listButtonUseCaseProvider;

    private uc.h_2<PelnoToContinuousScanning> pelnoToContinuousScanningProvider;

    private uc.h_2<VisibilityController> visibilityControllerProvider;

    private uc.h_2<BluetoothContinuousScanner> bluetoothContinuousScannerProvider;

    private uc.h_2<ScanResetUseCase> scanResetUseCaseProvider;

    private uc.h_2<DefaultBarcodeCaptureProvider> defaultBarcodeCaptureProvider;

    private uc.h_2<SymbologyResultGrouper> symbologyResultGrouperProvider;

    private uc.h_2<DefaultBarcodeCaptureSettingsFactory> defaultBarcodeCaptureSettingsFactoryProvider;

    private uc.h_2<MainScanViewModel> mainScanViewModelProvider;

    private uc.h_2<BarcodeCaptureHolder> barcodeCaptureHolderProvider;

    private uc.h_2<Engine> engineProvider;

    private uc.h_2<ConfigValidationUseCase> configValidationUseCaseProvider;

    private uc.h_2<SymbologiesSettingsProvider> symbologiesSettingsProvider;

    private uc.h_2<ConfigValidationViewModel> configValidationViewModelProvider;

    private uc.h_2<FeedbackEmitter> feedbackEmitterProvider;

    private uc.h_2<BarcodeCountView> barcodeCountViewProvider;

    private uc.h_2<EmptyPrimaryModeUseCase> emptyPrimaryModeUseCaseProvider;

    private uc.h_2<EventLogger> eventLoggerProvider;

    private uc.h_2<BarcodeCountViewController> scanFragmentProvider;

    private uc.h_2<EmptySecondaryModeUseCase> emptySecondaryModeUseCaseProvider;

    private uc.h_2<ScanEventReporter> scanEventReporterProvider;

    private uc.h_2<DefaultFeedbackProvider> defaultFeedbackProvider;

    private uc.h_2<BarcodeCaptureUseCase> barcodeCaptureUseCaseProvider;

    private uc.h_2<ConfigService> clientProvider;

    private uc.h_2<Dispatcher> secondaryStoreProvider;

    private uc.h_2<ScanModeConfig> scanModeConfigProvider;

    private uc.h_2<DataCaptureViewFactory> dataCaptureViewFactoryProvider;

    private uc.h_2<SettingsHolder> settingsHolderProvider;

    private uc.h_2<ZoomGestureHandler> zoomGestureHandlerProvider;

    private uc.h_2<MainScanMode> mainScanModeProvider;

    private uc.h_2<DataCaptureViewProvider> dataCaptureViewProvider;

    private uc.h_2<ScanSession> scannerConfigProvider;

    private uc.h_2<BarcodeCaptureOverlayFactory> barcodeCaptureOverlayFactoryProvider;

    private uc.h_2<com.google.gson.e_2> gsonProvider;

    private uc.h_2<BarcodeCaptureOverlayUseCase> barcodeCaptureOverlayUseCaseProvider;

    private uc.h_2<com.google.gson.e_2> gsonProvider2;

    private uc.h_2<CameraSettingsProvider> cameraSettingsProvider;

    private uc.h_2<MainScannerConfigUseCase> mainScannerConfigUseCaseProvider;

    private uc.h_2<SpeedScanUseCase> speedScanUseCaseProvider;

    private uc.h_2<FeedbackRepository> feedbackRepositoryProvider;

    private uc.h_2<BarcodeSelectionSource> galdeTraSourceProvider;

    private uc.h_2<FeedbackUseCase> feedbackUseCaseProvider;

    private uc.h_2<GaldeTraSettingsFactory> galdeTraSettingsFactoryProvider;

    private uc.h_2<ParserConfigRegistry> parserConfigRegistryProvider;

    private uc.h_2<GaldeTraHolder> galdeTraHolderProvider;

    private uc.h_2<GmtDateFormatter> gmtDateFormatterProvider;

    private uc.h_2<GaldeTraUseCase> galdeTraUseCaseProvider;

    private uc.h_2<DataToStringConverter> dataToStringConverterProvider;

    private uc.h_2<GaldeTraOverlayFactory> galdeTraOverlayFactoryProvider;

    private uc.h_2<DataCaptureContextProviders> settingsProvider;

    private uc.h_2<GaldeTraOverlayUseCase> galdeTraOverlayUseCaseProvider;

    private uc.h_2<ConfigServiceImpl> configServiceImplProvider;

    private uc.h_2<SelectionCameraSettingsProvider> selectionCameraSettingsProvider;

    private uc.h_2<ScanToFileConfigRepository> scanToFileConfigRepositoryProvider;

    private uc.h_2<DorviDorUseCase> dorviDorUseCaseProvider;

    private uc.h_2<ResourceResolver> httpClientProvider;

    private uc.h_2<DefaultAlviViaProvider> defaultAlviViaProvider;

    private uc.h_2<ScanToFileConfigUseCase> scanToFileConfigUseCaseProvider;

    private uc.h_2<DefaultAlviViaSettingsFactory> defaultAlviViaSettingsFactoryProvider;

    private uc.h_2<SymbologyNameProvider> symbologyNameProvider;

    private uc.h_2<BarcodeTrackingHolder> alviViaHolderProvider;

    private uc.h_2<BarcodeValueFormatter> barcodeValueFormatterProvider;

    private uc.h_2<AlviViaUseCase> alviViaUseCaseProvider;

    private uc.h_2<ParserValueUseCase> parserValueUseCaseProvider;

    private final ScanComponentImpl self = this;

    /**
     * The step order matters because each step reads fields that earlier steps assigned. For
     * example, initialize2 uses parserConfigRegistryProvider and provideStoreProvider from
     * initialize, and initialize5 uses scannerConfigProvider from initialize. Moving a step
     * earlier would hand null providers to the factories.
     */
    private ScanComponentImpl(ScanModule scanModuleParam, AppComponent appComponentParam,
        AnalyticsFactory analyticsFactoryParam) {
      initialize(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize2(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize3(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize4(scanModuleParam, appComponentParam, analyticsFactoryParam);
      initialize5(scanModuleParam, appComponentParam, analyticsFactoryParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // Inside a step the order also follows dependencies. clientProvider comes before
      // scanModeConfigProvider, and the config, settings and mode providers all come before
      // scannerConfigProvider.
      this.emptyPrimaryModeUseCaseProvider = uc.c_2.c(EmptyPrimaryModeUseCase_Factory.create());
      this.emptySecondaryModeUseCaseProvider = uc.c_2.c(EmptySecondaryModeUseCase_Factory.create());
      this.defaultFeedbackProvider = uc.c_2.c(DefaultFeedbackProvider_Factory.create());
      // Reads ConfigService from the app component on every get().
      this.clientProvider = new ClientProvider(appComponentParam);
      this.scanModeConfigProvider = uc.c_2.c(ScanModeConfig_Factory.create(clientProvider));
      this.settingsHolderProvider = uc.c_2.c(SettingsHolder_Factory.create());
      // The current MainScanMode comes from the module. It feeds the session, the config use case,
      // list persistence, view state, scan reset and config validation.
      this.mainScanModeProvider = ScanModeProvider.create(scanModuleParam);
      this.scannerConfigProvider = ScanSessionProvider.create(scanModuleParam, scanModeConfigProvider, settingsHolderProvider, mainScanModeProvider);
      // The app-level gson is passed through the module, and only the result, gsonProvider2,
      // reaches MainScannerConfigUseCase. Both fields have the same type, so swapping them still
      // compiles.
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.gsonProvider2 = GsonConfigProvider.create(scanModuleParam, gsonProvider);
      // Nearly every use case below takes this provider, so it must be assigned before any of
      // them.
      this.mainScannerConfigUseCaseProvider = uc.c_2.c(MainScannerConfigUseCase_Factory.create(scannerConfigProvider, gsonProvider2, mainScanModeProvider));
      this.feedbackRepositoryProvider = uc.c_2.c(FeedbackRepository_Factory.create((Provider) defaultFeedbackProvider, mainScannerConfigUseCaseProvider));
      this.feedbackUseCaseProvider = uc.c_2.c(FeedbackUseCase_Factory.create(feedbackRepositoryProvider, mainScannerConfigUseCaseProvider));
      this.parserConfigRegistryProvider = uc.c_2.c(ParserConfigRegistry_Factory.create());
      this.gmtDateFormatterProvider = uc.c_2.c(GmtDateFormatter_Factory.create());
      this.dataToStringConverterProvider = uc.c_2.c(DataToStringConverter_Factory.create());
      // Reads DataCaptureContextProviders from analyticsFactory, not from appComponent.
      this.settingsProvider = new SettingsProvider(analyticsFactoryParam);
      this.configServiceImplProvider = uc.c_2.c(ConfigServiceImpl_Factory.create(clientProvider));
      this.scanToFileConfigRepositoryProvider = uc.c_2.c(ScanToFileConfigRepository_Factory.create(configServiceImplProvider));
      // Yields the ResourceResolver returned by appComponent.getAnalytics(). File export, the
      // overlays, button styles and config validation all share it.
      this.httpClientProvider = new HttpClientProvider(appComponentParam);
      this.scanToFileConfigUseCaseProvider = uc.c_2.c(ScanToFileConfigUseCase_Factory.create((Provider) scanToFileConfigRepositoryProvider, httpClientProvider));
      this.symbologyNameProvider = uc.c_2.c(SymbologyNameProvider_Factory.create());
      this.barcodeValueFormatterProvider = uc.c_2.c(BarcodeValueFormatter_Factory.create(symbologyNameProvider, (Provider) gmtDateFormatterProvider));
      this.parserValueUseCaseProvider = uc.c_2.c(ParserValueUseCase_Factory.create((Provider) parserConfigRegistryProvider, (Provider) gmtDateFormatterProvider, scanToFileConfigUseCaseProvider));
      // The IO dispatcher. It is assigned last in this step because CustomCsvUseCase in
      // initialize2 needs it.
      this.provideStoreProvider = StoreProvider.create(scanModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // Takes every export-related provider from initialize, including the IO dispatcher.
      this.customCsvUseCaseProvider = uc.c_2.c(CustomCsvUseCase_Factory.create((Provider) parserConfigRegistryProvider, (Provider) gmtDateFormatterProvider, dataToStringConverterProvider, settingsProvider, scanToFileConfigUseCaseProvider, barcodeValueFormatterProvider, parserValueUseCaseProvider, provideStoreProvider));
      this.contextProvider = new ContextProvider(appComponentParam);
      // Combines contextProvider, assigned just above, with httpClientProvider.
      this.shareFileExporterProvider = ShareFileExporter_Factory.create(contextProvider, httpClientProvider);
      // A single event bus shared by CSV export, barcode link, Bluetooth mode, journey completion
      // and the main view model.
      this.scanEventBusProvider = uc.c_2.c(ScanEventBus_Factory.create());
      this.exportCsvViewModelProvider = uc.c_2.c(ExportCsvViewModel_Factory.create(customCsvUseCaseProvider, (Provider) shareFileExporterProvider, scanEventBusProvider));
      this.barcodeBlacklistProvider = uc.c_2.c(BarcodeBlacklist_Factory.create());
      this.barcodeResultRepositoryProvider = uc.c_2.c(BarcodeResultRepository_Factory.create());
      this.listPersistenceUseCaseProvider = uc.c_2.c(ListPersistenceUseCase_Factory.create(mainScanModeProvider, mainScannerConfigUseCaseProvider, barcodeResultRepositoryProvider));
      this.listBuildingUseCaseProvider = uc.c_2.c(ListBuildingUseCase_Factory.create(emptySecondaryModeUseCaseProvider, feedbackUseCaseProvider, mainScannerConfigUseCaseProvider, barcodeBlacklistProvider, listPersistenceUseCaseProvider));
      this.lastBarcodeResultUseCaseProvider = uc.c_2.c(LastBarcodeResultUseCase_Factory.create());
      this.defaultCameraProvider = uc.c_2.c(DefaultCameraProvider_Factory.create());
      this.cameraManagerProvider = uc.c_2.c(CameraManager_Factory.create(defaultCameraProvider));
      // The module picks the capture context provider from the analytics-supplied providers and
      // the current scan mode. The camera, capture, selection, tracking and count use cases all
      // reach it through dataCaptureContextUseCaseProvider.
      this.dataCaptureContextProvider = ScanProcessorProvider.create(scanModuleParam, settingsProvider, mainScanModeProvider);
      this.dataCaptureContextUseCaseProvider = uc.c_2.c(DataCaptureContextUseCase_Factory.create(dataCaptureContextProvider));
      this.cameraUseCaseProvider = uc.c_2.c(CameraUseCase_Factory.create((Provider) cameraManagerProvider, mainScannerConfigUseCaseProvider, dataCaptureContextUseCaseProvider));
      this.pelnoToUseCaseProvider = uc.c_2.c(PelnoToUseCase_Factory.create(scanEventBusProvider, listBuildingUseCaseProvider, lastBarcodeResultUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider));
      this.scanResultsStoreProvider = uc.c_2.c(ScanResultsStore_Factory.create());
      this.bluetoothModeUseCaseProvider = uc.c_2.c(BluetoothModeUseCase_Factory.create(scanEventBusProvider, listBuildingUseCaseProvider, scanResultsStoreProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider));
      // Must come after exportCsvViewModelProvider, pelnoToUseCaseProvider and
      // bluetoothModeUseCaseProvider, which it takes as inputs. obnoVoUseCaseProvider in turn
      // needs this one.
      this.completeJourneyUseCaseProvider = uc.c_2.c(CompleteJourneyUseCase_Factory.create(mainScanModeProvider, exportCsvViewModelProvider, pelnoToUseCaseProvider, bluetoothModeUseCaseProvider, scanEventBusProvider, listPersistenceUseCaseProvider));
      this.obnoVoUseCaseProvider = uc.c_2.c(ObnoVoUseCase_Factory.create(emptySecondaryModeUseCaseProvider, feedbackUseCaseProvider, completeJourneyUseCaseProvider));
      this.pelnoToContinuousScanningProvider = uc.c_2.c(PelnoToContinuousScanning_Factory.create(emptySecondaryModeUseCaseProvider, lastBarcodeResultUseCaseProvider, pelnoToUseCaseProvider, feedbackUseCaseProvider));
      this.bluetoothContinuousScannerProvider = uc.c_2.c(BluetoothContinuousScanner_Factory.create(emptySecondaryModeUseCaseProvider, scanResultsStoreProvider, bluetoothModeUseCaseProvider, feedbackUseCaseProvider));
      this.defaultBarcodeCaptureProvider = uc.c_2.c(DefaultBarcodeCaptureProvider_Factory.create());
      this.defaultBarcodeCaptureSettingsFactoryProvider = uc.c_2.c(DefaultBarcodeCaptureSettingsFactory_Factory.create());
      this.barcodeCaptureHolderProvider = uc.c_2.c(BarcodeCaptureHolder_Factory.create((Provider) defaultBarcodeCaptureProvider, defaultBarcodeCaptureSettingsFactoryProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      this.symbologiesSettingsProvider = uc.c_2.c(SymbologiesSettingsProvider_Factory.create(mainScannerConfigUseCaseProvider));
      // CameraFactoryProvider supplies the module's FeedbackEmitter.
      this.feedbackEmitterProvider = uc.c_2.c(CameraFactoryProvider.create(scanModuleParam));
      // ReaderProvider supplies the module's EventLogger.
      this.eventLoggerProvider = uc.c_2.c(ReaderProvider.create(scanModuleParam));
      // A single reporter shared by capture, selection, tracking, count and the tracking overlay.
      this.scanEventReporterProvider = uc.c_2.c(ScanEventReporter_Factory.create(mainScannerConfigUseCaseProvider, feedbackEmitterProvider, eventLoggerProvider));
      this.barcodeCaptureUseCaseProvider = uc.c_2.c(BarcodeCaptureUseCase_Factory.create((Provider) barcodeCaptureHolderProvider, (Provider) feedbackRepositoryProvider, symbologiesSettingsProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
      // The default dispatcher, separate from the IO dispatcher in provideStoreProvider. Only
      // DataCaptureViewProvider receives it.
      this.secondaryStoreProvider = SecondaryStoreProvider.create(scanModuleParam);
      this.dataCaptureViewFactoryProvider = uc.c_2.c(DataCaptureViewFactory_Factory.create(dataCaptureContextUseCaseProvider));
      this.zoomGestureHandlerProvider = uc.c_2.c(ZoomGestureHandler_Factory.create());
      // A single view provider shared by the three overlay use cases, the main view model and
      // MainScanFragment.
      this.dataCaptureViewProvider = uc.c_2.c(DataCaptureViewProvider_Factory.create(secondaryStoreProvider, dataCaptureViewFactoryProvider, zoomGestureHandlerProvider, contextProvider));
      this.barcodeCaptureOverlayFactoryProvider = uc.c_2.c(BarcodeCaptureOverlayFactory_Factory.create(barcodeCaptureUseCaseProvider, httpClientProvider));
      this.barcodeCaptureOverlayUseCaseProvider = uc.c_2.c(BarcodeCaptureOverlayUseCase_Factory.create(dataCaptureViewProvider, barcodeCaptureOverlayFactoryProvider, mainScannerConfigUseCaseProvider));
      this.cameraSettingsProvider = uc.c_2.c(CameraSettingsProvider_Factory.create());
      // Speed scan combines capture, its overlay and plain camera settings. Accuracy and batch
      // scan below follow the same pattern, using selection and tracking instead.
      this.speedScanUseCaseProvider = uc.c_2.c(SpeedScanUseCase_Factory.create(barcodeCaptureUseCaseProvider, (Provider) barcodeCaptureOverlayUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider, cameraSettingsProvider));
      this.galdeTraSourceProvider = uc.c_2.c(BarcodeSelectionSource_Factory.create(dataCaptureContextUseCaseProvider));
      this.galdeTraSettingsFactoryProvider = uc.c_2.c(BarcodeSelectionSettingsFactory_Factory.create());
      this.galdeTraHolderProvider = uc.c_2.c(BarcodeSelectionHolder_Factory.create(galdeTraSourceProvider, galdeTraSettingsFactoryProvider));
      this.galdeTraUseCaseProvider = uc.c_2.c(GaldeTraUseCase_Factory.create(galdeTraHolderProvider, (Provider) feedbackRepositoryProvider, symbologiesSettingsProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
      this.galdeTraOverlayFactoryProvider = uc.c_2.c(GaldeTraOverlayFactory_Factory.create(galdeTraUseCaseProvider, mainScannerConfigUseCaseProvider, httpClientProvider));
      this.galdeTraOverlayUseCaseProvider = uc.c_2.c(GaldeTraOverlayUseCase_Factory.create(dataCaptureViewProvider, galdeTraOverlayFactoryProvider));
      this.selectionCameraSettingsProvider = uc.c_2.c(SelectionCameraSettingsProvider_Factory.create());
      this.dorviDorUseCaseProvider = uc.c_2.c(DorviDorUseCase_Factory.create(galdeTraUseCaseProvider, (Provider) galdeTraOverlayUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider, selectionCameraSettingsProvider));
      this.defaultAlviViaProvider = uc.c_2.c(DefaultBarcodeTrackingProvider_Factory.create());
      this.defaultAlviViaSettingsFactoryProvider = uc.c_2.c(DefaultBarcodeTrackingSettingsFactory_Factory.create());
      this.alviViaHolderProvider = uc.c_2.c(BarcodeTrackingHolder_Factory.create((Provider) defaultAlviViaProvider, defaultAlviViaSettingsFactoryProvider));
      this.alviViaUseCaseProvider = uc.c_2.c(AlviViaUseCase_Factory.create(alviViaHolderProvider, symbologiesSettingsProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize4(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      this.alviViaFactoryProvider = uc.c_2.c(AlviViaFactory_Factory.create(alviViaUseCaseProvider));
      this.buttonStyleFactoryProvider = uc.c_2.c(ButtonStyleFactory_Factory.create(httpClientProvider));
      this.systemUptimeProvider = uc.c_2.c(SystemUptimeProvider_Factory.create());
      // The timestamp tracker and ShutterUseCase both read from the same SystemUptimeProvider.
      this.timestampTrackerProvider = uc.c_2.c(TimestampTracker_Factory.create(systemUptimeProvider));
      this.alviViaOverlayUseCaseProvider = uc.c_2.c(AlviViaOverlayUseCase_Factory.create(dataCaptureViewProvider, alviViaFactoryProvider, buttonStyleFactoryProvider, timestampTrackerProvider, scanEventReporterProvider, barcodeBlacklistProvider));
      this.trackingCameraSettingsProvider = uc.c_2.c(TrackingCameraSettingsProvider_Factory.create());
      // The tracking overlay use case is handed over twice, once for each role it plays.
      this.batchScanUseCaseProvider = uc.c_2.c(BatchScanUseCase_Factory.create(alviViaUseCaseProvider, (Provider) alviViaOverlayUseCaseProvider, alviViaOverlayUseCaseProvider, cameraUseCaseProvider, mainScannerConfigUseCaseProvider, trackingCameraSettingsProvider, barcodeBlacklistProvider));
      this.barcodeCountSourceProvider = uc.c_2.c(BarcodeCountSource_Factory.create());
      this.barcodeCountListenerProvider = uc.c_2.c(BarcodeCountListener_Factory.create(barcodeCountSourceProvider, symbologiesSettingsProvider));
      this.barcodeCountCaptureProvider = uc.c_2.c(BarcodeCountCapture_Factory.create(barcodeCountListenerProvider));
      this.barcodeCountUseCaseProvider = uc.c_2.c(BarcodeCountUseCase_Factory.create((Provider) barcodeCountListenerProvider, barcodeCountCaptureProvider, dataCaptureContextUseCaseProvider, scanEventReporterProvider, mainScannerConfigUseCaseProvider));
      this.barcodeCountConfigProvider = uc.c_2.c(BarcodeCountConfig_Factory.create());
      this.batchCountUseCaseProvider = uc.c_2.c(BatchCountUseCase_Factory.create(cameraUseCaseProvider, mainScannerConfigUseCaseProvider, barcodeCountUseCaseProvider, barcodeCountConfigProvider));
      // Gathers all ten mode use cases, so it can only be built after batchCountUseCaseProvider,
      // the last of them.
      this.modeUseCaseProvider = uc.c_2.c(ModeUseCase_Factory.create(emptyPrimaryModeUseCaseProvider, emptySecondaryModeUseCaseProvider, obnoVoUseCaseProvider, listBuildingUseCaseProvider, pelnoToContinuousScanningProvider, bluetoothContinuousScannerProvider, speedScanUseCaseProvider, dorviDorUseCaseProvider, batchScanUseCaseProvider, batchCountUseCaseProvider));
      // Holds the ModeRules that the module picks for the current config and mode.
      this.provideViewStateProvider = uc.c_2.c(ViewStateProvider.create(scanModuleParam, mainScannerConfigUseCaseProvider, mainScanModeProvider));
      this.mainScanUseCaseProvider = uc.c_2.c(MainScanUseCase_Factory.create((Provider) modeUseCaseProvider, provideViewStateProvider));
      this.scanPresenterProvider = uc.c_2.c(ScanPresenter_Factory.create(mainScannerConfigUseCaseProvider));
      this.scanControllerProvider = uc.c_2.c(ScanController_Factory.create(mainScanUseCaseProvider));
      this.shutterUseCaseProvider = uc.c_2.c(ShutterUseCase_Factory.create(mainScanUseCaseProvider, cameraUseCaseProvider, batchCountUseCaseProvider, feedbackUseCaseProvider, (Provider) timestampTrackerProvider, (Provider) systemUptimeProvider));
      this.dimAndBlurUseCaseProvider = uc.c_2.c(DimAndBlurUseCase_Factory.create(mainScanUseCaseProvider, cameraUseCaseProvider));
      this.listButtonUseCaseProvider = uc.c_2.c(ListButtonUseCase_Factory.create(mainScanUseCaseProvider));
      this.visibilityControllerProvider = uc.c_2.c(VisibilityController_Factory.create());
      this.scanResetUseCaseProvider = uc.c_2.c(ScanResetUseCase_Factory.create(mainScanModeProvider));
      this.symbologyResultGrouperProvider = SymbologyResultGrouper_Factory.create((Provider) symbologyNameProvider);
      // Built last in this step because it takes twenty providers, covering almost every use case
      // above.
      this.mainScanViewModelProvider = MainScanViewModel_Factory.create(mainScanUseCaseProvider, mainScanModeProvider, scanPresenterProvider, scanControllerProvider, cameraUseCaseProvider, shutterUseCaseProvider, listBuildingUseCaseProvider, dimAndBlurUseCaseProvider, dataCaptureViewProvider, exportCsvViewModelProvider, listButtonUseCaseProvider, completeJourneyUseCaseProvider, pelnoToUseCaseProvider, bluetoothModeUseCaseProvider, scanEventBusProvider, visibilityControllerProvider, scanResetUseCaseProvider, mainScannerConfigUseCaseProvider, symbologyResultGrouperProvider, listPersistenceUseCaseProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize5(final ScanModule scanModuleParam, final AppComponent appComponentParam,
        final AnalyticsFactory analyticsFactoryParam) {
      // In this graph the Engine is used only by config validation.
      this.engineProvider = EngineProvider.create(scanModuleParam);
      this.configValidationUseCaseProvider = uc.c_2.c(ConfigValidationUseCase_Factory.create(scannerConfigProvider, symbologiesSettingsProvider, engineProvider, mainScanModeProvider));
      // Like mainScanViewModelProvider, this is reached only through the view model map.
      this.configValidationViewModelProvider = ConfigValidationViewModel_Factory.create(configValidationUseCaseProvider, httpClientProvider);
      this.barcodeCountViewProvider = uc.c_2.c(BarcodeCountView_Factory.create((Provider) barcodeCountUseCaseProvider, dataCaptureContextUseCaseProvider));
      // Holds the BarcodeCountViewController given to MainScanFragment. It needs contextProvider
      // and barcodeCountViewProvider, both assigned earlier.
      this.scanFragmentProvider = uc.c_2.c(BarcodeCountViewController_Factory.create(contextProvider, barcodeCountViewProvider));
    }

    private ConfigValidationFragment injectConfigValidationFragment(
        ConfigValidationFragment instance) {
      ConfigValidationFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Sets the view model factory first, then the view provider and the count controller. The last
     * two are fetched from their providers at injection time.
     */
    private MainScanFragment injectMainScanFragment(MainScanFragment instance) {
      MainScanFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      MainScanFragment_MembersInjector.injectDataCaptureViewProvider(instance, dataCaptureViewProvider.get());
      MainScanFragment_MembersInjector.injectBarcodeCountViewController(instance, scanFragmentProvider.get());
      return instance;
    }

    /**
     * Only these two view model classes have entries, so a request for any other class finds
     * nothing in this map. A new view model needs an entry added here.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return uc.f_2.<Class<? extends ViewModel>, Provider<ViewModel>>b(2)
          .c(MainScanViewModel.class, (Provider) mainScanViewModelProvider)
          .c(ConfigValidationViewModel.class, (Provider) configValidationViewModelProvider)
          .a();
    }

    /**
     * A new factory and a new map are built on every injection.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(MainScanFragment fragment) {
      injectMainScanFragment(fragment);
    }

    @Override
    public void inject(ConfigValidationFragment fragment) {
      injectConfigValidationFragment(fragment);
    }

    /**
     * Fetches ConfigService from appComponent.getCore() on every get(), not once at construction.
     */
    private static final class ClientProvider implements uc.h_2<ConfigService> {
      private final AppComponent appComponent;

      ClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ConfigService get() {
        return uc.g_2.d(appComponent.getCore());
      }
    }

    /**
     * Fetches the app-level gson on every get(). GsonConfigProvider derives the config gson from
     * it.
     */
    private static final class GsonProvider implements uc.h_2<com.google.gson.e_2> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.google.gson.e_2 get() {
        return uc.g_2.d(appComponent.getGson());
      }
    }

    /**
     * Reads from the analytics factory rather than from the app component, on every get().
     */
    private static final class SettingsProvider implements uc.h_2<DataCaptureContextProviders> {
      private final AnalyticsFactory analyticsFactory;

      SettingsProvider(AnalyticsFactory analyticsFactory) {
        this.analyticsFactory = analyticsFactory;
      }

      @Override
      public DataCaptureContextProviders get() {
        return uc.g_2.d(analyticsFactory.getDataCaptureContextProviders());
      }
    }

    /**
     * Supplies the ResourceResolver that appComponent.getAnalytics() returns, fetching it on every
     * get().
     */
    private static final class HttpClientProvider implements uc.h_2<ResourceResolver> {
      private final AppComponent appComponent;

      HttpClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceResolver get() {
        return uc.g_2.d(appComponent.getAnalytics());
      }
    }

    /**
     * Supplies appComponent.getContext() on every get().
     */
    private static final class ContextProvider implements uc.h_2<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return uc.g_2.d(appComponent.getContext());
      }
    }
  }
}
