/*
 * Supplies a RecyclerView with six tool cards and passes each tap to the constructor's callback
 * through the view holders. The card list is built once, when the adapter is created, and every
 * card starts in the exception state. Some cards get a random number as their title at that point.
 * Each update method finds its card by type, switches it to the normal state, rewrites its text in
 * place and redraws only that row.
 */
package com.xm.wifi.toolmodel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xm.wifi.R
import com.xm.wifi.databinding.RecycleItemHomeToolBinding
import com.xm.wifi.toolmodel.adapter.holder.ToolItemViewHolder
import com.xm.wifi.toolmodel.type.ItemState
import com.xm.wifi.toolmodel.type.ToolType
import unnamed.StringDecoder
import unnamed.ToolItem
import java.util.Random

/**
 * The adapter never calls clickListener itself; it hands the callback unchanged to every bind
 * call.
 */
class ToolAdapter(val clickListener: (ToolItem) -> Unit) : RecyclerView.Adapter<ToolItemViewHolder>() {

    /**
     * List order is display order, because both the position and the item count come straight from
     * this list. For the random titles, nextInt(n) returns 0 to n-1, so the speed card shows 100
     * to 299, the traffic card 3 to 10 and the network card 1 to 10.
     */
    val items: MutableList<ToolItem> = arrayOf(
        ToolItem(
            type = ToolType.TYPE_SPEED_UP,
            toolName = StringDecoder.decode(""),
            iconRes = R.drawable.wifi_icon_guide_speed_up,
            title = (100 + Random().nextInt(200)).toString(),
            unit = StringDecoder.decode(""),
            tip = StringDecoder.decode(""),
            btnText = StringDecoder.decode(""),
            state = ItemState.STATE_EXCEPTION
        ),
        ToolItem(
            type = ToolType.TYPE_TRAFFIC_SAFE,
            toolName = StringDecoder.decode(""),
            iconRes = R.drawable.wifi_icon_guide_traffic_safe,
            title = (3 + Random().nextInt(8)).toString(),
            unit = StringDecoder.decode(""),
            tip = StringDecoder.decode(""),
            btnText = StringDecoder.decode(""),
            state = ItemState.STATE_EXCEPTION
        ),
        ToolItem(
            type = ToolType.TYPE_WIFI_DEFEND,
            toolName = StringDecoder.decode(""),
            iconRes = R.drawable.wifi_icon_guide_wifi_defend,
            title = StringDecoder.decode(""),
            unit = "",
            tip = StringDecoder.decode(""),
            btnText = StringDecoder.decode(""),
            state = ItemState.STATE_EXCEPTION
        ),
        ToolItem(
            type = ToolType.TYPE_SIGNAL_OPT,
            toolName = StringDecoder.decode(""),
            iconRes = R.drawable.wifi_icon_guide_signal_opt,
            title = StringDecoder.decode(""),
            unit = "",
            tip = StringDecoder.decode(""),
            btnText = StringDecoder.decode(""),
            state = ItemState.STATE_EXCEPTION
        ),
        ToolItem(
            type = ToolType.TYPE_WIFI_BODYGUARD,
            toolName = StringDecoder.decode(""),
            iconRes = R.drawable.wifi_icon_guide_wifi_bodyguard,
            title = StringDecoder.decode(""),
            unit = "",
            tip = StringDecoder.decode(""),
            btnText = StringDecoder.decode(""),
            state = ItemState.STATE_EXCEPTION
        ),
        ToolItem(
            type = ToolType.TYPE_NETWORK_SAFE,
            toolName = StringDecoder.decode(""),
            iconRes = R.drawable.wifi_icon_guide_network_safe,
            title = (1 + Random().nextInt(10)).toString(),
            unit = StringDecoder.decode(""),
            tip = StringDecoder.decode(""),
            btnText = StringDecoder.decode(""),
            state = ItemState.STATE_EXCEPTION
        )
    ).toMutableList()


    /**
     * Passing parent with attachToRoot false lets the row's layout params resolve against the
     * RecyclerView, which attaches the row itself later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RecycleItemHomeToolBinding.inflate(layoutInflater, parent, false)
        return ToolItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder reads its fields from the same ToolItem object the update methods change, so the
     * row shows those changes once it is rebound.
     */
    override fun onBindViewHolder(holder: ToolItemViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

    /**
     * If no card has this type, find returns null and nothing changes or is notified.
     */
    fun updateWifiDefend() {
        items.find { it.type == ToolType.TYPE_WIFI_DEFEND }?.let {
            it.state = ItemState.STATE_NORMAL
            it.title = StringDecoder.decode("")
            // Of the update methods, this is the only one that also replaces the tip.
            it.tip = StringDecoder.decode("")
            // notifyItemChanged at the card's index rebinds just that row rather than the whole
            // list.
            notifyItemChanged(items.indexOf(it))
        }
    }

    /**
     * Follows the same find, mutate and notify pattern as updateWifiDefend, but changes only the
     * state and title.
     */
    fun updateSignalOpt() {
        items.find { it.type == ToolType.TYPE_SIGNAL_OPT }?.let {

            it.state = ItemState.STATE_NORMAL
            it.title = StringDecoder.decode("")
            notifyItemChanged(items.indexOf(it))
        }
    }

    fun updateWifiBodyguard() {
        items.find { it.type == ToolType.TYPE_WIFI_BODYGUARD }?.let {
            it.state = ItemState.STATE_NORMAL
            it.title = StringDecoder.decode("")
            notifyItemChanged(items.indexOf(it))
        }
    }

    /**
     * The new title is 10 + nextInt(40), which gives 10 to 49 and replaces the 100 to 299 value
     * set at construction.
     */
    fun updateSpeedUp() {
        items.find { it.type == ToolType.TYPE_SPEED_UP }?.let {
            it.state = ItemState.STATE_NORMAL
            it.title = (10 + Random().nextInt(40)).toString()
            notifyItemChanged(items.indexOf(it))
        }
    }

    fun updateTrafficSafe() {
        items.find { it.type == ToolType.TYPE_TRAFFIC_SAFE }?.let {
            it.state = ItemState.STATE_NORMAL
            it.title = StringDecoder.decode("")
            notifyItemChanged(items.indexOf(it))
        }
    }

    /**
     * Like the other update methods, it can be called more than once; each call sets the same
     * state and title again and redraws the row.
     */
    fun updateNetworkSafe() {
        items.find { it.type == ToolType.TYPE_NETWORK_SAFE }?.let {
            it.state = ItemState.STATE_NORMAL
            it.title = StringDecoder.decode("")
            notifyItemChanged(items.indexOf(it))
        }
    }
}
