/*
 * Displays search results as subcat_list rows of referral amount, location and title, with no
 * filtering or highlighting. The list is held by reference, so the caller updates it and notifies
 * the adapter to refresh.
 */
package com.raltanex.jobseeker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.model.SearchDetail;

import java.util.List;

public class JobSearchListAdapter extends RecyclerView.Adapter<JobSearchListAdapter.HolderView> {
    Context context;
    JobAdapter.MyHolder myHolder;
    SearchDetail searchDetail;
    LayoutInflater layoutInflater;


    List<SearchDetail> searchDetails;

    public JobSearchListAdapter(Context context, List<SearchDetail> searchDetails) {
        this.context = context;
        this.searchDetails = searchDetails;
    }

    @NonNull
    @Override
    public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the stored context on each call rather than kept in a field.
        View view = LayoutInflater.from(context).inflate(R.layout.subcat_list, parent, false);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderView holder, final int position) {
        // Any exception while filling a row is printed, and the row keeps whatever text its views
        // already had.
        try {
        holder.tv_referamount.setText(searchDetails.get(position).getReferalAmount());
        holder.tv_location.setText(searchDetails.get(position).getLocation());
        holder.tv_taital.setText(searchDetails.get(position).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        try {
            return searchDetails.size();
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Holds the three text views looked up once per inflated row, so binding does no view lookups.
     */
    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv_taital;
        TextView tv_location;
        TextView tv_referamount;

        public HolderView(@NonNull View itemView) {
            super(itemView);
            tv_taital = itemView.findViewById(R.id.tv_taital);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_referamount = itemView.findViewById(R.id.tv_referamount);
        }
    }
}
