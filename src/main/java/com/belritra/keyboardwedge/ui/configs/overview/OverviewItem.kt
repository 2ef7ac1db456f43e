package com.belritra.keyboardwedge.ui.configs.overview

import strings.OverviewStrings
import resources.ResourceResolver

/**
 * Content displayed on the UI.
 * The types of items are available as implementations of this interface.
 */
sealed interface OverviewItem {
  /**
   * Title text
   */
  val title: String
  
  /**
   * Subtitle text
   */
  val subtitle: String
  
  /**
   * Each implementation fixes these flags as constants, and no item changes them after
   * construction.
   */
  val isEnabled: Boolean
  val isHighlighted: Boolean
  val isActive: Boolean
  
  /**
   * Empty item with empty title and subtitle
   */
  data object Empty : OverviewItem {
    private const val EMPTY_TITLE = ""
    private const val EMPTY_SUBTITLE = ""
    
    override val title: String
      get() = EMPTY_TITLE
    override val subtitle: String
      get() = EMPTY_SUBTITLE
    
    /**
     * All flags are false, so the placeholder is never enabled, highlighted or active.
     */
    override val isEnabled: Boolean = false
    override val isHighlighted: Boolean = false
    override val isActive: Boolean = false
  }
  
  /**
   * Item that is highlighted but not enabled
   */
  class ResourceItem(resourceResolver: ResourceResolver) : OverviewItem {
    /**
     * Strings are resolved once at construction, so a later resource or locale change needs a new
     * item. These are plain classes, so two items with equal text are still unequal.
     */
    override val title: String = resourceResolver.getString(OverviewStrings.TITLE_B)
    override val subtitle: String = resourceResolver.getString(OverviewStrings.SUBTITLE_B)
    
    override val isActive: Boolean = false
    override val isHighlighted: Boolean = true
    override val isEnabled: Boolean = false
  }
  
  /**
   * Item that is enabled but not highlighted
   */
  class TitledItem(resourceResolver: ResourceResolver) : OverviewItem {
    override val title: String = resourceResolver.getString(OverviewStrings.TITLE_A)
    override val subtitle: String = resourceResolver.getString(OverviewStrings.SUBTITLE_A)
    
    override val isEnabled: Boolean = true
    override val isHighlighted: Boolean = false
    override val isActive: Boolean = false
  }
  
  /**
   * Item that is highlighted but not enabled
   */
  class SubtitleItem(resourceResolver: ResourceResolver) : OverviewItem {
    override val title: String = resourceResolver.getString(OverviewStrings.TITLE_C)
    override val subtitle: String = resourceResolver.getString(OverviewStrings.SUBTITLE_B)
    
    override val isEnabled: Boolean = false
    override val isHighlighted: Boolean = true
    override val isActive: Boolean = false
  }
  
  /**
   * Item that is enabled and highlighted
   */
  class DualItem(resourceResolver: ResourceResolver) : OverviewItem {
    /**
     * This is the only item that is both enabled and highlighted.
     */
    override val title: String = resourceResolver.getString(OverviewStrings.TITLE_C)
    override val subtitle: String = resourceResolver.getString(OverviewStrings.SUBTITLE_C)
    
    override val isEnabled: Boolean = true
    override val isHighlighted: Boolean = true
    override val isActive: Boolean = false
  }
  
  /**
   * Item that is active but neither enabled nor highlighted
   */
  class ToggleItem(resourceResolver: ResourceResolver) : OverviewItem {
    override val title: String = resourceResolver.getString(OverviewStrings.TITLE_D)
    override val subtitle: String = resourceResolver.getString(OverviewStrings.SUBTITLE_D)
    
    override val isEnabled: Boolean = false
    override val isHighlighted: Boolean = false
    /**
     * This is the only item with isActive true.
     */
    override val isActive: Boolean = true
  }
}
