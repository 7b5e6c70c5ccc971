/*
 * Feeds a BaseAdapter-backed view, such as a slider, with one image per URL string in nameImg,
 * loading each into the imgSlider view of slider_item through Glide. The list size sets the item
 * count, and items expose no object and no stable id.
 */
package com.raltanex.jobseeker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.model.SliderPojo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FlipperAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    ArrayList<String> nameImg;
    int[] sliderImages;
    List<SliderPojo> sliderPojoList;

    public FlipperAdapter(ArrayList<String> nameImg, Context applicationContext) {
        this.nameImg = nameImg;
        this.context = applicationContext;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return nameImg.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so each scroll
        // or flip rebuilds the layout from scratch.
        view = inflter.inflate(R.layout.slider_item, null);
        ImageView icon = view.findViewById(R.id.imgSlider);
        Glide.with(context).load(nameImg.get(i)).into(icon);
        return view;
    }
}
