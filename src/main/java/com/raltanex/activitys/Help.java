/*
 * Sends a support request to the server and moves the user on once it is accepted. The submit
 * button calls support(), which reads the name, subject and description fields and the stored user
 * id, email and mobile. It posts them as form fields to the base URL plus "support". The reply's
 * "success" code picks between returning to Home, an error toast and a fallback toast. The other
 * buttons only open SupportTicketActivity or go back.
 */
package com.raltanex.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltanex.Conatant;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ksbm.referpro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Help extends AppCompatActivity {
    EditText name,subject,description;
    Button btnSubmit;
    private Button btnSuport;
    /**
     * Opened in onCreate from the login preferences file; getParams reads user_id, user_email and
     * user_mobile from it when the request body is built.
     */
    SharedPreferences sharedPreferences;
    /**
     * Shared base address; support() appends "support" to it to form the endpoint.
     */
    String url= Conatant.base_url;
    ImageView ivBack;
    /**
     * Holds the last reply's "success" code as a string, overwritten on every response.
     */
    String success;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        name=findViewById(R.id.name);
        subject=findViewById(R.id.subject);
        description=findViewById(R.id.description);
        btnSubmit=findViewById(R.id.btnSubmit);
        btnSuport=findViewById(R.id.btnSuport);
        ivBack=findViewById(R.id.ivBack);
        sharedPreferences=getSharedPreferences(SharedPrefManagerLogin.myprif,MODE_PRIVATE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                support();
            }
        });

        btnSuport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Help.this,SupportTicketActivity.class);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Creates a fresh RequestQueue and request on every call, so each tap of the submit button
     * queues its own independent POST; the queue stops once its request has finished.
     */
    private void support() {
        RequestQueue queue= Volley.newRequestQueue(Help.this);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url+"support", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE_SUPPORT",response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A non-JSON body or a missing "success" key throws here and lands in the
                    // catch below, which shows the unexpected-response toast.
                    success=jsonObject.getString("success");
                    // Compared as strings: "200" shows a centred confirmation and opens Home,
                    // "500" shows an error toast, and any other code shows the fallback toast.
                    if (success.equals("200")){
                        Toast toast = Toast.makeText(Help.this,"Your request has been sent", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Home is started without finishing this screen, so Help stays beneath it
                        // on the back stack.
                        Intent intent=new Intent(Help.this,Home.class);
                        startActivity(intent);

                    }else if (success.equals("500")){
                        Toast.makeText(Help.this,"Something Went Wrong",Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(Help.this,"hello",Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    Toast.makeText(Help.this,getString(R.string.unexpected_response),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are only logged; getMessage() can be null, so a
                // placeholder keeps Log.i from receiving a null message.
                Log.i("RESPONSE_HELP_EXE", error.getMessage() == null?"error":error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                // Volley calls getParams when it builds the body, so field text and stored values
                // are read at send time, not when support() ran; referal_id is always sent as
                // "100".
                params.put("user_id",sharedPreferences.getString("user_id",null));
                params.put("email",sharedPreferences.getString("user_email",null));
                params.put("name",name.getText().toString());
                params.put("mobile",sharedPreferences.getString("user_mobile",null));
                params.put("query",description.getText().toString());
                params.put("referal_id","100");
                params.put("subject",subject.getText().toString());
                return params;
            }
        };
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                queue.stop();
            }
        });
        queue.add(stringRequest);
    }
}
