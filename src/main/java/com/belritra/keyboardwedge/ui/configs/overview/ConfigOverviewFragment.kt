/*
 * Drives an overview screen: it inflates a data-bound layout tied to the fragment's view model and
 * collects two flows from that view model. Each item from those flows becomes a navigation
 * request, an external page, or a colored message banner that hides itself again. Banners go
 * through showMessage, and the show functions share applyStyle for background, icon and text
 * colors. On every start it asks the view model for the MDM login check and registers the
 * back-press callback again. While activationPending is set, it also starts collecting view model
 * state to show the keyboard and floating-button activation banner; the back callback sets that
 * flag again at the root of the back stack.
 */
package com.belritra.keyboardwedge.ui.configs.overview

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics2.AppEvent
import app.databinding.OverviewBinding
import resources.ColorIds
import resources.DrawableIds
import app.di2.ViewIds
import app.messages2.MessageKind
import app.overview.OverViewState as OverviewState
import app.overview.OverviewViewModel
import appupdate.AppUpdateFragment
import appupdate.AppUpdateInput
import appupdate.AppUpdateViewModel
import com.belritra.jalsarel.main.domain.JalsaRelInputMode
import strings.OverviewStrings
import base.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConfigOverviewFragment : BaseFragment<OverviewViewModel>() {

    /**
     * Obtained through Koin from the activity's scope, so it is the same instance other components
     * of this activity get, and taps here reach whatever observes it there.
     */
    private val appUpdateViewModel: AppUpdateViewModel by activityViewModel()
    /**
     * Assigned in onCreateView, so every helper that touches it may only run while the view
     * exists.
     */
    private lateinit var binding: OverviewBinding
    /**
     * Starts true so the first onStart shows the activation state; it is cleared once collection
     * starts and set again only by the back callback.
     */
    private var activationPending = true

    override fun createViewModel(): OverviewViewModel = koin.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the child itself, so adding it only on first
        // creation keeps a single AppUpdateFragment.
        if (savedInstanceState == null) setupChildFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OverviewBinding.inflate(inflater)
        binding.run {
            // Gives the layout's binding expressions the view's lifecycle so they stop updating
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ConfigOverviewFragment.viewModel
        }
        // Both collectors use the view lifecycle scope, so they are created again with each new
        // view and cancelled with the old one.
        setupMenu()
        observeEvents()
        observeMessages()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button's handler has a different name from the button: the tertiary button sends
        // the update card tap, the primary starts floating-button setup, and the secondary asks to
        // configure the keyboard.
        binding.tertiaryButton.setOnClickListener(::onPrimaryClick)
        binding.primaryButton.setOnClickListener(::onSecondaryClick)
        binding.secondaryButton.setOnClickListener(::onTertiaryClick)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the login check repeats whenever the screen comes back into
        // view.
        viewModel.setInput(OverviewAction.CheckMdmLogin)
        // Removing first keeps the single callback object from being registered twice across
        // starts; tying it to the view lifecycle drops it when the view is destroyed.
        backPressCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        if (activationPending) showKeyboardFabActivationState()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clear()
    }

    private fun setupChildFragment() {
        childFragmentManager.commit {
            // Added without a container or tag, so the child has no place in this layout.
            add(AppUpdateFragment(), null)
        }
    }

    private fun hideIndicators() {
        binding.run {
            messageLayout.isVisible = false
            activationHint.isVisible = false
        }
    }

    private fun dispatchStartScan() {
        navigationViewModel.navigate(OverviewNavigation.toInventoryCount())
    }

    private fun dispatchResume() {
        navigationViewModel.navigate(OverviewNavigation.toStartScanner())
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // With CREATED the flow is collected until the view is destroyed, including while the
            // fragment is stopped, so events that arrive in the background still navigate.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getOverviewConfigs().collect { event ->
                    when (event) {
                        OverviewEvent.OnScanProjectCode -> dispatchSync()
                        OverviewEvent.OnStartScanner -> dispatchResume()
                        OverviewEvent.OnStartInventoryCount -> dispatchStartScan()
                        OverviewEvent.OnSolnoRoDialog -> dispatchHelp()
                        // Three events become timed banners; the rest navigate or open an external
                        // page.
                        OverviewEvent.OnKeyboardActivated -> showMessage { showLinkMessage() }
                        OverviewEvent.OnBradaDexActivated -> showMessage { showDefaultMessage() }
                        OverviewEvent.OnBradaDexNotActivated -> showMessage { showWarningMessage() }
                        OverviewEvent.OnSignUpForTrial -> openSignUpPage()
                        OverviewEvent.OnLoadListAndFind -> openLoadList()
                        OverviewEvent.OnCreateListAndFind -> openCreateList()
                        OverviewEvent.ShowMdmLogin -> dispatchRefresh()
                        OverviewEvent.OnPelnoTo -> dispatchStop()
                        OverviewEvent.OpenDorviFen -> openSettings()
                    }
                }
            }
        }
    }

    private fun setupMenu() {
        binding.toolbar.run { setOnMenuItemClickListener { handleMenuItem(it) } }
    }

    /**
     * Only the overview menu action is consumed; returning false for anything else leaves it to
     * default menu handling.
     */
    private fun handleMenuItem(item: MenuItem): Boolean = when (item.itemId) {
        ViewIds.overviewMenuAction -> {
            navigationViewModel.navigate(OverviewNavigation.toOverviewMenuAction())
            true
        }

        else -> false
    }

    private fun observeMessages() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { kind ->
                    handleState(kind)
                }
            }
        }
    }

    private fun handleState(
        state: MessageKind,
    ) {
        when (state) {
            MessageKind.KindOne -> showMessage { showConnectingMessage() }
            MessageKind.KindThree -> showMessage { showRetryMessage() }
            MessageKind.KindFour -> showMessage { showErrorMessage() }
            // Two message kinds share the disconnected banner.
            MessageKind.KindTwo, MessageKind.KindFive -> showMessage { showDisconnectedMessage() }
            MessageKind.KindSix -> showMessage { showReadyMessage() }
        }
    }

    /**
     * The unused view parameter lets the method be passed as a click listener reference.
     */
    private fun onPrimaryClick(view: View) {
        appUpdateViewModel.input(AppUpdateInput.CardTapped)
    }

    private fun onSecondaryClick(view: View) {
        viewModel.onEvent(AppEvent.FloatingBtnSetupStarted)
        navigationViewModel.navigate(OverviewNavigation.toFloatingButtonSetup())
    }

    private fun onTertiaryClick(view: View) {
        viewModel.setInput(OverviewAction.ConfigureKeyboard)
    }

    /**
     * Colors are resolved through requireContext on every call, so the fragment must be attached;
     * text color falls back to the shared message color unless the caller passes one.
     */
    private fun applyStyle(
        @ColorRes backgroundColor: Int,
        @DrawableRes imageResource: Int,
        @ColorRes imageColor: Int,
        @ColorRes textColor: Int = ColorIds.messageText,
    ) {
        binding.run {
            messageLayout.run {
                // hideIndicators turns the banner off again.
                isVisible = true
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), backgroundColor))
                messageIcon.setImageResource(imageResource)
                messageIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), imageColor))
                messageText.setTextColor(ContextCompat.getColor(requireContext(), textColor))
            }
        }
    }

    private fun applyAlternateStyle() =
        applyStyle(ColorIds.alternateBackground, DrawableIds.alternateIcon, ColorIds.alternateForeground)

    /**
     * The default style alone passes its foreground as the text color too.
     */
    private fun applyDefaultStyle() = applyStyle(
        ColorIds.defaultBackground,
        DrawableIds.defaultIcon,
        ColorIds.defaultForeground,
        ColorIds.defaultForeground,
    )

    private fun applyWarningStyle() =
        applyStyle(ColorIds.warningBackground, DrawableIds.warningIcon, ColorIds.alternateForeground)

    private fun showReadyMessage() {
        applyDefaultStyle()
        binding.messageText.setText(OverviewStrings.readyMessage)
    }

    private fun showConnectingMessage() {
        applyAlternateStyle()
        binding.messageText.setText(OverviewStrings.connectingMessage)
    }

    private fun showDisconnectedMessage() {
        applyAlternateStyle()
        binding.messageText.setText(OverviewStrings.disconnectedMessage)
    }

    private fun showDefaultMessage() {
        applyDefaultStyle()
        binding.messageText.setText(OverviewStrings.defaultMessage)
    }

    private fun showWarningMessage() {
        applyWarningStyle()
        binding.messageText.setText(OverviewStrings.warningMessage)
    }

    private fun showErrorMessage() {
        applyAlternateStyle()
        binding.messageText.setText(OverviewStrings.errorMessage)
    }

    private fun showRetryMessage() {
        applyAlternateStyle()
        binding.messageText.setText(OverviewStrings.retryMessage)
    }

    private fun showLinkMessage() {
        applyDefaultStyle()
        val message = getString(OverviewStrings.linkMessage)
        val linkText = getString(OverviewStrings.linkText)
        // For example, a 15-character message and the 10-character link "Learn more" give 26
        // characters, so the span runs from index 16 to 26.
        val fullText = "$message $linkText"

        // indexOf takes the first match, so if the link text also occurs inside the message, the
        // span lands on that earlier occurrence.
        val startIndex = fullText.indexOf(linkText)
        val endIndex = startIndex + linkText.length

        val spannableString = SpannableString(fullText).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        navigationViewModel.navigate(OverviewNavigation.toKeyboardActivatedLink())
                    }

                    // Forces white underlined link text in place of the theme's link color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.WHITE
                        ds.isUnderlineText = true
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        binding.messageText.apply {
            text = spannableString
            // Without a link movement method the ClickableSpan never receives taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showKeyboardFabActivationState() {
        // Collects without repeatOnLifecycle, so state keeps arriving until the view is destroyed,
        // even while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { status ->
                handleStatus(status)
            }
        }
        // Cleared right after launching, not after the first state arrives, so a later start
        // without a back press does not start another collector.
        activationPending = false
    }

    private fun handleStatus(
        status: OverviewState,
    ) {
        showMessage {
            // States outside these three show nothing but still schedule the four-second hide,
            // which clears any banner or hint shown earlier.
            when (status.keyboardFabActivationState) {
                ActivationState.KeyboardActivated -> showLinkMessage()
                ActivationState.FabActivated -> showDefaultMessage()
                ActivationState.KeyboardAndFabActivated -> {
                    showLinkMessage()
                    // The hint appears only in the combined state and is hidden together with the
                    // banner.
                    binding.activationHint.isVisible = true
                }

                else -> Unit
            }
        }
    }

    private fun dispatchHelp() {
        navigationViewModel.navigate(OverviewNavigation.toSolnoRoDialog())
    }

    // Shows the message, then hides the indicators again after four seconds.
    private fun showMessage(message: () -> Unit) {
        // Each call has its own timer, so an earlier call can hide a newer banner before that
        // banner's four seconds are up; the view scope cancels the wait if the view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            message()
            delay(4_000)
            hideIndicators()
        }
    }

    // At the root of the back stack the activation state is shown again on the next start.
    private val backPressCallback = object : OnBackPressedCallback(true) {
        // Disabling itself before calling onBackPressed again passes the press to the next
        // callback or to the default handling; without that the dispatcher would call this same
        // callback again.
        override fun handleOnBackPressed() = with(requireActivity()) {
            if (supportFragmentManager.backStackEntryCount == 0) {
                activationPending = true
                // Once removed, setting isEnabled back to true does not register it again; onStart
                // does that.
                remove()
            }
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    private fun openSignUpPage() {
        // ACTION_VIEW with a web URI hands the page to whatever app handles links, usually a
        // browser.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://signup.example/dashboard/sign-up?p=express-trial")
        }
        startActivity(intent)
    }

    private fun dispatchStop() {
        navigationViewModel.navigate(OverviewNavigation.toPelnoTo())
    }

    private fun openCreateList() {
        // The two list entries differ only in the input mode passed to the find screen and the
        // analytics event sent after navigating.
        navigationViewModel.navigate(
            OverviewNavigation.navigateToFindInput(JalsaRelInputMode.CREATE_LIST)
        )
        viewModel.onEvent(AppEvent.StartFindList)
    }

    private fun openSettings() {
        navigationViewModel.navigate(OverviewNavigation.toDorviFen())
        // As with the list actions, the analytics event is sent after the navigation request.
        viewModel.onEvent(AppEvent.EnterSLC)
    }

    private fun openLoadList() {
        navigationViewModel.navigate(
            OverviewNavigation.navigateToFindInput(JalsaRelInputMode.LOAD_LIST)
        )
        viewModel.onEvent(AppEvent.StartFindQr)
    }

    private fun dispatchRefresh() {
        navigationViewModel.navigate(OverviewNavigation.toMdmLogin())
    }

    private fun dispatchSync() {
        navigationViewModel.navigate(OverviewNavigation.toScanProjectCode())
    }
}
