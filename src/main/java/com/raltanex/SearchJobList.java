/*
 * Shows the details of one job received as intent extras and lets the user share or refer it.
 * onCreate copies the extras into text views and reads the user's name and mobile from shared
 * preferences; moreshare later builds the share message from what those views display plus those
 * two values. The share icon also records a running tap count, the refer button opens
 * ReferActivity, and any options item opens Home.
 */
package com.raltanex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.activitys.Home;
import com.raltanex.jobseeker.adapters.SubCatAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.SubCategoryDetails;
import com.ksbm.referpro.R;

import java.util.List;

public class SearchJobList extends AppCompatActivity {

    RecyclerView recycler_view;
    public static List<SubCategoryDetails> subCategoryDetails;
    String catId,mobile;
    TextView im_share,tv_refer_day,tv_refer_amount;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    SubCatAdapter jobAdapter;
    TextView bt_refer,location,tvJobCode;
    TextView description,title,skill,exp,salary;
    /**
     * Counts share taps for this activity instance only; it starts at 0 each time the screen is
     * created.
     */
    int clickcount=0;

    String user_name;
    /**
     * Closing line of the share text, followed by the user's name and mobile.
     */
    String text ="If Interested please Contact" ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_job_list);
        recycler_view=findViewById(R.id.recycler_view);

        // The job id sent under "category" by NewJobSearch.
        catId = getIntent().getStringExtra("category");
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        description=findViewById(R.id.description);
        location=findViewById(R.id.location);
        skill=findViewById(R.id.skill);
        exp=findViewById(R.id.exp);
        salary=findViewById(R.id.salary);
        im_share = findViewById(R.id.im_share);
        title= findViewById(R.id.title);
        tvJobCode=findViewById(R.id.tvJobCode);
        tv_refer_day=findViewById(R.id.tv_day);
        tv_refer_amount=findViewById(R.id.tv_referamount);
        bt_refer=findViewById(R.id.bt_refer);


        im_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches store the same running count as a string, so after three taps
                // "click" holds "3"; commit writes it before the chooser opens.
                clickcount++;
                if(clickcount==1){
                    editor.putString("click",""+clickcount);
                    editor.commit();
                }
                else{
                    editor.putString("click",""+clickcount);
                    editor.commit();
                }
                moreshare();
            }
        });

        bt_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchJobList.this, ReferActivity.class));
            }
        });
        // Each view shows the extra with the matching key set by NewJobSearch's row click.
        description.setText(getIntent().getStringExtra("description")) ;
        location.setText(getIntent().getStringExtra("location")) ;
        exp.setText(getIntent().getStringExtra("exp")) ;
        tv_refer_day.setText(getIntent().getStringExtra("day")) ;
        tv_refer_amount.setText(getIntent().getStringExtra("referamount")) ;
        title.setText(getIntent().getStringExtra("title")) ;
        skill.setText(getIntent().getStringExtra("skill")) ;
        salary.setText(getIntent().getStringExtra("salary")) ;
        tvJobCode.setText(getIntent().getStringExtra("jobcode")) ;

        // Both default to empty strings when absent, leaving the share text ending in " ,".
        user_name =sharedPreferences.getString(SharedPrefManagerLogin.USER_NAME,"");
        mobile = sharedPreferences.getString(SharedPrefManagerLogin.USER_MOBILE,"");



    }


    /**
     * Every menu item, including the toolbar's up button, opens Home with a slide animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivityForResult(new Intent(getApplicationContext(),Home.class),0);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        return true;
    }

    /**
     * Builds a plain-text job alert from the views' current text and offers it through the system
     * share chooser.
     */
    private void moreshare() {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT,"\n"+
                "JOB ALERT "+"\n"+
                "Designation: "+title.getText().toString()+"\n"+
                "Location: "+location.getText().toString()+"\n"+
                "Skill: "+skill.getText().toString()+"\n"+
                "Exp: "+exp.getText().toString()+"\n"+
                "Salary: "+salary.getText().toString()+"\n"+
                "Description: "+ " "+description.getText().toString()+"\n"
                +text+" "+user_name +"," +mobile);
        i.setType("text/plain");
        // The chooser is shown even when a default app for text/plain is set.
        startActivity(Intent.createChooser(i, "Share"));
    }




}
