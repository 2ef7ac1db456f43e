/*
 * Shows a keyboard panel that fetches ads, lists them in a RecyclerView and reports impressions
 * over HTTP. createView inflates the layout and starts loadAds, whose result comes back on the
 * main thread to onAdsResult. On success each ad's impression URL is pinged. After that, a scroll
 * listener feeds the visible range through onRecyclerScrolled and markVisibleAdsViewed into
 * trackImpressions. close and dispose null rootView, which makes onAdsResult drop any later
 * result.
 */
package elvalia

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.elvalia.ElvaLiaClient
import app.apps.PendingTarget
import app.databinding.ElvaLiaBinding
import co.quavinia.syremex.core.apps.defaultapps.elvalia.model.ElvaLiaResponse
import co.quavinia.syremex.core.apps.defaultapps.elvalia.model.ElvaLiaResponseAdvertiseDto
import co.quavinia.syremex.core.keyboard.KeyboardManager
import com.facebook.shimmer.ShimmerFrameLayout
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import keyboard.apps.DefaultApp
import keyboard.apps.TextCommitter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ElvaLiaPresenter : DefaultApp {
    private lateinit var binding: ElvaLiaBinding
    /**
     * Holds the subscriptions from loadAds and trackImpressions. loadAds disposes and clears all
     * of them before each new fetch.
     */
    private val disposables = arrayListOf<Disposable>().onEach { it.dispose() }
    private lateinit var requestManager: ElvaLiaClient
    private var firstImpressionUrl: String? = null
    private var subsequentImpressionUrl: String? = null
    /**
     * Every result clears it, and the first global impression after that result sets it. So
     * trackImpressions uses firstImpressionUrl at most once per response.
     */
    private var requestInFlight: Boolean = false
    /**
     * Guards ads, the viewed flags and requestInFlight in the tracking path. The nested
     * acquisitions work because JVM monitors are reentrant.
     */
    private val lock = Any()
    /**
     * Non-null only between createView and close or dispose. onAdsResult ignores any result while
     * it is null.
     */
    private var rootView: LinearLayout? = null
    private var shimmerView: ShimmerFrameLayout? = null
    /**
     * Read when onAdsResult builds an adapter, so a theme applied later reaches only the next
     * adapter.
     */
    private var textColor: Int? = null
    internal var ads: List<ElvaLiaResponseAdvertiseDto> = listOf()
        set(value) {
            field = value
        }
    internal var listener: PendingTarget? = null
    internal var clickListener: TextCommitter? = null
    private val browserPackages = listOf(
        "co.quavinia.sdk.test",
        "org.mozilla.firefox",
        "com.android.chrome",
        "com.brave.browser",
        "com.duckduckgo.mobile.android",
        "com.microsoft.emmx",
        "com.sec.android.app.sbrowser",
        "com.opera.browser",
        "com.vivaldi.browser"
    )
    private val testPackages = listOf(
        "co.quavinia.syremex.testing",
        "co.quavinia.uitest"
    )

    /**
     * Before createView, rootView is null, so this only stores textColor.
     */
    override fun applyTheme(theme: app.apps.DefaultApp) {
        rootView?.setBackgroundColor(theme.backgroundColor)
        textColor = theme.textColor
    }

    override fun close() {
        rootView = null
    }

    override fun getDefaultMode(): app.apps.AppLaunchMode {
        return app.apps.AppLaunchMode.Default(app.apps.DefaultListener.DEFAULT)
    }

    override fun dispose() {
        listener = null
        rootView = null
    }

    override fun getIcon(context: Context): Drawable? {
        return AppCompatResources.getDrawable(context, R.drawable.ic_ad)
    }

    override fun createView(
        context: Context,
        theme: app.apps.DefaultApp,
        keyboardSettingsState: app.apps.SettingsEvent,
        appLaunchMode: app.apps.AppLaunchMode
    ): View {
        val root = LayoutInflater.from(context).inflate(R.layout.list_view, null, false)
        val recyclerView = root.findViewById<RecyclerView?>(R.id.rvAdsList)
        val shimmerFrameLayout =
            root.findViewById<ShimmerFrameLayout?>(R.id.shimmerViewContainer)
        // Both views are required. If either is missing, the call fails with the resource name of
        // the missing one, and the RecyclerView is checked first.
        if (recyclerView != null && shimmerFrameLayout != null) {
            binding = ElvaLiaBinding(root as LinearLayout, recyclerView, shimmerFrameLayout)
        } else {
            val missingId = if (recyclerView == null) {
                R.id.rvAdsList
            } else {
                R.id.shimmerViewContainer
            }
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
        }
        rootView = root
        shimmerView = shimmerFrameLayout
        val result = binding.root
        // The license key is null when the KeyboardManager or its configuration is absent.
        requestManager = ElvaLiaClient(
            KeyboardManager.getInstance()?.getConfiguration()?.license?.licenseKey
        )
        // Runs after rootView is set, so the background color applies. It runs before loadAds, so
        // the adapter built from the result gets textColor.
        applyTheme(theme)
        // The shimmer stays visible until onAdsResult hides it. If the view closes first, the
        // shimmer is never hidden.
        shimmerView?.visibility = View.VISIBLE
        shimmerView?.startShimmer()
        loadAds()
        return result
    }

    override fun getName(): String {
        return "ElvaLia"
    }

    override fun bind(listener: PendingTarget, configuration: app.apps.SettingsAction) {
        this.listener = listener
    }

    private fun buildImpressionCompletable(): Completable {
        // Merges one ping for each ad that has a non-empty impressionUrl. Each ping runs on the io
        // scheduler, so they go out in parallel. fireImpressionUrl swallows IOException, so one
        // failing URL does not stop the others.
        return Completable.merge(
            ads.filter {
                it.impressionUrl?.isNotEmpty() == true
            }.map { ad ->
                val impressionUrl = ad.impressionUrl!!
                Completable
                    .fromCallable {
                        fireImpressionUrl(impressionUrl)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Clamps the range to the list and passes the not-yet-viewed ads in it to trackImpressions.
     * Example: with five ads, first -1 and last 7 give 0..4. A last of -1 skips everything.
     */
    fun markVisibleAdsViewed(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) {
        synchronized(lock) {
            if (ads.isNotEmpty() && lastVisibleItemPosition >= 0) {
                val clampedFirst =
                    firstVisibleItemPosition.coerceIn(0, ads.size - 1)
                val clampedLast = lastVisibleItemPosition.coerceIn(clampedFirst, ads.size - 1)
                val visibleAds =
                    if (clampedFirst <= clampedLast)
                        ads.slice(clampedFirst..clampedLast)
                            .filter { !it.viewed }
                    else
                        emptyList()

                trackImpressions(visibleAds)
            }
        }
    }

    /**
     * Called on each scroll and once after the first impression pings. When no layout manager is
     * set, nothing is tracked.
     */
    fun onRecyclerScrolled(recyclerView: RecyclerView) {
        synchronized(lock) {
            val layoutManager = recyclerView
                .layoutManager as LinearLayoutManager?
            val firstVisible =
                layoutManager?.findFirstVisibleItemPosition()
            val lastVisible =
                layoutManager?.findLastVisibleItemPosition()
            if (firstVisible != null && lastVisible != null) {
                markVisibleAdsViewed(firstVisible, lastVisible)
            }
        }
    }

    /**
     * Clears requestInFlight first, so the next visible batch can go to the first-impression URL
     * of the new response.
     */
    fun onAdsResult(response: ElvaLiaResponse) {
        requestInFlight = false
        if (rootView != null) {
            if (response is ElvaLiaResponse.ElvaLiaObtained) {
                ads = response.advertisements
                // This callback runs on the main thread after the io pings finish, so the adapter
                // has already been set. It then starts scroll tracking and counts the rows already
                // on screen.
                buildImpressionCompletable()
                    .subscribe {
                        binding.rvAdsList.addOnScrollListener(AdsScrollListener(this))
                        onRecyclerScrolled(binding.rvAdsList)
                    }
                firstImpressionUrl = response.firstImpressionUrl
                subsequentImpressionUrl = response.subsequentImpressionUrl
                // The adapter shares the ads list whose viewed flags trackImpressions sets. It
                // keeps the textColor of this moment.
                val adsAdapter = AdsAdapter(ads, textColor, AdClickHandler(this))
                binding.rvAdsList.adapter = adsAdapter
            } else {
                this@ElvaLiaPresenter.ads = arrayListOf()
                listener?.onError()
            }

            shimmerView?.stopShimmer()
            shimmerView?.visibility = View.GONE
        }
    }

    /**
     * Sends the request and reads only the status code. The response body is never read.
     */
    private fun fireImpressionUrl(impressionUrl: String) {
        try {
            val conn = URL(impressionUrl)
                .openConnection() as HttpURLConnection
            conn.connect()
            // Reading responseCode waits for the server's reply, so the request completes before
            // disconnect. MalformedURLException is an IOException, so it is swallowed as well.
            conn.responseCode
            conn.disconnect()
        } catch (_: IOException) {
        }
    }

    /**
     * Sends one request with the ids in place of the {ADS_IDS} marker. For example,
     * 'x?ids={ADS_IDS}' with ids a1 and b2 becomes 'x?ids=a1,b2'. A URL without the marker is sent
     * unchanged.
     */
    private fun fireGlobalImpressions(
        baseUrl: String,
        adIds: List<String>
    ) {
        try {
            val url = baseUrl.replace("{ADS_IDS}", adIds.joinToString(","))
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connect()
            conn.responseCode
            conn.disconnect()
        } catch (_: IOException) {
        }
    }

    /**
     * Reports one batch in three steps: a single global request with all the ids, a
     * viewable-impression ping for each ad that has one, and marking the ads viewed so
     * markVisibleAdsViewed skips them later.
     */
    private fun trackImpressions(visibleAds: List<ElvaLiaResponseAdvertiseDto>) {
        synchronized(lock) {
            if (visibleAds.isNotEmpty()) {
                // The first batch after a response goes to the first-impression URL, later ones to the subsequent one
                val hasFirst =
                    !requestInFlight && firstImpressionUrl?.isNotEmpty() == true
                val globalUrl = if (hasFirst) firstImpressionUrl else subsequentImpressionUrl
                if (!globalUrl.isNullOrEmpty()) {
                    val adIds = visibleAds.map { ad -> ad.id ?: "" }
                    if (adIds.isNotEmpty()) {
                        // Set before the request is sent, so a batch that arrives in the meantime
                        // already goes to subsequentImpressionUrl.
                        if (hasFirst) requestInFlight = true
                        disposables.add(
                            Single
                                .fromCallable {
                                    fireGlobalImpressions(
                                        globalUrl,
                                        adIds
                                    )
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe()
                        )
                    }
                }

                visibleAds
                    .filter { ad ->
                        ad.viewableImpressionUrl?.isNotEmpty() == true
                    }.forEach { ad ->
                        ad.viewableImpressionUrl?.let {
                            disposables.add(
                                Single
                                    .fromCallable {
                                        fireImpressionUrl(it)
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe()
                            )
                        }
                    }

                ads.forEach { ad ->
                    if (visibleAds.contains(ad)) {
                        ad.viewed = true
                    }
                }
            }
        }
    }

    private fun fetchAds() = requestManager.fetchElvaLia()

    /**
     * Fetches on the io scheduler and delivers on the main thread to AdsResultHandler or
     * AdsFailHandler, and both end in onAdsResult. Disposing first cancels an earlier fetch and
     * any pending pings.
     */
    private fun loadAds() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        disposables.add(
            Single.fromCallable(::fetchAds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AdsResultHandler(this),
                    AdsFailHandler(this)
                )
        )
    }
}
