/*
 * Defines the analytics events as a sealed hierarchy, where every event passes a fixed or computed
 * name string to AppEvent. Events that carry detail use small nested sealed classes, such as
 * ScanTrigger, DataMode and BarcodeApi. These classes are not AppEvent subtypes; they are value
 * sets whose objects each hold one lowercase string. SwitchMode is the one nested group whose
 * members are themselves events. Because AppEvent is sealed, a `when` over it can cover every
 * event exhaustively.
 */
package app.analytics2

/**
 * The name is the event identifier. Objects set it as a literal, while BarcodeScanned builds it
 * from its arguments.
 */
sealed class AppEvent(val name: String) {


    /**
     * This class has its own name property, separate from AppEvent.name. It is never an event by
     * itself and is only attached to BarcodeScanned.
     */
    sealed class ScanTrigger(val name: String) {
        data object HARDWARE : ScanTrigger("hardware")
        data object SHUTTER : ScanTrigger("shutter")
    }

    sealed class ListAvailability(val availability: String){
        data object ListAvailable: ListAvailability("list_available")
        data object ListNotAvailable: ListAvailability("list_not_available")
    }

    sealed class LaunchMode(val name: String){
        data object KeyboardInjection: LaunchMode("keyboard_injection")
        data object IntentDelivery: LaunchMode("intent_delivery")
    }

    sealed class ListType(val name: String){
        data object CreateList: ListType("create_list")
        data object LoadList: ListType("load_list")
    }

    sealed class DataMode(val name: String){
        data object Scan: DataMode("scan")
        data object Find: DataMode("find")
        data object Count: DataMode("count")
        data object SLC: DataMode("slc")
    }

    /**
     * Unlike the other value sets, this one exposes its string as state rather than name.
     */
    sealed class ListMode2(val state: String){
        data object Off: ListMode2("off")
        data object On: ListMode2("on")
    }

    // Result attached to a completed CSV export
    sealed class ScanEventMarker

    /**
     * The event name joins the api and origin strings. For example, BarcodeApi.Capture with
     * ScanOrigin.Bluetooth gives "barcode_capture_from_bluetooth". The count, trigger and listMode
     * values stay out of the name and travel only as fields. listMode is null unless a caller
     * supplies it.
     */
    data class BarcodeScanned(val count: Int, val origin: ScanOrigin, val trigger: ScanTrigger, val barcodeApi: BarcodeApi, val listMode: ListMode2? = null): AppEvent(name = "barcode_${barcodeApi.name}_from_${origin.name}")

    data object ExpiryItemsToggle: AppEvent("expiry_items_toggle")
    /**
     * These strings become the suffix of BarcodeScanned names, so changing one changes the event
     * name reported for that origin. The object name and its string can differ, as with
     * InventoryCount, whose string is "inventory_count".
     */
    sealed class ScanOrigin(val name: String){
        data object PelnoTo : ScanOrigin("barcode_link")
        data object Bluetooth : ScanOrigin("bluetooth")
        data object FloatingButton : ScanOrigin("floating_button")
        data object ScanToCsv : ScanOrigin("scan_to_csv")
        data object InventoryCount : ScanOrigin("inventory_count")
        data object Keyboard : ScanOrigin("keyboard")
        data object JalsaRel : ScanOrigin("search_and_find")
    }
    data class KeyboardSizePortraitChanged(val newSize: String): AppEvent("keyboard_size_portrait_changed")

    data class KeyboardSizeLandscapeChanged(val newSize: String): AppEvent("keyboard_size_landpscape_changed")

    data class ScanToCSVStarted(val scanDataMode: DataMode): AppEvent("scan_to_csv_started")

    data class ItemRemovedFromList(val scanDataMode: DataMode): AppEvent("item_removed_from_list")

    /**
     * barcodesCount and dataMode sit beside the marker, so the same event name covers every data
     * mode.
     */
    data class ScanToCSVComplete(val barcodesCount:Int, val result: ScanEventMarker, val dataMode: DataMode): AppEvent("scan_to_csv_complete")

    /**
     * These strings form the first variable part of BarcodeScanned names. For example, Unknown
     * with ScanOrigin.Keyboard yields "barcode_unknown_from_keyboard".
     */
    sealed class BarcodeApi(val name: String){
        data object Batch: BarcodeApi("batch")

        data object Selection: BarcodeApi("selection")

        data object Capture: BarcodeApi("capture")

        data object Find: BarcodeApi("find")

        data object Count: BarcodeApi("count")

        data object Unknown: BarcodeApi("unknown")
    }
    data object KeyboardScanBtnPressed: AppEvent("keyboard_scan_button_pressed")

    data object FloatingBtnPressed: AppEvent("floating_button_pressed")

    /**
     * All three members report the same event name, "scan_switch_mode". Only the mode property
     * tells speed, accuracy and batch apart.
     */
    sealed class SwitchMode(val mode: String): AppEvent("scan_switch_mode") {
        data object Speed: SwitchMode("speed")
        data object Accuracy: SwitchMode("accuracy")
        data object Batch: SwitchMode("batch")
    }



    data object Login: AppEvent("login")

    data object LoginMdm: AppEvent("login_mdm")
    data object LoginScan: AppEvent("login_scan")
    data object LoginDeepLink: AppEvent("login_deeplink")

    data object LoginManual: AppEvent("login_manual")

    data object SignUp: AppEvent("sign_up")

    data object ProjectSwitched: AppEvent("project_switched")

    data object ProjectRefresh: AppEvent("project_refresh")

    /**
     * The launch mode records whether the press led to keyboard_injection or intent_delivery.
     */
    data class HardwareBtnPressed(val launchedMode: LaunchMode): AppEvent("hardware_button_pressed")

    data object StartInventoryCount: AppEvent("start_inventory_count")

    data object ScanningResumed: AppEvent("scanning_resumed")

    data class ScanListCleared(val dataMode: DataMode): AppEvent("scan_list_cleared")

    data object ScanListOn: AppEvent("scan_list_on")

    data class ScanListView(val dataMode: DataMode): AppEvent("scan_list_view")

    data object ScanTorchUsed: AppEvent("scan_torch_used")

    data object ScanToggleCamera: AppEvent("scan_toggle_camera")

    data object FloatingBtnSetupStarted: AppEvent("floating_button_setup_started")

    data object FloatingBtnSetupCompleted: AppEvent("floating_button_setup_complete")

    data object SolnoRoStarted: AppEvent("keyboard_setup_started")

    data object SolnoRoComplete: AppEvent("keyboard_setup_complete")

    data class LabelScanned(val count: Int): AppEvent("label_scanned")

    data object DeviceLinkedCloud: AppEvent("device_linked_cloud")

    data object DeviceLinkedBluetooth: AppEvent("device_linked_bluetooth")

    data object StartFindQr: AppEvent("start_find_qr")

    data class FindListCreated(val numItemsInList: Int): AppEvent("find_list_created")

    data object FindCodeLoaded: AppEvent("find_code_loaded")

    data object CountScreenCleared: AppEvent("count_screen_cleared")

    data object CountOrderCodeLoaded: AppEvent("count_order_code_loaded")

    data object CountValroTixToggle: AppEvent("count_valrotix_toggle")

    /**
     * numItemsCounted is paired with whether a list was present, using the same ListAvailability
     * values as EnterCount.
     */
    data class CountSuccess(val numItemsCounted: Int, val listAvailability: ListAvailability): AppEvent("count_success")

    data object EnterSLC: AppEvent("enter_smart_label_capture")

    /**
     * listType separates entering Find to create a new list from entering it to load an existing
     * one.
     */
    data class EnterFind(val listType: ListType): AppEvent("enter_find")

    data class EnterCount(val listAvailability: ListAvailability): AppEvent("enter_count")

    data class FindSuccess(val numFoundItems: Int): AppEvent("find_success")

    data object StartFindList: AppEvent("start_find_list")


}
