/*
 * Lists the user's referrals. onCreate checks connectivity and, if online, calls ProcessReferList.
 * That method shows a blocking progress dialog, asks the Retrofit client for the list for the
 * stored user id, and hides the dialog when the callback arrives. On success code 200 the list
 * goes into a MyReferAdapter; 500 and other codes only show a toast.
 */
package com.raltanex.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.adapters.MyReferAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.ReferList;
import com.raltanex.jobseeker.model.ReferListDetails;
import com.raltanex.jobseeker.network.APIClient;
import com.raltanex.jobseeker.utils.NetworkDetactor;
import com.google.gson.Gson;
import com.ksbm.referpro.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReferJob extends AppCompatActivity {
    ProgressDialog progressDialog;
    List<ReferListDetails> referListDetails;
    RecyclerView recyclerView;
    /**
     * This is the platform Toolbar, not the AppCompat one, and it is never installed as the action
     * bar; only its title is set.
     */
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * The platform Toolbar exists from LOLLIPOP on, which this annotation on onCreate reflects.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refer_job);
        recyclerView=findViewById(R.id.recycler_view);
        progressDialog=new ProgressDialog(this);
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Referral List");

        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        sharedPreferences=getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // When offline at launch, nothing is requested and no later retry happens, so the list
        // stays empty.
        if (NetworkDetactor.isNetworkAvailable(getApplicationContext())){
            ProcessReferList();
        }else {
            Toast.makeText(this, "No Internet Available", Toast.LENGTH_SHORT).show();
        }

    }
    public void ProcessReferList() {
        showpDialog();
        // If the user id is absent, an empty string is sent.
        Call<ReferList> referListCall=APIClient.getInstance().processReferList(sharedPreferences.getString(SharedPrefManagerLogin.USER_ID,""));
        referListCall.enqueue(new Callback<ReferList>() {
            @Override
            public void onResponse(Call<ReferList> call, Response<ReferList> response) {
                // The dialog is dismissed before any branch, so it closes on every response,
                // including one with an empty body.
                hidepDialog();
                Log.d("test111","msg"+new Gson().toJson(response.body()));
                if (response.body() == null) {
                    Toast.makeText(MyReferJob.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a code equal to 200 fills the list and only 500 shows the server's own
                // message; any other code gets the generic unexpected-response text.
                if (response.body().getSuccess().equals(200)){
                    ReferList list=response.body();
                    referListDetails=list.getData();
                    MyReferAdapter adapter=new MyReferAdapter(referListDetails,MyReferJob.this);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
                    Toast.makeText(MyReferJob.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }else if (response.body().getSuccess().equals(500)){
                    Toast.makeText(MyReferJob.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(MyReferJob.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReferList> call, Throwable throwable) {
                // Any transport failure, including a timeout, shows the no-internet text and
                // leaves the list as it was.
                hidepDialog();
                Toast.makeText(MyReferJob.this, "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * The isShowing checks mean a second show or hide call does nothing.
     */
    private void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();

    }

    private void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
