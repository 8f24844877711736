/*
 * Binds one guide entry into its row, styling it by the entry's state. Normal and exception
 * entries both get title, description and action text, and differ only in drawables and action
 * text colour. Any other state leaves the row untouched. Clicking the action button calls the
 * invoker with the entry, then reports the click to the Sensors Data auto-track helper.
 */
package com.xm.wifi.toolmodel.adapter.holder

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.wifi.R
import com.xm.wifi.databinding.RecycleItemGuideFunctionBinding
import com.xm.wifi.toolmodel.type.ItemState
import unnamed.GuideFunctionItem

class FunctionGuideItemViewHolder(val binding: RecycleItemGuideFunctionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GuideFunctionItem, invoker: (GuideFunctionItem) -> Unit) {
        // The empty else branch means that for other states a recycled holder keeps whatever the
        // previously bound entry set.
        when (item.state) {
            ItemState.STATE_NORMAL -> {
                binding.tagView.text = ""
                binding.tagView.setBackgroundResource(R.drawable.wifi_bg_item_function_guide_normal)
                binding.titleView.text = item.title
                binding.descView.text = item.description

                binding.actionView.text = item.actionText
                binding.actionView.setBackgroundResource(R.drawable.shape_corn8_e8ffe9)
                binding.actionView.setTextColor(Color.parseColor(""))
                // Setting a new listener replaces the one from the previous bind, so a recycled
                // row in these states calls back with the current entry.
                binding.actionView.setOnClickListener { view ->
                    invoker.invoke(item)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            ItemState.STATE_EXCEPTION -> {
                binding.tagView.text = ""
                binding.tagView.setBackgroundResource(R.drawable.wifi_bg_item_function_guide_exception)
                binding.titleView.text = item.title
                binding.descView.text = item.description

                binding.actionView.text = item.actionText
                binding.actionView.setBackgroundResource(R.drawable.shape_corn8_ff5a3a)
                binding.actionView.setTextColor(Color.WHITE)
                binding.actionView.setOnClickListener { view ->
                    invoker.invoke(item)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            else -> {}
        }
    }
}
