/*
 * Binds a list of SubCategoryDetails into job rows inflated from subcat_list, and a tap on a row's
 * button hands that job to JobDestription. The tap first saves the job id, referral amount and
 * referral day into the preferences file named by SharedPrefManagerLogin.myprif. It then starts
 * the activity with the job's fields as intent extras. The editor is created once in the
 * constructor and reused for every tap.
 */
package com.raltanex.jobseeker.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.activitys.JobDestription;
import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.SubCategoryDetails;

import java.util.List;

public class SubCatAdapter extends RecyclerView.Adapter<SubCatAdapter.MyHolder>
{
    Context context;
    LayoutInflater layoutInflater;
    private static final String TAG = "SubCatAdapter";

    SubCategoryDetails subCategoryDetail;
    MyHolder myHolder;
    List<SubCategoryDetails> subCategoryDetails;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;


    public SubCatAdapter(Context context, List<SubCategoryDetails> subCategoryDetails) {
        this.context = context;
        this.subCategoryDetails = subCategoryDetails;
        layoutInflater=LayoutInflater.from(context);
        // Opens the same private preferences file that SharedPrefManagerLogin.isLoggedIn reads, so
        // keys written here sit beside the login data.
        sharedPreferences=context.getSharedPreferences(SharedPrefManagerLogin.myprif,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_taital,tv_location, tv_referamount,tv_amuont,tv_apply,tv_day,tv_decreption,tv_exp,tv_salary;
        Button IsItLocked;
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
        View v=layoutInflater.inflate(R.layout.subcat_list,parent,false);
        myHolder=new MyHolder(v);
        return myHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position)
    {
        myHolder=holder;
        holder.tv_taital.setText(subCategoryDetails.get(position).getTitle());
        // The rupee drawable is set to the left of the amount on every bind, so recycled rows
        // always carry it.
        holder.tv_referamount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rupee,0,0,0);
        holder.tv_referamount.setText(subCategoryDetails.get(position).getReferalAmount());
        // Joins location, experience and salary with separators. For example "Delhi", "2 years"
        // and "30000" show as "Delhi |2 years | 30000".
        holder.tv_location.setText(subCategoryDetails.get(position).getLocation() +" |"+ subCategoryDetails.get(position).getExp() + " | " + subCategoryDetails.get(position).getSalary());

        // The listener captures the position at bind time and reads the list again at click time.
        // The list must not shrink or reorder without a rebind, or a tap may read another item or
        // go out of range.
        holder.IsItLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: "+subCategoryDetails.get(position).getJobId());
                editor.putString(SharedPrefManagerLogin.Job_id,subCategoryDetails.get(position).getJobId());
                editor.putString(SharedPrefManagerLogin.USER_AMOUNT,subCategoryDetails.get(position).getReferalAmount());
                editor.putString(SharedPrefManagerLogin.USER_DAY,subCategoryDetails.get(position).getRefereralDay());
                // commit writes synchronously, so the job id, amount and day are stored before the
                // activity is started.
                editor.commit();
                Intent intent=new Intent(context, JobDestription.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra keys are plain strings, and the receiving activity must read the same
                // names, such as "taital" and "referamount".
                intent.putExtra("taital",subCategoryDetails.get(position).getTitle());
                intent.putExtra("location",subCategoryDetails.get(position).getLocation());
                intent.putExtra("skill",subCategoryDetails.get(position).getSkill());
                intent.putExtra("exp",subCategoryDetails.get(position).getExp());
                intent.putExtra("salary",subCategoryDetails.get(position).getSalary());
                intent.putExtra("description",subCategoryDetails.get(position).getDescription());
                intent.putExtra("referday",subCategoryDetails.get(position).getRefereralDay());
                intent.putExtra("referamount",subCategoryDetails.get(position).getReferalAmount());
                intent.putExtra("jobcode",subCategoryDetails.get(position).getJob_code());

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryDetails.size();
    }
}
