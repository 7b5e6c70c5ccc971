/*
 * Shows business categories as home_card rows, each with the category name and an optional image
 * loaded by Picasso. Tapping a row saves the category's business id under "cat_id" in the "MyGym"
 * shared preferences and also passes it as an intent extra when starting JobList, so the next
 * screen can read the id either way. The list passed in is used directly, so changes to it show
 * once the caller notifies the adapter.
 */
package com.raltanex.jobseeker.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.activitys.JobList;
import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.model.CategoryDetails;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyHolder> {
    MyHolder myHolder;
    CategoryDetails categoryDetail;
    Context context;
    List<CategoryDetails> categoryDetails;
    LayoutInflater layoutInflater;

    String id;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public HomeAdapter(Context context, List<CategoryDetails> categoryDetails) {
        this.context = context;
        this.categoryDetails = categoryDetails;
        // The reader and the editor both point at the same "MyGym" preferences file, opened in
        // private mode.
        sharedPreferences = context.getSharedPreferences("MyGym", Context.MODE_PRIVATE);
        editor = context.getSharedPreferences("MyGym", Context.MODE_PRIVATE).edit();
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =layoutInflater.inflate(R.layout.home_card,parent,false);
        myHolder=new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {

        this.myHolder=myHolder;
        this.myHolder.tv_cat_name.setText(categoryDetails.get(position).getCatName());
        // An empty image string skips loading; getImg must not return null, since equals is called
        // on its result.
        if(!categoryDetails.get(position).getImg().equals("")) {
            // Both no-cache policies make Picasso skip its disk and memory cache lookups, so the
            // image is fetched again on each bind, with the logonew drawable shown until it
            // arrives.
            Picasso.get().load(categoryDetails.get(position).getImg()).
                    networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.logonew).into(this.myHolder.im_cat_image);
        }

        this.myHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ddd","msg"+""+categoryDetails.get(position).getBusinessCatagoryId());
                Intent intent=new Intent(context, JobList.class);
                // commit writes synchronously before the activity starts, so the stored id is
                // already in place when JobList opens.
                editor.putString("cat_id",categoryDetails.get(position).getBusinessCatagoryId());
                editor.commit();
                intent.putExtra("cat_id",categoryDetails.get(position).getBusinessCatagoryId());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryDetails.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView im_cat_image;
        TextView tv_cat_name;
        LinearLayout  cv;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            im_cat_image=itemView.findViewById(R.id.im_cat_image);
            tv_cat_name=itemView.findViewById(R.id.tv_cat_name);
            cv=itemView.findViewById(R.id.cv);
        }
    }
}
