/*
 * Shows a list of SupportModel entries as rows inflated from list_item, each with a name, mobile
 * number, remark and subject. Each text is blanked when it is empty or the literal word null in
 * any letter case, so placeholder values in the data never appear on screen.
 */
package com.raltanex.jobseeker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.model.SupportModel;

import java.util.ArrayList;

public class SupportTicketAdapter extends RecyclerView.Adapter<SupportTicketAdapter.ViewHolder>
{

    private ArrayList<SupportModel> listdata;

    /**
     * The context argument is not kept. Inflation uses the parent view's context instead.
     */
    public SupportTicketAdapter(Context con, ArrayList<SupportModel> lis) {
        this.listdata = lis;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv_name,tv_mobile,tv_remark,tv_subject;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_subject = itemView.findViewById(R.id.tv_subject);
        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        SupportModel model = listdata.get(position);
        // Each getter must return a non-null String, because equalsIgnoreCase is called on its
        // result. A value of "NULL" or "" shows as empty text.
        if (!model.getSupport_name().equalsIgnoreCase("null") && !model.getSupport_name().equalsIgnoreCase("")) {
            holder.tv_name.setText(model.getSupport_name());
        } else {
            // The else branch clears the view rather than skipping it, because a recycled holder
            // would otherwise still show the previous row's text.
            holder.tv_name.setText("");
        }
        if (!model.getRemark().equalsIgnoreCase("null") && !model.getRemark().equalsIgnoreCase("")) {
            holder.tv_remark.setText(model.getRemark());
        } else {
            holder.tv_remark.setText("");
        }
        if (!model.getMobile_no().equalsIgnoreCase("null") && !model.getMobile_no().equalsIgnoreCase("")) {
            holder.tv_mobile.setText(model.getMobile_no());
        } else {
            holder.tv_mobile.setText("");
        }
        if (!model.getSubject().equalsIgnoreCase("null") && !model.getSubject().equalsIgnoreCase("")) {
            holder.tv_subject.setText(model.getSubject());
        } else {
            holder.tv_subject.setText("");
        }

    }


    @Override
    public int getItemCount()
    {

        return listdata.size();
    }
}
