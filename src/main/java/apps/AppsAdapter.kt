package apps

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The apps carousel in the keyboard's top bar: one entry per keyboard app; a tap reports the app
 * and its position.
 */
class AppsAdapter(private val apps: List<KeyboardApp>) : RecyclerView.Adapter<AppsAdapter.AppViewHolder>() {

    class AppViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    var onAppClick: (KeyboardApp, Int) -> Unit = { _, _ -> }

    override fun getItemCount(): Int = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder =
        AppViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = apps[position]
        holder.label.text = app.appId
        holder.label.setOnClickListener { onAppClick(app, holder.bindingAdapterPosition) }
    }
}
