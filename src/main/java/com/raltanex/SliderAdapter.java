/*
 * Binds slider items to slider_item_list cards, loading each item's image URL with Picasso. The
 * adapter keeps the list it is given and reads it by position on every bind and count. Images are
 * resized to 520 by 250 pixels and fetched without disk or memory caching, so each bind downloads
 * the image again.
 */
package com.raltanex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.model.SliderPojo;
import com.ksbm.referpro.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {
    private List<SliderPojo> sliderPojoList;
    private Context context;
        private static final String TAG = "SliderAdapter";



    /**
     * Stores the given list reference; later changes to it show after the adapter is notified.
     */
    public SliderAdapter(List<SliderPojo> sliderPojoList, Context context) {
            this.sliderPojoList = sliderPojoList;
            this.context = context;
        }


        @NonNull
        @Override
        public SliderAdapter.SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item_list,parent,false);
            return new SliderAdapter.SliderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SliderAdapter.SliderViewHolder holder, int position) {

            SliderPojo dataModel = sliderPojoList.get(position);
            String image = dataModel.getSlider_image();


            // An empty image string skips loading and the click listener; a recycled holder then
            // keeps whatever image and listener it had before.
            if (!image.equals("")){
                // The NO_CACHE policies skip reading the HTTP and memory caches, so rebinding the
                // same row fetches the image again.
                Picasso.get().load(dataModel.getSlider_image()).resize(520,250)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(holder.imgSlider);
                Log.i(TAG, "onBindViewHolder: "+dataModel.getSlider_image());

                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SliderPojo sliderPojo = sliderPojoList.get(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return sliderPojoList.size();
        }

        /**
         * Holds the image view and its card, looked up once per inflated row.
         */
        public class SliderViewHolder  extends RecyclerView.ViewHolder {
            ImageView imgSlider;
            CardView cardView;


            public SliderViewHolder(@NonNull View view){
                super(view);
                imgSlider = view.findViewById(R.id.imgSlider);
                cardView = view.findViewById(R.id.cv);

            }
        }
    }
