/*
 * Shows one job's details that the previous screen passed as Intent extras. It lets the user share
 * them as a plain-text job alert or open ReferActivity. onCreate copies the extras into TextViews
 * and some String fields, and reads the user's name, mobile and amount from the login preferences.
 * The share button counts taps into the preferences key "click", then calls moreshare().
 * moreshare() builds the message mostly from the displayed views, plus exp1, the stored user id
 * and name and the "jobcode" extra. Any options-menu item opens JobList.
 */
package com.raltanex.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.raltanex.ReferActivity;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.JobDetails;
import com.ksbm.referpro.R;

import java.util.List;

public class JobDestription extends AppCompatActivity {
    TextView title;
    String tital1;
    TextView location;
    String location1;
    TextView skill;
    String skill1;
    TextView salary;
    String salary1;
    TextView exp;
    /**
     * exp1 is the one extra the share text takes from this String instead of from its TextView.
     */
    String exp1;
    TextView description;
    String des;
    SharedPreferences.Editor editor;
    String user_name,mobile,referdata;

    TextView tv_refer_day, tv_refer_amount;
    public static List<JobDetails> jobDetails;

    TextView im_share;
    TextView im_shares;
    TextView tvJobCode;
    TextView bt_refer;
    /**
     * text is placed before the sharer's name and mobile in the shared message.
     */
    String app = "Application link = #", text = "If Interested please Contact";

    SharedPreferences sharedPreferences;
    /**
     * Tap counter per activity instance: it starts at 0 on each creation, so the stored "click"
     * value is overwritten, not added to, across visits.
     */
    int clickcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_destription);
        title = findViewById(R.id.title);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle("Job Description");
        setSupportActionBar(toolbar);
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        description = findViewById(R.id.description);
        location = findViewById(R.id.location);
        skill = findViewById(R.id.skill);
        exp = findViewById(R.id.exp);
        salary = findViewById(R.id.salary);
        im_share = findViewById(R.id.im_share);
        im_shares = findViewById(R.id.im_shares);
        tv_refer_day = findViewById(R.id.tv_day);
        tv_refer_amount = findViewById(R.id.tv_referamount);
        bt_refer = findViewById(R.id.bt_refer);
        tvJobCode = findViewById(R.id.tvJobCode);
        try {
            // If the Intent has no extras, getExtras() returns null and the catch skips every
            // later step. That includes reading user_name and mobile, which then stay null.
            tital1 = this.getIntent().getExtras().getString("taital");

            location1 = this.getIntent().getExtras().getString("location");

            skill1 = this.getIntent().getExtras().getString("skill");

            exp1 = this.getIntent().getExtras().getString("exp");

            salary1 = this.getIntent().getExtras().getString("salary");

            des = this.getIntent().getExtras().getString("description");

            title.setText(this.getIntent().getExtras().getString("taital"));
            location.setText(this.getIntent().getExtras().getString("location"));
            skill.setText(this.getIntent().getExtras().getString("skill"));
            exp.setText(this.getIntent().getExtras().getString("exp"));
            salary.setText(this.getIntent().getExtras().getString("salary"));
            description.setText(this.getIntent().getExtras().getString("description"));
            tv_refer_day.setText(this.getIntent().getExtras().getString("referday"));
            tv_refer_amount.setText(this.getIntent().getExtras().getString("referamount"));
            // jobcode is read with getStringExtra; moreshare() reads it from the Intent again
            // rather than from this view.
            tvJobCode.setText(getIntent().getStringExtra("jobcode"));
            user_name = sharedPreferences.getString(SharedPrefManagerLogin.USER_NAME, "");
            mobile = sharedPreferences.getString(SharedPrefManagerLogin.USER_MOBILE, "");
            // The stored amount is only logged and is not shown anywhere on this screen.
            referdata = sharedPreferences.getString(SharedPrefManagerLogin.USER_AMOUNT, "");
            Log.i("JOBDESC", "onCreate: "+referdata);
        } catch (Exception e) {

        }
        im_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickcount++;
                // The toast appears only on the first tap of this instance; both branches store
                // the current count as a string, e.g. "3" after three taps.
                if (clickcount == 1) {
                    editor.putString("click", "" + clickcount);
                    editor.commit();
                    Toast.makeText(getApplicationContext(),
                            "Button clicked first time!",
                            Toast.LENGTH_LONG).show();
                } else {
                    editor.putString("click", "" + clickcount);
                    editor.commit();
                }
                // The share chooser opens on every tap, not just the first.
                moreshare();


            }
        });


        bt_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(JobDestription.this, ReferActivity.class);
                startActivity(intent);
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every options item, including the toolbar's up button, opens JobList with request code
        // 0; returning true marks the item as handled.
        Intent inte = new Intent(getApplicationContext(), JobList.class);
        startActivityForResult(inte, 0);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        return true;

    }


    private void moreshare() {

        String userId = sharedPreferences.getString(SharedPrefManagerLogin.USER_ID, "");
        String utm_source = sharedPreferences.getString(SharedPrefManagerLogin.USER_NAME, "");
        // Spaces become hyphens so the name can sit in the link's query string, e.g. "Job Seeker"
        // becomes "Job-Seeker".
        String businessName = utm_source.replace(" ","-");
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // Designation, location, skill, salary and description come from the on-screen views. The
        // user id, the "jobcode" extra and the hyphenated name are appended as the link's user_id,
        // jc and source query values.
        String shareBodyText = "\nJOB ALERT \n" + "Designation: " + title.getText().toString() + "\n" +
                "Location: " + location.getText().toString() + "\n" +
                "Skill: " + skill.getText().toString() + "\n" +
                "Exp: " + exp1  + "\n" +
                "Salary: " + salary.getText().toString() + "\n" +
                "Description:  " + description.getText().toString() + "\n" +text+" "+
                businessName+","+mobile+"Or goto https://www.referral-portal.example/consultant/registration?user_id="+userId+
                "&&jc="+getIntent().getStringExtra("jobcode")+"&&source="+businessName.trim();
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
        sharingIntent.setType("text/plain");
        // createChooser makes the system show the app picker on every share, even when the user
        // has set a default app.
        startActivity(Intent.createChooser(sharingIntent, "Share"));

    }


}
