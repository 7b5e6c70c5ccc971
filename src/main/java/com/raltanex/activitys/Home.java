/*
 * Acts as the main screen after login, with a fragment container that starts on NewHome and a
 * navigation drawer. onCreate sets up the toolbar and drawer toggle. It fills the drawer header
 * with the stored name, mobile and membership tier, asks for storage permissions, then calls
 * shodata(). shodata() POSTs the stored user_id to the base URL plus "i_am" and puts the returned
 * Base64 image into the header. Drawer items either swap fragments in frame_layout with a back
 * stack entry or start other activities. Logout wipes the shared login preferences through the
 * same editor created in onCreate.
 */
package com.raltanex.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.raltanex.Conatant;
import com.raltanex.framents.NewHome;
import com.raltanex.framents.ReferFragment;
import com.raltanex.jobseeker.LoingActivity;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.utils.NetworkDetactor;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.ksbm.referpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    LinearLayout header;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts when the
     * returned code equals this value, 11.
     */
    int permissionCheck = 11;
    private View navHeader;
    TextView tv_email;
    /**
     * Created once in onCreate from the login preferences; logout uses it to clear every stored
     * key.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    @SuppressLint("ResourceAsColor")
    String ids, base;
    CircleImageView imageView;
    TextView tv_name;
    String success, message;
    boolean aBoolean = false;
    /**
     * Endpoint built once at construction from the shared base address plus "i_am".
     */
    String url = Conatant.base_url + "i_am";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_bord);

        Toolbar toolbar = findViewById(R.id.toolbar);
        header = findViewById(R.id.header);

        toolbar.setTitle("Home");
        toolbar.setTitleTextColor(getResources().getColor(R.color.home));

        setSupportActionBar(toolbar);
        // Opens the same named preferences file the login flow writes, so the user id, name,
        // mobile and tier stored there are visible here.
        sharedPreferences = getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // This is the framework android.app fragment manager, so NewHome and ReferFragment must be
        // android.app.Fragment subclasses to be placed here.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The first fragment is added without a back stack entry, so pressing back from it leaves
        // the activity instead of emptying the container.
        transaction.add(R.id.frame_layout, new NewHome());
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        transaction.commit();

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The drawer's first header view holds the name, contact line, avatar and tier widgets
        // looked up below.
        navHeader = navigationView.getHeaderView(0);
        tv_email = navHeader.findViewById(R.id.tv_email);
        tv_name = navHeader.findViewById(R.id.tv_name);
        imageView = navHeader.findViewById(R.id.imageView);
        // Any failure while reading the tier or setting its images is only printed, leaving the
        // layout's default icons and text.
        try {

            ImageView memberIconFirst = navHeader.findViewById(R.id.member_icon_first);
            ImageView memberIconSecond = navHeader.findViewById(R.id.member_icon_second);
            TextView memberText = navHeader.findViewById(R.id.member_text);
            // Defaults to "bronze" when no tier is stored; matching ignores case, so "Gold" picks
            // the gold drawable, and an unmatched value leaves both icons unchanged.
            String memberIcon = sharedPreferences.getString("member_icon", "bronze");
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

            // Strips a ".png" suffix for the label only: a stored "gold.png" shows "gold Member",
            // yet its icons stay unchanged because "gold.png" matched none of the names above.
            memberText.setText(memberIcon.replace(".png", "") + " Member");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The toggle links the toolbar's menu icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorPrimaryDark));

        navigationView.setNavigationItemSelectedListener(this);
        // The header shows the stored name and, in tv_email, the stored mobile number; missing
        // keys give empty strings.
        String userName = sharedPreferences.getString(SharedPrefManagerLogin.USER_NAME, "");
        String userMobile = sharedPreferences.getString(SharedPrefManagerLogin.USER_MOBILE, "");

        Log.d("EMAIL", "MSG" + sharedPreferences.getString(SharedPrefManagerLogin.USER_NAME, ""));

        // The permission prompt is only started here; shodata() below runs straight away and does
        // not wait for the user's answer.
        askPermission(Home.this, Home.this);

        tv_name.setText(userName);

        tv_email.setText(userMobile);

        shodata();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, UpdateProfile.class);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it fall
        // through to the default back behaviour.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dash_bord, menu);
        return true;
    }


    private void search(SearchView searchView) {
        // Submitting returns false so the SearchView's default handling runs; each text change
        // returns true and is treated as handled with no further action.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar menu item falls through to the superclass handler.

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        FragmentTransaction transaction = null;
        // The checks are separate ifs, but the ids differ, so at most one branch runs for a given
        // item.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // Fragment swaps replace the container's content and are added to the back stack, so
            // back returns to the previous fragment.
            transaction = getFragmentManager().beginTransaction();

            transaction.replace(R.id.frame_layout, new NewHome());
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        if (id == R.id.nav_home1) {
            transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, new ReferFragment());
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        if (id == R.id.nav_condition1) {
            Intent intent = new Intent(this, Teams.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        }

        if (id == R.id.nav_profile) {
            Intent intent1 = new Intent(this, MyProfile.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        }

        if (id == R.id.nav_condition) {
            Intent intent1 = new Intent(this, About.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        }

        if (id == R.id.nav_help) {
            Intent intent1 = new Intent(this, Help.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        }

        if (id == R.id.nav_faq) {
            Intent intent1 = new Intent(this, Faq.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
        }

        // Logout: NEW_TASK plus CLEAR_TASK start login in a fresh task so back cannot reach Home.
        // clear() and commit() wipe all keys in the login preferences synchronously, before login
        // starts.
        if (id == R.id.nav_logout) {
            Intent intent = new Intent(this, LoingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            editor.clear();
            editor.commit();
            startActivity(intent);
            finish();

        }
        // The drawer is closed for every selection, and returning true marks the tapped item as
        // selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Requests both storage permissions together unless both are already granted. With both
     * granted, it only logs, and only when NetworkDetactor reports a network.
     */
    public void askPermission(Context context, Activity activity) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            if (NetworkDetactor.isNetworkAvailable(context)) {
                Log.i("RESPONSE_PERMISSION", "ALL_GRANTED");

            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCheck);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // restart the screen when the storage permission was denied and can be asked again
        if (requestCode == permissionCheck && grantResults.length > 0) {
            // Only the first result, READ_EXTERNAL_STORAGE, is checked. A denial that may still be
            // asked again restarts Home, whose onCreate calls askPermission again, so the request
            // comes back; a denial for good, or one the platform makes itself, leaves Home as it is.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {

                Intent intent = new Intent(Home.this, Home.class);
                startActivity(intent);
                finish();


            }
        }

    }

    /**
     * POSTs the stored user_id to url. On "200" it decodes each entry's "img" into the header
     * avatar, so with several entries the last one is what remains shown.
     */
    public void shodata() {
        RequestQueue queue = Volley.newRequestQueue(Home.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.i("RESPONSE_SignUp", response);
                    JSONObject jObj = new JSONObject(response);
                    // A missing "success" or "message" key throws here, and the catch only prints
                    // the trace, leaving the avatar as it was.
                    success = jObj.getString("success");
                    message = jObj.getString("message");
                    if (success.equals("200")) {

                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject object = jsonArray.getJSONObject(i);
                            base = object.getString("img");

                            // the profile image arrives Base64-encoded
                            byte[] decodeString = Base64.decode(object.getString("img"), Base64.DEFAULT);
                            // BitmapFactory returns null when the bytes are not a decodable image,
                            // and setImageBitmap(null) then clears the avatar.
                            Bitmap decodeBitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                            imageView.setImageBitmap(decodeBitmap);


                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("RESPONSE_ERROR", error.getMessage() == null ? "no error" : error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Declares the form-urlencoded body type that matches the key-value pairs returned
                // by getParams.
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

                return params;

            }   @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Volley reads this when building the body; a missing user_id puts a null value
                // into the map.
                params.put("user_id", sharedPreferences.getString("user_id", null));


                return params;

            }
        };
        // Timeout of 20000 ms with 0 retries: one attempt, and after 20 seconds without reply the
        // error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                queue.stop();
            }
        });
        queue.add(stringRequest);

    }
}
