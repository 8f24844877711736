/*
 * Shows a list of LoadingState entries and plays their loading animation one entry at a time.
 * updateItems replaces the whole list and redraws it. startLoadingAnimation then walks the same
 * shared list in a coroutine, marking each entry as animating, waiting, then marking it done. A
 * notifyItemChanged follows each change, so onBindViewHolder passes the new state to the holder.
 */
package com.xm.wifi.toolmodel.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.xm.wifi.databinding.RecycleItemFunctionLoadingBinding
import com.xm.wifi.toolmodel.adapter.holder.FunctionLoadingItemViewHolder
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LoadingState

/**
 * 功能加载列表
 */
class FunctionLoadingAdapter : RecyclerView.Adapter<FunctionLoadingItemViewHolder>() {

    val items = mutableListOf<LoadingState>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<LoadingState>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun startLoadingAnimation(owner: LifecycleOwner) {
        if (items.isEmpty()) return

        owner.lifecycleScope.launch {
            // 逐项播放加载动画，每项随机持续1~2秒
            var index = 0
            while (index < items.size) {
                // nextInt(2) yields 0 or 1, so the wait is 1000 or 2000 ms; the same value is
                // stored on the item and used for the delay below.
                val duration = ((Random().nextInt(2) + 1) * 1000).toLong()
                items[index].apply {
                    this.isAnimation = true
                    this.duration = duration
                }
                notifyItemChanged(index)

                // delay suspends without blocking the main thread; if the owner's lifecycle is
                // destroyed, the scope is cancelled and the remaining entries keep their earlier
                // state.
                delay(duration)

                items[index].apply {
                    this.isLoading = false
                    this.isAnimation = false
                }
                notifyItemChanged(index)
                index++
            }
        }

    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: FunctionLoadingItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FunctionLoadingItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = RecycleItemFunctionLoadingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FunctionLoadingItemViewHolder(view)
    }
}
