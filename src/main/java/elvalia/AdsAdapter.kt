/*
 * Shows a fixed list of ads as rows of the ad_row layout. Each row gets the title, an image that
 * Picasso loads and, if one is given, the text color. A tap on the row passes that ad to the click
 * callback.
 */
package elvalia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quavinia.syremex.core.apps.defaultapps.elvalia.model.ElvaLiaResponseAdvertiseDto
import com.squareup.picasso.Picasso

internal class AdsAdapter(
    private val ads: List<ElvaLiaResponseAdvertiseDto>,
    private val textColor: Int?,
    private val onAdClickListener: (ElvaLiaResponseAdvertiseDto) -> Unit
) : RecyclerView.Adapter<AdsViewHolder>() {

    private fun bindAd(
        holder: AdsViewHolder,
        position: Int
    ) {
        val ad = ads[position]
        holder.brandName.text = ad.title
        // A null textColor leaves the color set by the layout.
        textColor?.let { holder.brandName.setTextColor(it) }
        Picasso.get().load(ad.imageUrl).into(holder.brandLogo)
        // Each bind replaces the row's listener, so a recycled row reports the ad it now shows.
        holder.adContainer.setOnClickListener {
            onAdClickListener(ad)
        }
    }

    override fun getItemCount(): Int {
        return ads.size
    }

    override fun onBindViewHolder(
        holder: AdsViewHolder,
        position: Int
    ) {
        bindAd(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ad_row, parent, false)
        return AdsViewHolder(view)
    }
}
