/*
 * Shows the hiring progress of one referral and lets the user ask to redeem it. onCreate reads the
 * "referalid" intent extra and posts it to the progress endpoint; the response fills stepCounts
 * and the static status list and attaches an adapter that draws one row per step. When a bound
 * row's status is "Joined", the redeem controls appear and two more requests run: one fetches the
 * redeem message into msg1, and the other checks a redeem date and fetches that message again once
 * the date has passed. Tapping tvRedim posts the redeem request, which on success returns to Home.
 * Each Volley call builds its own queue and stops it once its request finishes.
 */
package com.raltanex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.activitys.Home;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.Reedeem;
import com.raltanex.jobseeker.model.ReedeemDetails;
import com.raltanex.jobseeker.model.StepCount;
import com.raltanex.jobseeker.network.APIClient;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.ksbm.referpro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class StepsOfCandidates extends AppCompatActivity {

    RecyclerView recView;
    TextView msg1;
    ArrayList<String> date;
    /**
     * Rows for the adapter; the progress response appends to it and it is never cleared.
     */
    ArrayList<StepCount> stepCounts;
    /**
     * Every Volley response below replaces this with an empty list, but only the progress response
     * fills it.
     */
    public static ArrayList<String> status;
    /**
     * Step tint resources indexed by row position; there are five, so rows past the fifth keep
     * their default tint (see onBindViewHolder).
     */
    public static int [] color={R.color.colorBlack ,R.color.green ,R.color.low_priority,R.color.intercom_color,R.color.links};
    ImageView ivBack;
    String msg;
    TextView tvRedim;
    String refId;
    SharedPreferences sharedPreferences;
    String success,data;
    int successCode;
    TextView tvNote;
    String message;
    String reedeem_id;
    String dates;
    LinearLayout li;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_of_candidates);
        recView=findViewById(R.id.recView);
        msg1=findViewById(R.id.tv_meg);
        date=new ArrayList<>();
        stepCounts=new ArrayList<>();
        ivBack=findViewById(R.id.ivBack);
        tvRedim=findViewById(R.id.tvRedim);
        tvNote=findViewById(R.id.tvNote);
        li=findViewById(R.id.li);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recView.setLayoutManager(new LinearLayoutManager(StepsOfCandidates.this));
        // The request is asynchronous and Volley delivers its response on the main thread after
        // onCreate returns, so sharedPreferences and refId, set just below, are ready before the
        // adapter binds and reads refId.
        getsteps(getIntent().getStringExtra("referalid"));
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        refId=getIntent().getStringExtra("referalid");
        tvRedim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // li becomes visible as soon as the request is queued, before any reply arrives.
                getRedeem(getIntent().getStringExtra("referalid"));
                li.setVisibility(View.VISIBLE);

            }
        });


    }

    /**
     * Posts referal_id to referal_progress_bar and expects JSON with "success", "message" and a
     * "data" array of objects that each hold "status" and "date".
     */
    private void getsteps(String id) {

        StringRequest stringRequest=new StringRequest(Request.Method.POST, Conatant.base_url+"referal_progress_bar", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE_PROS",response);
                status=new ArrayList<>();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    success=jsonObject.getString("success");

                    message=jsonObject.getString("message");
                    // success is read as a string, so both a numeric 200 and the string "200"
                    // match; any other code leaves the list empty and sets no adapter.
                    if (success.equals("200")){

                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            stepCounts.add(new StepCount(jsonObject1.getString("status"),jsonObject1.getString("date")));
                            status.add(jsonObject1.getString("status"));
                        }

                            // The adapter is attached only after all rows are parsed. A JSON error
                            // in any row skips this and shows the unexpected-response toast,
                            // though rows parsed before it stay in stepCounts.
                            recView.setAdapter(new StepsAdapterList());




                    }
                } catch (Exception e) {
                    Toast.makeText(StepsOfCandidates.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged, and the screen stays empty.
                Log.i("RESPONSE_ERROR",error.getMessage()==null?"error":error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("referal_id", id);
                return params;
            }
        };
        // A fresh queue is made for each call; the finished listener stops it after this single
        // request, whether it succeeded or failed.
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }



    /**
     * Posts referal_id and the stored user_id to make_redeem. Here "success" is read with getInt,
     * so a non-numeric value falls to the catch.
     */
    private void getRedeem(String id) {

        StringRequest stringRequest=new StringRequest(Request.Method.POST, Conatant.base_url+"make_redeem", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE_PRO",response);
                status=new ArrayList<>();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    successCode=jsonObject.getInt("success");
                    message=jsonObject.getString("message");
                    // 200 sends the user to Home and 500 means the redeem date has not been
                    // reached; any other code gives no feedback.
                    if (successCode == 200){
                        Toast.makeText(StepsOfCandidates.this, "Request has been sent", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(StepsOfCandidates.this,Home.class);
                        startActivity(intent);

                    }else if(successCode == 500){
                        Toast.makeText(StepsOfCandidates.this, "Trying to reedeem before date", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    Toast.makeText(StepsOfCandidates.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("RESPONSE_ERROR",error.getMessage()==null?"error":error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("referal_id", id);
                // user_id comes from the login preferences, and it is null if it was never stored.
                params.put("user_id", sharedPreferences.getString("user_id",null));

                return params;
            }
        };
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the Retrofit client for the redeem details of refId and writes them into msg1.
     */
    public void getReedeemMSg(){

        Call<Reedeem> getRedim=APIClient.getInstance().getReedeem(refId);
        getRedim.enqueue(new Callback<Reedeem>() {
            @Override
            public void onResponse(Call<Reedeem> call, retrofit2.Response<Reedeem> response) {

                Log.i("MSG","onResponse: "+new Gson().toJson(response.body()));

                try {
                    // Retrofit does not count a 500 as successful, so it is let through explicitly
                    // to show the not-found toast.
                    if (response.isSuccessful() || response.code()==500){
                        if (response.code()==200){
                            List<ReedeemDetails> data=response.body().getData();

                            // Each detail overwrites msg1, so the last entry in the list is the
                            // one shown; an empty list leaves the text unchanged.
                            for (ReedeemDetails details:data){
                                msg1.setText(details.getMsg());

                            }
                        }else if (response.code()==500){
                            Toast.makeText(StepsOfCandidates.this,"Data not found",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // A missing body makes getData() throw, and the exception is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Reedeem> call, Throwable t) {

            }
        });
    }

    /**
     * Posts referal_id to redeem_validater, whose "data" must be a yyyy-MM-dd date.
     */
    public void getReedemVailid(String id) {

        StringRequest stringRequest=new StringRequest(Request.Method.POST, Conatant.base_url+"redeem_validater", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE_VALID",response);
                status=new ArrayList<>();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    success=jsonObject.getString("success");
                    data=jsonObject.getString("data");
                  // ConvertToDate gives midnight at the start of that day in the device time zone,
                  // so the message is fetched from that moment on. For a value naming tomorrow,
                  // date.getTime() still lies ahead of now and the branch is skipped.
                  Date date= ConvertToDate(data);

                    if (System.currentTimeMillis() > date.getTime() ){
                        getReedeemMSg();
                    }

                } catch (Exception e) {

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("RESPONSE_ERROR",error.getMessage()==null?"error":error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return new HashMap<>();
            }
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("referal_id", id);

                return params;
            }
        };
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * One row per StepCount; the row's position also picks its tint.
     */
    private class StepsAdapterList extends RecyclerView.Adapter<StepsAdapterList.HolderView>{

        @NonNull
        @Override
        public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HolderView(LayoutInflater.from(StepsOfCandidates.this).inflate(R.layout.item_steps,parent,false));
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull HolderView holder, int position) {
            // The heading shows the step status and the description shows its date, both as the
            // server sent them.
            holder.tvHeading1.setText(stepCounts.get(position).getStatus());
            holder.tvDesc1.setText(stepCounts.get(position).getDate());
            try {

                // color[position] throws for position 5 and up; the catch keeps the row without a
                // tint instead of failing the bind.
                holder.viewStatus.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(color[position])));
            } catch (Exception e) {
                e.printStackTrace();
                             }
            // Matches "Joined" in any letter case. This runs on every bind of that row, so
            // scrolling it back into view repeats both requests.
            if (stepCounts.get(position).getStatus().equalsIgnoreCase("Joined")){
                tvRedim.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.VISIBLE);
                msg1.setVisibility(View.VISIBLE);
                getReedeemMSg();
                getReedemVailid(refId);

            }



        }

        @Override
        public int getItemCount() { return stepCounts.size(); }

        public class HolderView extends RecyclerView.ViewHolder {

            View viewStatus;
            TextView tvRedim;
            TextView tvDesc1;
            TextView tvHeading1;
            public HolderView(@NonNull View itemView) {
                super(itemView);
                tvDesc1 = itemView.findViewById(R.id.tvDesc1);
                tvHeading1 = itemView.findViewById(R.id.tvHeading1);
                viewStatus=itemView.findViewById(R.id.viewStatus);
            }
        }
    }
    /**
     * Parses yyyy-MM-dd in the default time zone. On a ParseException it returns the current time,
     * since convertedDate starts as new Date().
     */
    private Date ConvertToDate(String dateString){
        Date convertedDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            convertedDate = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }
}
