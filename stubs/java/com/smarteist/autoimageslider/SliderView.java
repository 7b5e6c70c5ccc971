/*
 * Stand-in for the Android-Image-Slider library (com.smarteist.autoimageslider), which no registry
 * here serves: shows the adapter's pages one at a time and moves on to the next every few seconds.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    /**
     * The period is fixed at four seconds, while the library's slider lets the app set it with
     * setScrollTimeInSec.
     */
    private static final long PERIOD = 4000;
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int position;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            show(position + 1);
            postDelayed(this, PERIOD);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) sliderAdapter;
        removeCallbacks(advance);
        show(0);
        if (adapter.getCount() > 1) {
            postDelayed(advance, PERIOD);
        }
    }

    /**
     * Pages change only on the timer here, while the library's slider also lets the user swipe
     * them.
     */
    private void show(int index) {
        removeAllViews();
        if (adapter.getCount() == 0) {
            return;
        }
        position = index % adapter.getCount();
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
