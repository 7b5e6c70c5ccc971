/*
 * Builds the dashboard screen from several independent requests. onCreateView reads the saved
 * membership tier to choose badge images and a label, and makes the search bar open a separate
 * search activity. It then starts the category, slider, referral-total and job-total loads and
 * embeds an AllJobList fragment for the job list. Each request updates its own views from its own
 * callback, so they can finish in any order. The category load also writes category ids to shared
 * preferences, and onRefresh reloads only the categories.
 */
package com.raltanex.framents;

import static android.content.ContentValues.TAG;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltanex.Conatant;
import com.raltanex.NewJobSearch;
import com.raltanex.SliderAdapterExample;
import com.raltanex.jobseeker.adapters.HomeAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.Category;
import com.raltanex.jobseeker.model.CategoryDetails;
import com.raltanex.jobseeker.model.Datum;
import com.raltanex.jobseeker.model.PostList;
import com.raltanex.jobseeker.model.ReferCount;
import com.raltanex.jobseeker.model.ReferLists;
import com.raltanex.jobseeker.model.SliderPojo;
import com.raltanex.jobseeker.network.APIClient;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.Gson;
import com.ksbm.referpro.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.smarteist.autoimageslider.SliderView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHome extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recycler_view;
    private AdapterViewFlipper recyclerSlider;
    RecyclerView recycler_view1;
    List<CategoryDetails> categoryDetails;
    List<Datum> datumListL;
    RotateAnimation rotateAnimation;
    HomeAdapter homeAdapter;
    EditText etSearch;
    LinearLayout rlSearch;
    List<ReferCount> referCounts;
    ReferLists referLists;
    private GridLayoutManager lLayout;
    TextView Referalss;
    TextView tvJob;
    PostList postList;
    SliderView sliderViewl;
    private SliderLayout home_img_slider0;
    ArrayList<String> nameImg;
    SwipeRefreshLayout swipe_refresh_layout;
    String message;
    String success;
    List<SliderPojo> sliderPojos;
    int[] sliderImages = {R.drawable.shplsh, R.drawable.sifarish};
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashborad_fragment, container, false);
        sharedPreferences = getActivity().getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        recycler_view = view.findViewById(R.id.recycler_view);
        recyclerSlider = view.findViewById(R.id.recyclerSlider);
        etSearch = view.findViewById(R.id.etSearch);
        rlSearch = view.findViewById(R.id.rlSearch);
        Referalss = view.findViewById(R.id.Referalss);
        tvJob = view.findViewById(R.id.tvJob);
        home_img_slider0 = view.findViewById(R.id.home_img_slider0);
        sliderViewl=view.findViewById(R.id.imageSlider);

        ImageView memberIconFirst = view.findViewById(R.id.member_icon_first);
        ImageView memberIconSecond = view.findViewById(R.id.member_icon_second);
        TextView memberText = view.findViewById(R.id.member_text);

        // A missing key gives the empty string, which matches no tier below and leaves the
        // layout's default images.
        String memberIcon = sharedPreferences.getString("member_icon", "");

        // Matching ignores case, so "Gold" and "GOLD" both choose the gold drawable. Any value not
        // listed leaves both icons unchanged.
        if (memberIcon.equalsIgnoreCase("bronze")) {
            memberIconFirst.setImageResource(R.drawable.bronze);
            memberIconSecond.setImageResource(R.drawable.bronze);
        } else if (memberIcon.equalsIgnoreCase("diamond")) {
            memberIconFirst.setImageResource(R.drawable.diamond);
            memberIconSecond.setImageResource(R.drawable.diamond);
        } else if (memberIcon.equalsIgnoreCase("emarald")) {
            memberIconFirst.setImageResource(R.drawable.emarald);
            memberIconSecond.setImageResource(R.drawable.emarald);
        } else if (memberIcon.equalsIgnoreCase("gold")) {
            memberIconFirst.setImageResource(R.drawable.gold);
            memberIconSecond.setImageResource(R.drawable.gold);
        } else if (memberIcon.equalsIgnoreCase("platinum")) {
            memberIconFirst.setImageResource(R.drawable.platinum);
            memberIconSecond.setImageResource(R.drawable.platinum);
        } else if (memberIcon.equalsIgnoreCase("ruby")) {
            memberIconFirst.setImageResource(R.drawable.ruby);
            memberIconSecond.setImageResource(R.drawable.ruby);
        } else if (memberIcon.equalsIgnoreCase("silver")) {
            memberIconFirst.setImageResource(R.drawable.silver);
            memberIconSecond.setImageResource(R.drawable.silver);
        }

        // Builds the label from the stored value. For "gold.png", ".png" is dropped and "G" +
        // "old" gives "Gold Member"; "SILVER" gives "Silver Member". An empty value makes
        // substring throw, which is caught here, so the label keeps its layout text.
        try {
            String memberIconFinal = memberIcon.replace(".png", "");
            String first = memberIconFinal.substring(0, 1);
            String firstCap = first.toUpperCase();
            String rest = memberIconFinal.substring(1);
            String restSmall = rest.toLowerCase();
            memberIconFinal = firstCap + restSmall + " Member";
            memberText.setText(memberIconFinal);
        } catch (Exception e) {
            e.printStackTrace();
        }

  // Must exist before SliderData starts, because its callback appends image URLs to this list.
  nameImg = new ArrayList<>();
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens a separate activity instead of filtering on this screen.
                Intent intent = new Intent(getActivity(), NewJobSearch.class);
                startActivity(intent);

            }
        });

LinearLayoutManager llmC = new LinearLayoutManager(getActivity());
        llmC.setOrientation(LinearLayoutManager.HORIZONTAL);
        fetchCategory();
        SliderData();
        // Embeds the job list in frame_layout1 through the platform fragment manager. Each call to
        // onCreateView adds another AllJobList instance.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.frame_layout1, new AllJobList());
        ft.commit();

        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);

        getReferCount();

        getTotalJob();


        return view;

    }

    public void fetchCategory() {
        Call<Category> call = APIClient.getInstance().getCaterory();
        try {

            call.enqueue(new Callback<Category>() {
                @SuppressLint("WrongConstant")
                @Override
                public void onResponse(Call<Category> call, Response<Category> response) {
                    Log.d(TAG, "onResponse: " + new Gson().toJson(response.body()));
                    // Skips the response once the fragment is detached, because toasts and
                    // adapters need the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d(TAG, "onResponse1: " + response.body().getSuccess());
                    // getSuccess is compared with Boolean values: true fills the grid, and false
                    // shows "Not found data".
                    if (response.body().getSuccess().equals(true)) {

                        Category  categoryy=response.body();
                        categoryDetails = categoryy.getData();

                        // The loop variable shadows the list field. Each pass overwrites the same
                        // key, so only the last category's id stays stored.
                        for (CategoryDetails categoryDetails:categoryDetails){
                            editor.putString(SharedPrefManagerLogin.Category_id, categoryDetails.getBusinessCatagoryId());
                            editor.commit();
                        }

                        // Three columns: for example, seven categories fill rows of 3, 3 and 1.
                        lLayout = new GridLayoutManager(getActivity(), 3);

                        homeAdapter = new HomeAdapter(getActivity(),categoryDetails );
                        recycler_view.setAdapter(homeAdapter);
                        recycler_view.setHasFixedSize(true);
                        recycler_view.setLayoutManager(lLayout);



                    } else if (response.body().getSuccess().equals(false)) {
                        Toast.makeText(getActivity(), "Not found data", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getActivity(), getString(R.string.unexpected_response), Toast.LENGTH_SHORT);
                    }

                }

                @Override
                public void onFailure(Call<Category> call, Throwable t) {


                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * Only the category grid is reloaded here. The counters, the slider and the embedded job list
     * keep their current content.
     */
    @Override
    public void onRefresh() {
        fetchCategory();
    }

    public void getTotalJob(){

        Call<PostList> call = APIClient.getInstance().getToatal();

        call.enqueue(new Callback<PostList>() {
            @Override
            public void onResponse(Call<PostList> call, Response<PostList> response) {
                // A successful status is taken to carry a body with a data list. Each entry's
                // total must be a decimal integer string for parseInt.
                if(response.isSuccessful()){
                    postList = response.body();
                    datumListL = postList.getData();

                    // Every entry starts its own animator writing to tvJob, so with several
                    // entries the view shows whichever update ran last. With one entry of "250",
                    // the text counts from 0 to 250.
                    for (Datum datum:datumListL) {
                        ValueAnimator animator = new ValueAnimator();
                        animator.setObjectValues(0, Integer.parseInt(datum.getTotal()));
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                tvJob.setText(String.valueOf(animator.getAnimatedValue()));
                            }
                        });
                        // The duration is in milliseconds, so the count runs for ten seconds.
                        animator.setDuration(10000);
                        animator.start();
                    }
                }
            }

            @Override
            public void onFailure(Call<PostList> call, Throwable t) {

            }
        });
    }
    public void getReferCount(){

        Call<ReferLists> call = APIClient.getInstance().getRefers();

        call.enqueue(new Callback<ReferLists>() {
            @Override
            public void onResponse(Call<ReferLists> call, Response<ReferLists> response) {
                if(response.isSuccessful()){
                    referLists = response.body();
                    referCounts = referLists.getData();

                    // Counts the same way as the job total but writes to Referalss: a total of
                    // "40" counts from 0 to 40 over ten seconds. Several entries each drive this
                    // same view.
                    for (ReferCount referCount:referCounts) {
                        ValueAnimator animator = new ValueAnimator();
                        animator.setObjectValues(0, Integer.parseInt(referCount.getTotal()));
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                Referalss.setText(String.valueOf(animator.getAnimatedValue()));
                            }
                        });
                        animator.setDuration(10000);
                        animator.start();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReferLists> call, Throwable t) {

            }
        });
    }

    /**
     * Loads slider images with AsyncHttpClient instead of Retrofit, from the path appended to
     * Conatant.base_url, and passes the collected image URLs to the slider view.
     */
    private void SliderData() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(Conatant.base_url + "all_slider_ap", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    // called when response HTTP status is "200 OK"

                    Log.i("RESPONSE_Slider", " | " + new String(response));
                    ArrayList<Map<String, String>> dataMap = new ArrayList<Map<String, String>>();
                    try {
                        JSONObject jsonObject = new JSONObject(new String(response));
                        // success is read with getString, so both the JSON boolean true and the
                        // string "true" pass the check below.
                        success = jsonObject.getString("success");
                        if (success.equals("true")) {

                        JSONArray mJsonArray = jsonObject.getJSONArray("data");
                        // Each element's img value is appended to nameImg in server order. A
                        // missing slider_name or img throws JSONException, which the catch below
                        // logs, and the slider is then left without an adapter.
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                            HashMap<String, String> aMap = new HashMap<>();
                            aMap.put("slider_title", mJsonObject.getString("slider_name"));
                            aMap.put("slider_image", mJsonObject.getString("img"));
                            nameImg.add(mJsonObject.getString("img"));
                            dataMap.add(aMap);
                        }

                        // The adapter is created only after the loop, over the complete list of
                        // URLs.
                        SliderAdapterExample adapter = new SliderAdapterExample(getActivity(),nameImg);

                       sliderViewl.setSliderAdapter(adapter);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    Log.i("RESPONSE_PROGRESS", "" + bytesWritten);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    // Cancels every request on this client at the first retry, so a retry ends the
                    // load instead of repeating it.
                    client.cancelAllRequests(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                }
            });
        } catch (Exception e) {
        }
    }

}
