/*
 * Fills a home tool card from a ToolItem and connects its button to a callback supplied by the
 * caller. bind sets the icon and texts, hides the unit label when the unit is null or empty, and
 * picks the title color by whether the item is in the exception state.
 */
package com.xm.wifi.toolmodel.adapter.holder

import android.graphics.Color
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.wifi.databinding.RecycleItemHomeToolBinding
import com.xm.wifi.toolmodel.type.ItemState
import unnamed.StringDecoder
import unnamed.ToolItem
import unnamed.ViewUtils

class ToolItemViewHolder(val binding: RecycleItemHomeToolBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ToolItem, invoker: (item: ToolItem) -> Unit) {
        binding.ivIcon.setImageResource(item.iconRes)
        binding.tvToolName.text = item.toolName
        binding.tvButton.text = item.btnText
        binding.tvTip.text = item.tip
        binding.tvTitle.text = item.title
        binding.tvUnit.text = item.unit
        if (TextUtils.isEmpty(item.unit)) {
            ViewUtils.hide(binding.tvUnit)
        } else {
            ViewUtils.show(binding.tvUnit)
        }

        // Each bind replaces the previous listener, so a recycled holder always reports the item
        // it was bound to last; the click reaches the tracker only after the callback returns.
        binding.tvButton.setOnClickListener { view ->
            invoker(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The title color depends on whether the item is in an exception state
        if (item.state == ItemState.STATE_EXCEPTION) {
            binding.tvTitle.setTextColor(Color.parseColor(StringDecoder.decode("")))
        } else {
            binding.tvTitle.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }
}
