/*
 * Supplies image URLs to the auto image slider: the slider asks getCount for the page count, and
 * each bind loads the string at that position into the page's image view with Glide, using the
 * context given at construction.
 */
package com.raltanex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ksbm.referpro.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private Context context;
    ArrayList<String> nameImg;

    /**
     * Keeps the given list reference; getCount reads its current size.
     */
    public SliderAdapterExample(Context context, ArrayList<String> names) {
        this.context = context;
        this.nameImg=names;

    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the root layout params from the XML are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // Glide ties the load to the stored context's lifecycle and cancels any earlier load into
        // the same view.
        Glide.with(context).load(nameImg.get(position)).into(viewHolder.imageViewBackground);

    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return nameImg.size();
    }

    /**
     * Caches the page's image view and root view for reuse.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView imageViewBackground;
        View itemView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
