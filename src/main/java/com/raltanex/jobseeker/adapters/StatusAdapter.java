/*
 * Binds a list of StatusDetails into RecyclerView rows inflated from status_card, showing each
 * entry's name, a "Rs."-prefixed amount and its title. The adapter reads the list given to its
 * constructor directly, so row count and contents follow that list, and the caller must call a
 * notify method after changing it. Tapping a row's lock icon opens JobDestription.
 */
package com.raltanex.jobseeker.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.activitys.JobDestription;
import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.model.StatusDetails;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.MyHolder>
{
    Context context;
    LayoutInflater layoutInflater;

    StatusDetails statusDetail;
    MyHolder myHolder;
    List<StatusDetails> statusDetails;

    public StatusAdapter(Context context, List<StatusDetails> statusDetails) {
        this.context = context;
        this.statusDetails = statusDetails;
        layoutInflater=LayoutInflater.from(context);
    }


    /**
     * Only the title, location, amount and lock views are looked up here, and binding uses just
     * these four.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_taital,tv_location, tv_referamount,tv_amuont,tv_apply,tv_day,tv_decreption,tv_exp,tv_salary;
        ImageView IsItLocked;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_taital=itemView.findViewById(R.id.tv_taital);
            tv_location=itemView.findViewById(R.id.tv_location);
            IsItLocked=itemView.findViewById(R.id.IsItLocked);
            tv_referamount=itemView.findViewById(R.id.tv_referamount);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v=layoutInflater.inflate(R.layout.status_card,parent,false);
        myHolder=new MyHolder(v);
        return myHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position)
    {
        myHolder=holder;
        // The bound item is also kept in the statusDetail field, which each later bind overwrites.
        statusDetail = statusDetails.get(position);
        holder.tv_taital.setText(statusDetail.getName());
        // The amount follows a fixed "Rs." prefix, so an amount of 500 shows as "Rs.500". The
        // SetTextI18n suppression covers this concatenation.
        holder.tv_referamount.setText("Rs."+statusDetail.getRAmt());
        // The item's title is shown in the view named tv_location.
        holder.tv_location.setText(statusDetail.getTitle());

        // A new listener is set on every bind and replaces the one from the holder's previous
        // item.
        holder.IsItLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the opened screen is told nothing about this
                // row. It is started from the adapter's context.
                Intent intent =new Intent(context, JobDestription.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return statusDetails.size();
    }
}
