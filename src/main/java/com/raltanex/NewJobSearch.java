/*
 * Runs a job search screen: onCreate wires the search field, the close icon and the result list,
 * then fires one search straight away with whatever text the field holds. searchActivity posts
 * that text to the search_job endpoint through a new Volley queue, and on a "200" code it rebuilds
 * activitySearches from the "data" array and attaches a new JobListAda. JobListAda reads the outer
 * activitySearches field on every bind and count, so replacing that field changes what the list
 * shows next. Tapping a row passes the job's fields to SearchJobList as intent extras and first
 * saves its id, amount and refer day in shared preferences.
 */
package com.raltanex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.adapters.JobSearchListAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.ActivitySearch;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ksbm.referpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewJobSearch extends AppCompatActivity {
    EditText etSearch;
    RecyclerView recyclerView;
    /**
     * Shared between the text watcher, the response handler and JobListAda; it is replaced with a
     * new list, never cleared in place.
     */
    ArrayList<ActivitySearch> activitySearches = new ArrayList<>();
    JobSearchListAdapter jobSearchListAdapter;
    /**
     * Hold the last response's "success" and "message" strings; only success is checked.
     */
    String success,message;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    ImageView ivCloseSearch,ivClearText;
    private static final String TAG = "NewJobSearch";

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_job_search);
        etSearch=findViewById(R.id.etSearch);
        recyclerView=findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(NewJobSearch.this));
        // Opens the preferences file named by SharedPrefManagerLogin.myprif in private mode; row
        // clicks write through this editor.
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ivCloseSearch=findViewById(R.id.ivCloseSearch);
        ivCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action with non-empty text starts a request;
                // returning true consumes it, while other actions or empty text return false and
                // get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().equals("")){

                        recyclerView.invalidate();
                        recyclerView.setAdapter(jobSearchListAdapter);
                        // The field text is read in getParams when Volley builds the body, not at
                        // this call.
                        searchActivity();
                        return true;
                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                recyclerView.invalidate();
                // Every edit swaps in a new empty list that the current adapter will read on its
                // next bind or count.
                activitySearches=new ArrayList<>();
                if(etSearch.getText().toString().equals("")){


                }
                else {

                }
                // A new layout manager is set after each edit; the scroll listener and adapter
                // stay attached.
                recyclerView.setLayoutManager(new LinearLayoutManager(NewJobSearch.this));
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }
        });
        // The first request goes out on open, so results appear before any search is typed.
        searchActivity();
    }
    /**
     * Posts the search text as the "search" form field to Conatant.base_url plus "search_job"; the
     * response and error callbacks run on the main thread.
     */
    private void searchActivity(){
        StringRequest request = new StringRequest(Request.Method.POST, Conatant.base_url+"search_job", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE_SEARCH", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    success=obj.getString("success");
                    message=obj.getString("message");
                    // Any other code leaves the list and adapter unchanged and shows nothing.
                    if (success.equals("200")){
                        activitySearches=new ArrayList<>();
                        JSONArray jobs = obj.getJSONArray("data");
                        // A missing key in any job throws, skipping setAdapter below, so that
                        // response shows no results and the toast appears instead.
                        for (int i = 0; i < jobs.length(); i++) {
                            JSONObject job = jobs.getJSONObject(i);
                            ActivitySearch searchJobModel = new ActivitySearch(
                                    job.getString("title"),
                                    job.getString("location"),
                                    job.getString("referal_amount"),
                                    job.getString("job_id"),
                                    job.getString("refereral_day"),
                                    job.getString("exp"),
                                    job.getString("description"),
                                    job.getString("salary"),
                                    job.getString("skill"),
                                    job.getString("job_code")
                            );
                            activitySearches.add(searchJobModel);
                            Log.i(TAG, "onResponse: "+job.getString("title"));
                        }
                        // A new adapter per successful response makes the list rebind from the new
                        // activitySearches.
                        recyclerView.setAdapter(new JobListAda());
                        Log.i(TAG, "onResponse: "+activitySearches.size());
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON or a missing "success", "message", "data" or job
                    // field.
                    Toast.makeText(NewJobSearch.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Network and server errors are only logged, falling back to "error" when the
                // message is null.
                Log.i("RESPONSE_SEARCH_EXE", error.getMessage() == null ? "error" : error.getMessage());

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("search",etSearch.getText().toString());
                return map;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // No extra headers are sent beyond Volley's defaults.
                return map;
            }


        };
        // Each search builds its own queue; the finished listener stops it once this single
        // request completes, so its worker threads do not linger.
        RequestQueue requestQueue = Volley.newRequestQueue(NewJobSearch.this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(request);
    }
    /**
     * Binds activitySearches rows to subcat_list cards; position indexes the outer list directly.
     */
    private class JobListAda extends RecyclerView.Adapter<JobListAda.HolderView> {
        @NonNull
        @Override
        public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HolderView(LayoutInflater.from(NewJobSearch.this).inflate(R.layout.subcat_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HolderView holder, int position) {
            holder.tv_location.setText(activitySearches.get(position).getLocation());
            holder.tv_taital.setText(activitySearches.get(position).getTitle());
            holder.tv_referamount.setText(activitySearches.get(position).getPrice());
            // The lock button in the shared row layout is hidden for search results.
            holder.IsItLocked.setVisibility(View.GONE);
            holder.card_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(NewJobSearch.this,SearchJobList.class);
                    // The job id travels under "category", which SearchJobList reads as catId.
                    i.putExtra("category",activitySearches.get(position).getJob_id());
                    i.putExtra("title",activitySearches.get(position).getTitle());
                    i.putExtra("exp",activitySearches.get(position).getExp());
                    i.putExtra("description",activitySearches.get(position).getDescription());
                    i.putExtra("location",activitySearches.get(position).getLocation());
                    i.putExtra("referamount",activitySearches.get(position).getPrice());
                    i.putExtra("day",activitySearches.get(position).getReferDay());
                    i.putExtra("salary",activitySearches.get(position).getSalary());
                    i.putExtra("skill",activitySearches.get(position).getSkill());
                    i.putExtra("jobcode",activitySearches.get(position).getJobcode());
                    editor.putString(SharedPrefManagerLogin.Job_id,activitySearches.get(position).getJob_id());
                    editor.putString(SharedPrefManagerLogin.USER_AMOUNT,activitySearches.get(position).getPrice());
                    editor.putString(SharedPrefManagerLogin.USER_DAY,activitySearches.get(position).getReferDay());
                    // commit writes synchronously, so the saved job id, amount and day are in
                    // place before the next screen starts.
                    editor.commit();
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return activitySearches.size();
        }

        public class HolderView extends RecyclerView.ViewHolder {
            TextView tv_taital, tv_location, tv_referamount;
            CardView card_view1;
            Button IsItLocked;
            public HolderView(@NonNull View itemView) {
                super(itemView);
                tv_taital = itemView.findViewById(R.id.tv_taital);
                tv_location = itemView.findViewById(R.id.tv_location);
                tv_referamount = itemView.findViewById(R.id.tv_referamount);
                IsItLocked = itemView.findViewById(R.id.IsItLocked);
                card_view1 = itemView.findViewById(R.id.card_view1);


            }
        }
    }
}
