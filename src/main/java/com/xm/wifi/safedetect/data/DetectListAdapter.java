/*
 * Lists detection steps in a RecyclerView and runs them one after another as a chain of icon spin
 * animations. Binding a row stores a Runnable on its DetectItem that spins that row's status icon,
 * and binding position 0 reports the first step and starts its task. When a spin ends, the icon
 * switches to the done image; StepListener.onStepChanged then gets the next index and text, and
 * the next item's stored task runs, until the last item calls onFinished. Setting busy stops the
 * chain at the next animation end without calling onFinished.
 */
package com.xm.wifi.safedetect.data;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;

import java.util.List;

import unnamed.DetectItem;
import unnamed.StringDecoder;

public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.MyHolder> {
    public List<DetectItem> items;
    public boolean busy;
    public final boolean withDivider;
    public final StepListener listener;

    public DetectListAdapter(boolean withDivider, StepListener listener) {
        this.withDivider = withDivider;
        this.listener = listener;
    }

    public List<DetectItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With dividers enabled, only the fifth row (position 4) uses view type 1 and so the
        // divider layout; every other row, and every row when withDivider is false, uses type 0.
        return withDivider && position == 4 ? 1 : 0;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView;
        if (viewType == 0) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect, parent, false);
        } else {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_with_divider, parent, false);
        }
        return new MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DetectItem item = items.get(position);
        holder.contentText.setText(item.getText());
        holder.statusIcon.setImageResource(R.mipmap.icon_detect_item_processing);
        // The task is replaced on each rebind, and the chain runs the next item's stored task, so
        // the next row must already be bound and hold a task before the previous spin ends.
        item.setTask(createAnimationTask(holder.statusIcon, position));

        if (position == 0) {
            listener.onStepChanged(0, item.getText());
            item.getTask().run();
        }
    }

    public void updateItems(List<DetectItem> items) {
        // A null or empty list is ignored, which leaves the previous items and the display
        // unchanged.
        if (items != null && items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public final Runnable createAnimationTask(ImageView statusIcon, int position) {
        return () -> startRotateAnimation(position, statusIcon);
    }

    private void startRotateAnimation(int position, ImageView imageView) {
        DetectItem detectItem = items.get(position);
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(""), 0.0f, 360.0f);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // With two repeats after the first pass, each step makes three full 360 degree turns of
        // 500 ms, about 1.5 seconds in all.
        animator.setDuration(500);
        animator.setRepeatCount(2);
        animator.start();
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                detectItem.setStatus(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setImageResource(R.mipmap.icon_detect_item_done);
                detectItem.setStatus(2);
                // For three items, the end of position 1 runs position 2's task, and the end of
                // position 2 (size - 1) calls onFinished unless busy is set.
                if (items.size() - 1 != position && !busy) {
                    listener.onStepChanged(position + 1, items.get(position + 1).getText());
                    items.get(position + 1).getTask().run();
                } else {
                    if (busy) {
                        return;
                    }
                    listener.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public ImageView statusIcon;
        public TextView contentText;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_detect_content);
            statusIcon = itemView.findViewById(R.id.iv_detect_status);
        }
    }

    public interface StepListener {
        void onStepChanged(int position, String text);

        void onFinished();
    }
}
