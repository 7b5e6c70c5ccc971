/*
 * Shows the signed-in user's profile, bank details, share count and referral count. onCreate first
 * fills the text fields from shared preferences. It then sends three separate Volley POSTs for the
 * stored user id: shodata gets profile and bank data plus the profile image, sendshare reports the
 * stored "click" value and gets the total share count, and ProcessReferList collects referred
 * names. The responses arrive after onCreate returns, so server values replace the stored ones as
 * they come in. Each request gets its own queue, which is stopped once that request finishes.
 */
package com.raltanex.activitys;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raltanex.Conatant;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.ReferCount;
import com.raltanex.jobseeker.model.ReferListDetails;
import com.raltanex.jobseeker.model.ReferLists;
import com.raltanex.jobseeker.model.RefreList;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ksbm.referpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyProfile extends AppCompatActivity {
    private static final String TAG = "MyProfile";
    TextView tv_name, tv_email, tv_mobile, tvShare, tvRefer, tv_AcholderName, tv_pan, tv_bank_name, tv_branch_name, tv_ifc_code;
    Button bt_refer;
    ArrayList<String> data;
    ArrayList<RefreList> arrayList;
    List<ReferListDetails> referListDetails;
    List<ReferCount> referCounts;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ImageView ivBack, ivProfile;
    /**
     * success and message are shared by all three response handlers; whichever response is handled
     * last leaves its values here.
     */
    String success;
    ReferLists referLists;
    String message, ids,baseNew,base;
    /**
     * Endpoint for shodata; the other two requests build their URLs locally.
     */
    String url = Conatant.base_url+"i_am"  ;
    int delay = 2000;

    Handler handler;
    ArrayList<String> arrMessages = new ArrayList<>();
    ArrayList<String> arrMesaage1 = new ArrayList<>();
    int position = 0;
int pos=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        tv_name = findViewById(R.id.tv_name);
        tv_email = findViewById(R.id.tv_email);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_AcholderName = findViewById(R.id.tv_AcholderName);
        tv_pan = findViewById(R.id.tv_pan);
        tv_bank_name = findViewById(R.id.tv_bank_name);
        tv_branch_name = findViewById(R.id.tv_branch_name);
        tv_ifc_code = findViewById(R.id.tv_ifc_code);
        bt_refer = findViewById(R.id.bt_refer);
        data = new ArrayList<>();
        tvShare = findViewById(R.id.tvShare);
        tvRefer = findViewById(R.id.tvRefer);
        arrayList = new ArrayList<>();
        ivBack = findViewById(R.id.ivBack);
        ivProfile = findViewById(R.id.ivProfile);

        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The three requests are only queued here; none of their handlers runs before onCreate
        // finishes, so the preference values set below are what shows first.
        shodata();

       // If the "click" key is absent, the request sends an empty referral_id.
       sendshare(sharedPreferences.getString("click",""));

        ProcessReferList();

        // Shows the stored value at once; a successful share response later replaces it with the
        // server count.
        tvShare.setText(sharedPreferences.getString("click",null));

         // Animates the referral count from 0 up to the stored "size" over one second. A missing
         // key gives null, and Integer.parseInt then throws NumberFormatException, as it does for
         // any non-numeric value; the catch leaves tvRefer as it was laid out.
         try {
            ValueAnimator animator = new ValueAnimator();
             animator.setObjectValues(0, Integer.parseInt(sharedPreferences.getString("size",null)));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    tvRefer.setText(String.valueOf(animator.getAnimatedValue()));
                }
            });
            animator.setDuration(1000);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Opens a new Home screen on top of the stack instead of finishing this one.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfile.this, Home.class);
                startActivity(intent);
            }
        });
        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfile.this, UpdateProfile.class);
                startActivity(intent);
            }
        });

        // Goes to the same place as the profile image: both open UpdateProfile.
        bt_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfile.this, UpdateProfile.class);
                startActivity(intent);
            }
        });
        // Reopens the same preference file; the values set below are only the starting display,
        // and shodata later replaces the bank fields.
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        tv_name.setText(sharedPreferences.getString(SharedPrefManagerLogin.USER_NAME, ""));
        tv_email.setText(sharedPreferences.getString(SharedPrefManagerLogin.USER_EMAIL, ""));
        tv_mobile.setText(sharedPreferences.getString(SharedPrefManagerLogin.USER_MOBILE, ""));
        tv_AcholderName.setText(sharedPreferences.getString(SharedPrefManagerLogin.ac_holder_name, ""));
        tv_pan.setText(sharedPreferences.getString(SharedPrefManagerLogin.pan, ""));
        tv_bank_name.setText(sharedPreferences.getString(SharedPrefManagerLogin.bank_name, ""));
        tv_branch_name.setText(sharedPreferences.getString(SharedPrefManagerLogin.ac_branch, ""));
        tv_ifc_code.setText(sharedPreferences.getString(SharedPrefManagerLogin.ac_ifsc, ""));
        // ids keeps the user id, but the requests read their own copy from preferences when they
        // build their parameters.
        ids = sharedPreferences.getString(SharedPrefManagerLogin.USER_ID, "");
    }

    /**
     * Posts the stored "user_id" to my_refer and appends each returned name to arrayList. A
     * response whose success field is not "200" adds nothing and shows nothing; malformed JSON or
     * a missing field shows the unexpected-response toast.
     */
    private void ProcessReferList() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = Conatant.base_url + "my_refer";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.i("RESPONSE_LIST", response);
                    JSONObject jsonObject = new JSONObject(response);
                 success = jsonObject.getString("success");
                    message = jsonObject.getString("message");
                    if (success.equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Names are appended to whatever arrayList already holds, so calling this
                        // again adds the same names a second time.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            arrayList.add(new RefreList(jsonObject1.getString("name")));
                        }
                        Log.i(TAG, "onResponse: "+arrayList.size());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MyProfile.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the screen keeps whatever it already shows.
                Log.i("RESPONSE_ERROR", error.getMessage() == null ? "no error" : error.getMessage());
                Log.i(TAG, "onErrorResponse: "+ error.getMessage());

            }
        }) {
            // Declares the form encoding used for the parameters returned by getParams.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                return headers;
            }

            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the body, so the user id is read at send
                // time, not when the request is created.
                params.put("user_id", sharedPreferences.getString("user_id", null));
                return params;
            }
        };

        // The queue belongs to this one request, so stopping it when the request finishes frees
        // its worker threads; requests on the other queues are unaffected.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
        // 20-second timeout with zero retries, so a slow server gets one attempt and then the
        // error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }



/**
 * Posts the stored "user_id" to the i_am endpoint and, on success "200", shows the returned bank
 * fields and profile image. Each entry in "data" overwrites the same views, so with several
 * entries the last one wins, and with none the preference values stay. Any parse or decoding
 * exception stops the loop at that point and shows the unexpected-response toast.
 */
public void shodata(){
    RequestQueue requestQueue = Volley.newRequestQueue(MyProfile.this);
    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {

                Log.i("RESPONSE_SignUp", response);
                JSONObject jsonObject = new JSONObject(response);
                success = jsonObject.getString("success");
                message = jsonObject.getString("message");


                if (success.equals("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for ( int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject1=jsonArray.getJSONObject(i);
                        base=jsonObject1.getString("img");
                        tv_AcholderName.setText(jsonObject1.getString("ac_holder_name"));
                         tv_bank_name.setText(jsonObject1.getString("bank_name"));
                        tv_ifc_code.setText(jsonObject1.getString("ac_ifsc"));
                        tv_pan.setText(jsonObject1.getString("pan"));
                        tv_branch_name.setText(jsonObject1.getString("ac_branch"));
                        // The "img" field holds Base64 text; invalid Base64 makes decode throw
                        // IllegalArgumentException, which the outer catch turns into the toast.
                        // BitmapFactory returns null when the bytes are not an image it can read.
                        byte[]decodedString=Base64.decode(jsonObject1.getString("img"), Base64.DEFAULT);

                        Bitmap bitmap= BitmapFactory.decodeByteArray(decodedString,0,decodedString.length);
                            // Glide scales the decoded bitmap to fill the ImageView and crops the
                            // overflow from the centre.
                            Glide.with(MyProfile.this)
                                    .load(bitmap)
                                    .centerCrop()
                                    .into(ivProfile);

                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(MyProfile.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
            }

        }
    }, new com.android.volley.Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.i("RESPONSE_ERROR", error.getMessage() == null ? "no error" : error.getMessage());

        }
    }) {
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            return headers;
        }

        @Nullable
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", sharedPreferences.getString("user_id", null));
            return params;
        }
    };

    requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
        @Override
        public void onRequestFinished(Request<String> request) {
            requestQueue.stop();
        }
    });
    requestQueue.add(stringRequest);
    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

}

        /**
         * Posts the user id and the given referral id to share_referal. On success "200" it shows
         * "my_total_share" and then counts it up from 0 over ten seconds. Only a success response
         * changes tvShare; error responses are logged, and parse failures are printed without a
         * message.
         */
        public void sendshare(String click) {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            String url = Conatant.base_url + "share_referal";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.i("RESPONSE_SHARE", response);
                        JSONObject jsonObject = new JSONObject(response);
                        success = jsonObject.getString("success");
                        message = jsonObject.getString("message");
                        if (success.equals("200")) {

                            // Set before the animator starts so the final number shows even if
                            // parsing below fails; when parsing works, the first animation frame
                            // resets the text to 0 and counts back up.
                            tvShare.setText(jsonObject.getString("my_total_share"));

                                ValueAnimator animator = new ValueAnimator();
                                // For example, "12" counts from 0 to 12 across 10 seconds; a
                                // non-numeric value throws NumberFormatException, which is caught
                                // below and leaves the text set above.
                                animator.setObjectValues(0, Integer.parseInt(jsonObject.getString("my_total_share")));
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                        tvShare.setText(String.valueOf(animator.getAnimatedValue()));
                                    }
                                });
                                animator.setDuration(10000);
                                animator.start();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("RESPONSE_ERROR", error.getMessage() == null ? "no error" : error.getMessage());

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    return headers;
                }

                @Nullable
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();

                    // Reads the user id under SharedPrefManagerLogin.USER_ID; an absent value is
                    // sent as an empty string.
                    params.put("user_id", sharedPreferences.getString(SharedPrefManagerLogin.USER_ID, ""));
                    params.put("referal_id", click);
                    return params;
                }
            };

            requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
                @Override
                public void onRequestFinished(Request<String> request) {
                    requestQueue.stop();
                }
            });
            requestQueue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        }

}
