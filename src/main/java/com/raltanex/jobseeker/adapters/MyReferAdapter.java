/*
 * Lists the user's referrals as alljobcard rows showing the candidate's name, email, mobile,
 * status, job title, job code and referral amount. A copy of the initial list, kept in models, is
 * the source for filter, which rebuilds ReferFragment.referListDetails by name; getItemCount reads
 * the list passed to the constructor, so filtering shows only when the two are the same list.
 * Tapping a card opens StepsOfCandidates with that referral's id under "referalid".
 */
package com.raltanex.jobseeker.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.StepsOfCandidates;
import com.raltanex.framents.ReferFragment;
import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.ReferListDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyReferAdapter extends RecyclerView.Adapter<MyReferAdapter.MyHolder> {
    Context context;
    LayoutInflater layoutInflater;
    MyHolder myHolder;
    private static final String TAG = "MyReferAdapter";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ReferListDetails referListDetails1;
    String staus ="Apply2";
    List<ReferListDetails> referListDetails;
    List<ReferListDetails> models;


    /**
     * referListDetails must be non-null, since it is copied into models here; entries added to it
     * later are not in that copy, so the next filter drops them.
     */
    public MyReferAdapter(List<ReferListDetails> referListDetails, Context context) {
        this.referListDetails = referListDetails;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        models = new ArrayList<ReferListDetails>();
        models.addAll(referListDetails);
        sharedPreferences = context.getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.alljobcard, parent, false);
        myHolder = new MyHolder(itemView);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        referListDetails1 = referListDetails.get(position);

        holder.tv_taital.setText(referListDetails1.getName());
        holder.tv_date.setText(referListDetails1.getEmail());
        holder.tv_status.setText(referListDetails1.getStatus());
        // A rupee drawable is placed to the left of the amount text.
        holder.tv_salary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rupee,0,0,0);
        holder.tv_redemi.setText(referListDetails1.getTitle());
        Log.i(TAG, "onBindViewHolder: "+referListDetails1.getReferalId());
        // A job code equal to the text "null" is replaced by the updated code; getJob_code itself
        // must not return null.
        if (referListDetails1.getJob_code().equals("null"))
        {
            holder.tvJobCode.setText(referListDetails1.getUpdated_code());
        }else {
            holder.tvJobCode.setText(referListDetails1.getJob_code());
        }

        holder.tv_salary.setText(referListDetails1.getRAmt());
        holder.tv_decreption.setText(referListDetails1.getMobile());
        // The list size is written to the shared preferences under "size" on every bind, and
        // commit makes each write synchronous on the calling thread.
        editor.putString("size", "" + referListDetails.size());
        editor.commit();

        // The click reads the entry at the position captured when the row was bound.
        holder.card_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, StepsOfCandidates.class);

                intent.putExtra("referalid",referListDetails.get(position).getReferalId());
                context.startActivity(intent);

            }
        });
        Log.i(TAG, "onBindViewHolder: "+referListDetails.size());
    }


    @Override
    public int getItemCount() {
        return referListDetails.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_taital,tv_redemi, tv_salary, tv_decreption, tv_date, tv_status;
        CardView card_view1;
        String join = "Selected";
        TextView tvJobCode;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_taital = itemView.findViewById(R.id.tv_taital);
            tv_salary = itemView.findViewById(R.id.tv_salary);
            tv_decreption = itemView.findViewById(R.id.tv_decreption);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_redemi = itemView.findViewById(R.id.tv_redemi);
            card_view1 = itemView.findViewById(R.id.card_view1);
            tvJobCode=itemView.findViewById(R.id.tvJobCode);


            Log.d("staus","msg"+""+staus);


        }
    }

    /**
     * text must be non-null. An empty query restores every entry of models; otherwise entries
     * whose name contains the query, compared after lowercasing in the default locale, are kept in
     * their original order.
     */
    public void filter(String text) {
        text = text.toLowerCase(Locale.getDefault());
        ReferFragment.referListDetails.clear();
        if (text.length() == 0) {
            ReferFragment.referListDetails.addAll(models);
        } else {
            for (ReferListDetails wp : models) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                    ReferFragment.referListDetails.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
