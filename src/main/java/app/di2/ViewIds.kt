package app.di2

import com.belritra.keyboardwedge.R

/** The ids of views, navigation destinations and actions, under the names the code uses. */
object ViewIds {
    const val actionToHome = R.id.action_to_home
    const val actionToSignIn = R.id.action_to_sign_in
    const val actionToTnc = R.id.action_to_tnc
    const val appBar = R.id.app_bar
    const val backButton = R.id.back_button
    const val closeButton = R.id.close_button
    const val destinationA0 = R.id.destination_a0
    const val destinationC0 = R.id.destination_c0
    const val destinationE0 = R.id.destination_e0
    const val destinationG0 = R.id.destination_g0
    const val destinationH0 = R.id.destination_h0
    const val destinationI0 = R.id.destination_i0
    const val destinationJ0 = R.id.destination_j0
    const val destinationK0 = R.id.destination_k0
    const val destinationL0 = R.id.destination_l0
    const val detailTextB = R.id.detail_text_b
    const val detailTextC = R.id.detail_text_c
    const val footerGrid = R.id.footer_grid
    const val footerIcon = R.id.footer_icon
    const val footerTextA = R.id.footer_text_a
    const val footerTextB = R.id.footer_text_b
    const val footerTextC = R.id.footer_text_c
    const val gridLayout = R.id.grid_layout
    const val headerIcon = R.id.header_icon
    const val headerTitle = R.id.header_title
    const val icon = R.id.icon
    const val iconImage = R.id.icon_image
    const val iconLeft = R.id.icon_left
    const val inventoryCount = R.id.inventory_count
    const val jalsaRel = R.id.jalsa_rel
    const val labelText = R.id.label_text
    const val main = R.id.main
    const val navHostFragment = R.id.nav_host_fragment
    const val overviewMenuAction = R.id.overview_menu_action
    const val rowIconA = R.id.row_icon_a
    const val rowIconB = R.id.row_icon_b
    const val rowIconC = R.id.row_icon_c
    const val rowIconD = R.id.row_icon_d
    const val rowIconE = R.id.row_icon_e
    const val rowIconG = R.id.row_icon_g
    const val rowLayoutA = R.id.row_layout_a
    const val rowLayoutG = R.id.row_layout_g
    const val rowTextB = R.id.row_text_b
    const val rowTextC = R.id.row_text_c
    const val rowTextD = R.id.row_text_d
    const val rowTextE = R.id.row_text_e
    const val rowTextG = R.id.row_text_g
    const val scannerContainer = R.id.scanner_container
    const val scrollContent = R.id.scroll_content
    const val scrollView = R.id.scroll_view
    const val signInNextAction = R.id.sign_in_next_action
    const val subtitleText = R.id.subtitle_text
    const val termsNextAction = R.id.terms_next_action
    const val titleText = R.id.title_text
    const val toInventoryCount = R.id.to_inventory_count
    const val toolbar = R.id.toolbar
    const val toolbarTitle = R.id.toolbar_title
}
