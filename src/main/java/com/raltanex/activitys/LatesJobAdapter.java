/*
 * Binds a list of AllJobDetails into alljobcard rows, one row per list entry, each showing title,
 * description, start time and salary. The list passed in is used as it is, so the rows follow
 * whatever that list holds when RecyclerView asks for them.
 */
package com.raltanex.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.model.AllJobDetails;
import com.ksbm.referpro.R;

import java.util.List;

public class LatesJobAdapter extends RecyclerView.Adapter<LatesJobAdapter.Myholder>  {
    /**
     * Hold the last bound item and the last created or bound holder; each bind overwrites them.
     */
    AllJobDetails allJobDetail;
    Myholder myholder;
    List<AllJobDetails> allJobDetails;
    Context context;
    LayoutInflater layoutInflater;

    /**
     * The inflater is made once here from the given context and reused for every row.
     */
    public LatesJobAdapter(Context context,List<AllJobDetails> list) {
        allJobDetails=list;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public LatesJobAdapter.Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=layoutInflater.inflate(R.layout.alljobcard,parent,false);
        myholder=new Myholder(v);
        return myholder;
    }

    @Override
    public void onBindViewHolder(@NonNull LatesJobAdapter.Myholder holder, int position) {
        myholder= holder;
        allJobDetail=allJobDetails.get(position);
            holder.tv_taital.setText(allJobDetail.getTitle());
            holder.tv_decreption.setText(allJobDetail.getDescription());
            holder.tv_date.setText(allJobDetail.getStartTime());
            holder.tv_salary.setText(allJobDetail.getSalary());
    }

    @Override
    public int getItemCount() {
        return allJobDetails.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding only has to set text.
     */
    public class Myholder extends RecyclerView.ViewHolder{

        TextView tv_taital;
        TextView tv_decreption;
        TextView tv_date;
        TextView tv_salary;
        public Myholder(@NonNull View itemView) {
            super(itemView);

            tv_taital=itemView.findViewById(R.id.tv_taital);
            tv_decreption=itemView.findViewById(R.id.tv_decreption);
            tv_date=itemView.findViewById(R.id.tv_date);
            tv_salary=itemView.findViewById(R.id.tv_salary);

        }
    }

}
