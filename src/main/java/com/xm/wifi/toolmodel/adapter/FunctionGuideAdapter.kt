/*
 * Supplies a RecyclerView with four guide entries, one per FunctionGuideItemType, each starting in
 * STATE_EXCEPTION with a title whose highlighted segment is coloured by a ForegroundColorSpan.
 * Rows are inflated from RecycleItemGuideFunctionBinding and filled by the holder's bind, which
 * also receives the click callback. The update methods change one entry in place and call
 * notifyItemChanged so only that row rebinds, which, like any adapter notification, belongs on the
 * main thread.
 */
package com.xm.wifi.toolmodel.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xm.wifi.databinding.RecycleItemGuideFunctionBinding
import com.xm.wifi.toolmodel.adapter.holder.FunctionGuideItemViewHolder
import com.xm.wifi.toolmodel.type.FunctionGuideItemType
import com.xm.wifi.toolmodel.type.ItemState
import unnamed.GuideFunctionItem
import unnamed.ListFactory
import unnamed.StringDecoder

class FunctionGuideAdapter(onItemClick: (GuideFunctionItem) -> Unit) : RecyclerView.Adapter<FunctionGuideItemViewHolder>() {


    /**
     * Must stay declared above items, because property initializers run top to bottom and an Int
     * read before initialization is 0; Color.parseColor throws IllegalArgumentException on
     * unrecognised text, failing construction.
     */
    val highlightColor = Color.parseColor(StringDecoder.decode(""))

    /**
     * Kept so onBindViewHolder can hand it to every holder.
     */
    val onItemClick = onItemClick
    /**
     * List order fixes row positions, and the update methods find positions through indexOf on
     * this list.
     */
    val items: List<GuideFunctionItem> = ListFactory.listOf(
        GuideFunctionItem(
            FunctionGuideItemType.TYPE_WIFI_DEFEND,
            SpannableStringBuilder().apply {
                append(StringDecoder.decode(""))
                val highlighted = StringDecoder.decode("")
                append(highlighted)
                // With a 5-char prefix and 3-char highlight, length is 8 after the append, so the
                // span covers 5 to 8; it must be set before any trailing append moves length past
                // the highlight.
                setSpan(ForegroundColorSpan(highlightColor), length - highlighted.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at the span's edges uncoloured, so
                // this tail stays plain.
                append(StringDecoder.decode(""))
            },
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ItemState.STATE_EXCEPTION
        ),
        GuideFunctionItem(
            FunctionGuideItemType.TYPE_WIFI_SAFE,
            SpannableStringBuilder().apply {
                append(StringDecoder.decode(""))
                val highlighted = StringDecoder.decode("")
                append(highlighted)
                // Nothing follows here, so the coloured segment ends the title.
                setSpan(ForegroundColorSpan(highlightColor), length - highlighted.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            },
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ItemState.STATE_EXCEPTION
        ),
        GuideFunctionItem(
            FunctionGuideItemType.TYPE_SIGNAL_OPT,
            SpannableStringBuilder().apply {
                append(StringDecoder.decode(""))
                val highlighted = StringDecoder.decode("")
                append(highlighted)
                setSpan(ForegroundColorSpan(highlightColor), length - highlighted.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            },
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ItemState.STATE_EXCEPTION
        ),
        GuideFunctionItem(
            FunctionGuideItemType.TYPE_TRAFFIC_SAFE,
            SpannableStringBuilder().apply {
                append(StringDecoder.decode(""))
                val highlighted = StringDecoder.decode("")
                append(highlighted)
                setSpan(ForegroundColorSpan(highlightColor), length - highlighted.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Plain tail, as with the first entry.
                append(StringDecoder.decode(""))
            },
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ItemState.STATE_EXCEPTION
        )
    )

    /**
     * Nothing in this adapter adds or removes entries, so the count stays at the four built above.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FunctionGuideItemViewHolder {
        // Passing parent gives correct layout params, while false leaves attaching to
        // RecyclerView.
        val binding = RecycleItemGuideFunctionBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return FunctionGuideItemViewHolder(binding)
    }

    // Each update switches the matching item to its normal state and refreshes its row.
    fun updateWifiDefendItem() {
        // A missing type makes the whole update a no-op through the safe call; each type is listed
        // once, so the first match is the only one.
        items.firstOrNull {
            it.type == FunctionGuideItemType.TYPE_WIFI_DEFEND
        }?.apply {
            this.state = ItemState.STATE_NORMAL
            // The normal-state title is built without a span, dropping the highlight.
            this.title = SpannableStringBuilder(StringDecoder.decode(""))
            this.description  = StringDecoder.decode("")
            this.actionText = StringDecoder.decode("")
            // Rebinds just this row through onBindViewHolder.
            notifyItemChanged(items.indexOf(this))
        }
    }

    fun updateWifiSafeItem() {
        items.firstOrNull {
            it.type == FunctionGuideItemType.TYPE_WIFI_SAFE
        }?.apply {
            this.state = ItemState.STATE_NORMAL
            this.title = SpannableStringBuilder(StringDecoder.decode(""))
            this.description  = StringDecoder.decode("")
            this.actionText = StringDecoder.decode("")
            notifyItemChanged(items.indexOf(this))
        }
    }

    fun updateSignalOptItem() {
        items.firstOrNull {
            it.type == FunctionGuideItemType.TYPE_SIGNAL_OPT
        }?.apply {
            this.state = ItemState.STATE_NORMAL
            // Unlike the other normal-state titles, this one keeps a coloured tail, parsing its
            // colour on each call rather than using highlightColor.
            this.title = SpannableStringBuilder().apply {
                append(StringDecoder.decode(""))
                val highlighted = StringDecoder.decode("")
                append(highlighted)
                setSpan(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                    length - highlighted.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this.description  = StringDecoder.decode("")
            this.actionText = StringDecoder.decode("")
            notifyItemChanged(items.indexOf(this))
        }
    }

    fun updateTrafficSafeItem() {
        items.firstOrNull {
            it.type == FunctionGuideItemType.TYPE_TRAFFIC_SAFE
        }?.apply {
            this.state = ItemState.STATE_NORMAL
            this.title = SpannableStringBuilder(StringDecoder.decode(""))
            this.description  = StringDecoder.decode("")
            this.actionText = StringDecoder.decode("")
            notifyItemChanged(items.indexOf(this))
        }
    }

    override fun onBindViewHolder(holder: FunctionGuideItemViewHolder, position: Int) {
        // position indexes items directly, which holds because getItemCount reports items.size.
        holder.bind(items[position], onItemClick)
    }

}
