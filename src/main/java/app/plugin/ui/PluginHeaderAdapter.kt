package app.plugin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.plugin.PluginRepository
import app.ui.ConfirmDialogs
import kotlinx.coroutines.launch
import ui.binding.SubscriptionItemBinding

/**
 * Header rows of the plugin list: one row per subscription link, with "重新导入" (reinstall from
 * the link) and "移除" (drop the link after a confirmation).
 */
class PluginHeaderAdapter(
    private val fragment: PluginListFragment,
) : RecyclerView.Adapter<PluginHeaderAdapter.Holder>() {

    /** The subscription links shown, in order. */
    var items: List<String> = emptyList()

    class Holder(val binding: SubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(SubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val url = items[position]
        val binding = holder.binding
        binding.url.text = url
        binding.url.contentDescription = url
        binding.reinstall.setOnClickListener {
            fragment.lifecycleScope.launch(block = ReinstallSubscriptionAction(fragment, url, null))
        }
        binding.remove.setOnClickListener {
            ConfirmDialogs.showConfirm(fragment.requireContext(), "移除该订阅链接？") {
                PluginRepository.saveSubscriptions(ArrayList(PluginRepository.subscriptions.value.filter { it != url }))
            }
        }
    }
}
