/*
 * Shows a QR code that another device can scan to activate. Once the view exists, the fragment
 * builds a long Firebase Dynamic Link from the presenter's activation link and asks Firebase to
 * shorten it asynchronously. Both callbacks hide the loading indicator and encode a link as a QR
 * bitmap: the short link on success, or the long link on failure. The binding is set during
 * inflation and read by both callbacks, so fetching has to start after onCreateView.
 */
package com.belritra.keyboardwedge.ui.activateanotherdevice

import ac.ActivateAnotherDeviceBinding
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.BasePresenterFragment
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import ec.ActivateAnotherDevicePresenter
import ec.ActivateAnotherDevicePresenterImpl

class ActivateAnotherDeviceFragment : BasePresenterFragment<ActivateAnotherDevicePresenter>() {
    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws, because the
     * property is lateinit.
     */
    private lateinit var binding: ActivateAnotherDeviceBinding

    /**
     * Step 1: Build a Dynamic Link and then use it to generate a short link.
     * Step 2: Display the QR Code for step 1.
     */
    private fun fetchShortLink() {
        val dynamicLink = buildDynamicLink()
        Firebase.dynamicLinks.shortLinkAsync {
            g(Uri.parse(dynamicLink))
        }.addOnSuccessListener {
            binding.pbLoadingIndicator.visibility = View.GONE
            showQrCode(it.a().toString())
        }.addOnFailureListener {
            binding.pbLoadingIndicator.visibility = View.GONE
            // Falling back to the unshortened link keeps a scannable code on screen when the
            // shortening request fails.
            showQrCode(dynamicLink)
        }
    }

    /**
     * Returns the long link as a string, built from the presenter's current activation link and
     * fixed Android and iOS package identifiers.
     */
    private fun buildDynamicLink(): String {
        return Firebase.dynamicLinks.dynamicLink {
            f(Uri.parse(presenter.activationLink.value))
            d("https://links.example")
            // Sets the android parameters.
            androidParameters("com.belritra.KeyboardWedge2") { }
            // Sets the iOS parameters.
            iosParameters("com.belritra.KeyboardWedge2") {
                b("APP_STORE_ID")
            }
        }.uri.toString()
    }

    /**
     * Display the QR Code for the given link; failures are ignored.
     */
    private fun showQrCode(data: String) {
        runCatching {
            val bitmap = BarcodeEncoder().encodeBitmap(data, BarcodeFormat.QR_CODE, 400, 400)
            binding.qrCodeImageView.setImageBitmap(bitmap)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ActivateAnotherDeviceBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here, not in onCreate, so the binding already exists when either callback fires.
        fetchShortLink()
    }

    override fun createPresenter(): ActivateAnotherDevicePresenter = ActivateAnotherDevicePresenterImpl(dependencies())
}
