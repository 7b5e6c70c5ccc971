/*
 * Loads the list of refer entries for the stored USER_ID from the server and shows it in a
 * RecyclerView, and reloads it on pull-to-refresh. When the view is created, a posted runnable
 * starts the first load, but only if the network check passes; otherwise it stops the spinner and
 * shows a toast. ProcessReferList shows a non-cancelable progress dialog and the refresh spinner,
 * and both Retrofit callbacks clear them before doing anything else. A success code of 200
 * replaces the static referListDetails list and builds a new adapter, and search text changes go
 * to that adapter's filter.
 */
package com.raltanex.framents;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

public class ReferFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    RecyclerView recyclerView;
    SearchView searchView;
    ProgressDialog progressDialog;
    MyReferAdapter myReferAdapter;

    /**
     * Static, so the last loaded list is shared by every instance of this fragment and outlives
     * its view; each load with code 200 replaces it.
     */
    public static List<ReferListDetails> referListDetails;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private SwipeRefreshLayout swipeRefreshLayout;


    public ReferFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_refer, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);

        // Built again each time the view is created; because it is not cancelable, the user is
        // blocked until hidepDialog dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        getActivity().setTitle("ReferList ");

        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        sharedPreferences = getActivity().getSharedPreferences(SharedPrefManagerLogin.myprif,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting waits until the layout is attached so the spinner can be drawn. Calling
        // setRefreshing(true) does not call onRefresh, so the load is started here directly.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        if (NetworkDetactor.isNetworkAvailable(getActivity())) {
                                            ProcessReferList();

                                        }else {
                                            swipeRefreshLayout.setRefreshing(false);
                                            Toast.makeText(getActivity(),"No Internet Available",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
        );



        return view;
    }



    public void ProcessReferList(){
        showpDialog();
        Call<ReferList> call = APIClient.getInstance().processReferList(
                sharedPreferences.getString(SharedPrefManagerLogin.USER_ID,""));
        // Also set here so a load started by pull-to-refresh and the first load look the same.
        swipeRefreshLayout.setRefreshing(true);
        call.enqueue(new Callback<ReferList>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<ReferList> call, Response<ReferList> response) {
                swipeRefreshLayout.setRefreshing(false);
                hidepDialog();

                Log.d("test111","msg"+new Gson().toJson(response.body()));

                try{
                    // The success code picks the branch: 200 shows the list and the server
                    // message, 500 shows only the server message, and any other value shows the
                    // generic unexpected_response text. A null body or a null success field throws
                    // at this line, and the catch turns that into the same generic toast.
                    if (response.body().getSuccess().equals(200)){
                        referListDetails = response.body().getData();
                        // Each load creates a new adapter, so any filter applied to the previous
                        // adapter is lost.
                        myReferAdapter = new MyReferAdapter(referListDetails, getActivity());
                        Log.i("RESPONSE_LIST", "onResponse: "+referListDetails.size());
                        recyclerView.setAdapter(myReferAdapter);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();

                    }else if (response.body().getSuccess().equals(500)){
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(),getString(R.string.unexpected_response),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(getActivity(),getString(R.string.unexpected_response),Toast.LENGTH_SHORT).show();
                }




            }

            @Override
            public void onFailure(Call<ReferList> call, Throwable t) {
                // release the non-cancelable dialog so the screen does not stay blocked
                swipeRefreshLayout.setRefreshing(false);
                hidepDialog();
            }
        });

    }

    /**
     * The isShowing check makes a second call a no-op, so a refresh started while the dialog is up
     * does not show it twice.
     */
    private void showpDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Likewise a no-op if the dialog is already gone, so both callbacks can call it without
     * checking first.
     */
    private void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters the adapter built by the most recent load that returned code 200.
        myReferAdapter.filter(newText);
        return false;
    }

    @Override
    public void onRefresh() {
        // Called by the pull gesture; it reloads without the network check done before the first
        // load, so a failed request ends in onFailure.
        ProcessReferList();
    }
}
