/*
 * Lists jobs as job_list rows showing the title and a single line of location, experience and
 * salary. Only the IsItLocked image reacts to taps: it starts JobDestription with the job's
 * business category id under "cat_id". Rows read from the list given to the constructor, which is
 * kept by reference, so the caller changes it and notifies the adapter to refresh.
 */
package com.raltanex.jobseeker.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.activitys.JobDestription;
import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.model.JobDetails;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.MyHolder> {
    Context context;
    LayoutInflater layoutInflater;
    MyHolder myHolder;
    JobDetails jobDetail;

    List<JobDetails> jobDetails;
    List<JobDetails> models;

    Activity activity;

    public JobAdapter(Context context, List<JobDetails> jobDetails) {
        this.context = context;
        this.jobDetails = jobDetails;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.job_list, parent, false);
        myHolder = new MyHolder(view);
        return myHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {

        this.myHolder = myHolder;

        this.myHolder.tv_taital.setText(jobDetails.get(position).getTitle());
        // The three values are joined with '|' and no spaces; for example location "Remote", exp
        // "2" and salary "30000" give "Remote|2|30000".
        this.myHolder.tv_location.setText(jobDetails.get(position).getLocation()
                + "|" + jobDetails.get(position).getExp() + "|" +jobDetails.get(position).getSalary());

        // The listener uses the position captured at bind time, so it reads whatever entry sits at
        // that index when the tap happens.
        this.myHolder.IsItLocked
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ddd22", "msg" + "" + jobDetails.get(position).getBusinessCatagoryId());
                        Intent intent = new Intent(context, JobDestription.class);

                        intent.putExtra("cat_id", jobDetails.get(position).getBusinessCatagoryId());
                        context.startActivity(intent);

                        Log.d("ddd11", "msg" + "" + jobDetails.get(position).getTitle());
                    }
                });


    }

    @Override
    public int getItemCount() {

        return jobDetails.size();

    }

    public class MyHolder extends RecyclerView.ViewHolder {


        TextView tv_decreption;
        ImageView IsItLocked;
        TextView tv_taital;
        TextView tv_company;
        TextView tv_location;
        TextView tv_salary;
        TextView tv_exp;
        TextView tv_amuont;
        TextView tv_day;
        TextView tv_apply;

        /**
         * Only the title, location and IsItLocked views are looked up; the other declared views
         * stay null and need their own findViewById before use.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_taital = itemView.findViewById(R.id.tv_taital);
            tv_location = itemView.findViewById(R.id.tv_location);
            IsItLocked = itemView.findViewById(R.id.IsItLocked);

        }
    }

}
