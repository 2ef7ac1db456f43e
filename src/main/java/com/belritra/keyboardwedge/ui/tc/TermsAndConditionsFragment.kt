/*
 * Shows the terms text with two clickable phrases. The terms link calls notifyComplete, and each
 * resume subscribes so that any event from the view model navigates to the next screen. The
 * privacy link starts the view model's email intent and shows a toast if no activity can be
 * started. Links are located by searching the text in argument order, and a LinkSpan covers each
 * one.
 */
package com.belritra.keyboardwedge.ui.tc

import android.content.Intent
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import app.databinding.FragmentTermsAndConditionsBinding
import app.feedback3.EmailComposer
import app.feedback3.EmailComposerImpl
import ui.toast.ToastPresenter
import strings.OverviewStrings
import base.BaseFragment

class TermsAndConditionsFragment : BaseFragment<EmailComposer>() {

    /**
     * Assigned in onCreateView; it must be set before startIntentSafely can run.
     */
    lateinit var toastManager: ToastPresenter

    override fun createViewModel(): EmailComposer {
        return EmailComposerImpl(scope)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentTermsAndConditionsBinding.inflate(inflater)
        toastManager = ToastPresenter(requireContext(), koin.get())
        binding.toolbar.title = getString(OverviewStrings.termsTitle)
        // Order matters: each phrase is searched for after the start of the previous match.
        addClickableLinks(
            binding.termsAndConditionsText,
            resources.getString(OverviewStrings.termsLinkText) to View.OnClickListener { v ->
                onTermsClick(v)
            },
            resources.getString(OverviewStrings.privacyLinkText) to View.OnClickListener { v ->
                onPrivacyClick(v)
            },
        )
        return binding.root
    }

    @Suppress("SameParameterValue")
    private fun addClickableLinks(
        textView: TextView,
        vararg links: Pair<String, View.OnClickListener>,
    ) {
        val spannableText = SpannableString(textView.text)
        // Starting at -1 makes the first search begin at index 0.
        var resumePos = -1
        for (link in links) {
            val clickableSpan = LinkSpan(link)
            // Example: in "See Terms or Privacy", Terms is found at 4 and spans 4 to 9, so the
            // Privacy search starts at 5.
            resumePos = textView.text.toString().indexOf(link.first, startIndex = resumePos + 1)
            spannableText.setSpan(
                clickableSpan,
                resumePos,
                resumePos + link.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, the ClickableSpans never receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableText, TextView.BufferType.SPANNABLE)
    }

    override fun onResume() {
        super.onResume()
        disposables.add(
            viewModel.events
                .subscribe { navigateToNext() }
        )
    }

    private fun onTermsClick(view: View) {
        viewModel.notifyComplete()
    }

    private fun onPrivacyClick(view: View) {
        startIntentSafely(viewModel.createEmailIntent())
    }

    private fun navigateToNext() {
        navigator.navigate(TermsAndConditionsNavigation.createScreen())
    }

    /**
     * Start activity with given [intent]
     * shows a toast message if starting the activity fails
     */
    private fun startIntentSafely(intent: Intent) {
        // runCatching catches any failure thrown by startActivity, including a missing handler.
        runCatching { startActivity(intent) }.onFailure {
            toastManager.showResource(OverviewStrings.openLinkError)
        }
    }


    private class LinkSpan(private val link: Pair<String, View.OnClickListener>) :
        ClickableSpan() {
        override fun onClick(view: View) {
            val span = (view as TextView).text
            // Moves the selection to 0, clearing the highlight that LinkMovementMethod leaves on
            // the tapped span.
            Selection.setSelection(span as Spannable, 0)
            view.invalidate()
            link.second.onClick(view)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            // Uses the paint's link color and an underline so each span looks like a link.
            textPaint.color = textPaint.linkColor
            textPaint.isUnderlineText = true
        }
    }
}
