/*
 * Looks up a row's title text, logo image and tappable container once for each inflated view, so
 * binding does not search the view tree again.
 */
package elvalia

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView

class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val brandName: TextView = itemView.findViewById(R.id.tvBrandName)
    val brandLogo: ShapeableImageView = itemView.findViewById(R.id.ivBrandLogo)
    val adContainer: ConstraintLayout = itemView.findViewById(R.id.clAdItem)
}
