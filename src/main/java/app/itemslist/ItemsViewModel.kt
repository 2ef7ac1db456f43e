/*
 * Turns observed list data and the screen's saved mode into a view state, and routes button
 * presses to navigation, analytics and session finishing. Inputs are emitted into uiInputs and
 * handled by a collector that init starts on viewModelScope. The state flow maps each update from
 * the items use case into ItemsViewState, taking its button flags from the mode read from the
 * saved state at that moment.
 */
package app.itemslist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.navigation.NavigationCommands
import session.FinishSessionUseCase
import app.usecases.ItemsUseCase
import com.belritra.jalsarel.itemslist.presentation.ItemsViewMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import scan.barcode2.BarcodeData

internal class ItemsViewModel(
  itemsUseCase: ItemsUseCase,
  private val analytics: EventHandler,
  private val finishSessionUseCase: FinishSessionUseCase,
  private val navigator: NavigationCommands,
  private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

  /**
   * The buffer of one lets a non-suspending tryEmit succeed while the collector is still handling
   * the previous input.
   */
  val uiInputs = MutableSharedFlow<UiInput>(extraBufferCapacity = 1)

  init {
    uiInputs
      .onEach {
        when (it) {
          UiInput.StartSearch, UiInput.ResumeSearch ->
            navigator.popToRoot()
          UiInput.AddMoreToList -> {
            // The analytics list type follows the current mode: CREATE_LIST reports CreateList,
            // and any other mode reports LoadList.
            navigator.navigateTo(ItemsViewModelFactory.createInitializer())
            analytics.handleEvent(
              AppEvent.EnterFind(
                if (isCreateListMode()) AppEvent.ListType.CreateList else AppEvent.ListType.LoadList
              )
            )
          }
          UiInput.FinishSession -> finishSessionUseCase.finish()
        }
      }
      .launchIn(viewModelScope)
  }

  /**
   * Started eagerly, so it collects from construction; until the use case emits, subscribers see
   * DefaultItemsViewState.default.
   */
  val state: StateFlow<ItemsViewState> =
    itemsUseCase
      .observeItems()
      .map {
        // Flags per mode: CREATE_LIST shows start and add-more, LOAD_LIST shows start only, and
        // FIND_LIST shows resume, finish and the missing and found sections.
        ItemsViewState(
          listName = it.listName,
          itemsToFind = it.itemsToFind.mapToItems(),
          missingItems = it.missingItems.mapToItems(),
          foundItems = it.foundItems.mapToItems(),
          showStartSearchButton = isCreateListMode() || isLoadListMode(),
          showAddMoreButton = isCreateListMode(),
          showResumeSearchButton = isFindListMode(),
          showFinishSessionButton = isFindListMode(),
          showMissingAndFoundSections = isFindListMode(),
        )
      }
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = DefaultItemsViewState.default,
      )

  /**
   * Read on every access, not cached, so each new emission uses the latest saved value; a missing
   * "listMode" key falls back to LOAD_LIST.
   */
  private val listMode: ItemsViewMode
    get() = savedStateHandle.get<ItemsViewMode>("listMode") ?: ItemsViewMode.LOAD_LIST

  private fun isCreateListMode(): Boolean = listMode == ItemsViewMode.CREATE_LIST

  private fun isFindListMode(): Boolean = listMode == ItemsViewMode.FIND_LIST

  private fun isLoadListMode(): Boolean = listMode == ItemsViewMode.LOAD_LIST

  /**
   * Wraps each raw string as BarcodeData, with its other two arguments null.
   */
  private fun Collection<String>.mapToItems(): List<BarcodeData> = map { BarcodeData(it, null, null) }

  companion object
}
