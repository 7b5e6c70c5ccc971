/*
 * Fetches status entries for the stored USER_ID and lists them in a RecyclerView under a toolbar
 * titled Job List, and reloads on pull-to-refresh. As in the refer list, a runnable posted during
 * onCreateView starts the first fetch only when the network check passes. fetchStatus uses only
 * the swipe spinner to show progress. In the response, the result flag, not the success field,
 * chooses between filling a new adapter and a "Data not Found" toast. The static statusDetails
 * list keeps the last data that loaded.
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltanex.jobseeker.adapters.StatusAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.StatusDetails;
import com.raltanex.jobseeker.model.Statuss;
import com.raltanex.jobseeker.network.APIClient;
import com.raltanex.jobseeker.utils.NetworkDetactor;
import com.google.gson.Gson;
import com.ksbm.referpro.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ProgressDialog progressDialog;

    RecyclerView recycler_view;
    StatusAdapter statusAdapter;
    /**
     * Static, so every instance of this fragment shares it; each response whose result is true
     * replaces it.
     */
    public static List<StatusDetails> statusDetails;
    String cat_id1;
    SwipeRefreshLayout swipe_refresh_layout;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This is the title of the host activity; the toolbar below gets its own title separately.
        getActivity().setTitle(" SettingFragment");
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        recycler_view = view.findViewById(R.id.recycler_view);
        progressDialog = new ProgressDialog(getActivity());
        // The toolbar comes from this fragment's own layout, so its title is separate from the
        // activity title set above.
        Toolbar toolbar = view.findViewById(R.id.myToolbar);
        toolbar.setTitle("Job List");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);

        sharedPreferences = getActivity().getSharedPreferences(SharedPrefManagerLogin.myprif,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        swipe_refresh_layout.setOnRefreshListener(this);
        // Deferred until the view is attached so the spinner can show; setRefreshing(true) does
        // not call onRefresh, so fetchStatus is called directly.
        swipe_refresh_layout.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          swipe_refresh_layout.setRefreshing(true);
                                          if (NetworkDetactor.isNetworkAvailable(getActivity())) {
                                              fetchStatus();
                                          } else {
                                              swipe_refresh_layout.setRefreshing(false);
                                              Toast.makeText(getActivity(), "No Internet Available", Toast.LENGTH_SHORT).show();
                                          }
                                      }
                                  }
        );


        return view;
    }

    public void fetchStatus() {

        // If no USER_ID is stored, an empty string is sent as the id.
        Call<Statuss> statusCall = APIClient.getInstance().getStatus(sharedPreferences.getString(SharedPrefManagerLogin.USER_ID, ""));
        swipe_refresh_layout.setRefreshing(true);
        statusCall.enqueue(new Callback<Statuss>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<Statuss> call, Response<Statuss> response) {
                swipe_refresh_layout.setRefreshing(false);
                Log.d("data", "msg" + new Gson().toJson(response.body()));
                // Retrofit gives a null body for non-2xx responses and empty bodies; the early
                // return stops before any field is read.
                if (response.body() == null) {
                    Toast.makeText(getActivity(), getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The success value is only logged; the branch below depends on getResult.
                Log.d("d", "msg" + response.body().getSuccess());
                Statuss status= response.body();
                // true replaces statusDetails and builds a new adapter over it, while false leaves
                // the current list on screen and only shows a toast.
                if (response.body().getResult().equals(true)) {
                    statusDetails = status.getData();
                    statusAdapter = new StatusAdapter(getActivity(), statusDetails);
                    recycler_view.setAdapter(statusAdapter);
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                }else if (response.body().getResult().equals(false)) {
                        Toast.makeText(getActivity(), "Data not Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Statuss> call, Throwable t) {
                swipe_refresh_layout.setRefreshing(false);
                // Every failure, including a response that cannot be parsed, is reported with this
                // same no-internet message.
                Toast.makeText(getActivity(), "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Called by the pull gesture; unlike the first load, it skips the network check.
        fetchStatus();
    }
}
