/*
 * Shows the name, email and mobile number stored in the SharedPreferences file named by
 * SharedPrefManagerLogin.myprif, and opens the UpdateProfile screen when bt_refer is tapped. The
 * values are read only in onCreateView, so changes saved elsewhere appear only after the view is
 * created again.
 */
package com.raltanex.framents;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raltanex.activitys.UpdateProfile;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.ksbm.referpro.R;

public class ProfileFragment extends Fragment {
    Context context;
    TextView tv_name,tv_email,tv_mobile;
    Button bt_refer;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;





    public ProfileFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        // Sets the title on the host activity, so it replaces whatever title the previous screen
        // set.
        getActivity().setTitle("ProfileFragment");
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_profile, container, false);
        tv_name=view.findViewById(R.id.tv_name);
        tv_email=view.findViewById(R.id.tv_email);
        tv_mobile=view.findViewById(R.id.tv_mobile);
        bt_refer=view.findViewById(R.id.bt_refer);
        // Despite its name, the button opens UpdateProfile.
        bt_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1=new Intent(getActivity(), UpdateProfile.class);
                getActivity().startActivity(i1);
            }
        });

        sharedPreferences = getActivity().getSharedPreferences(SharedPrefManagerLogin.myprif,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // A missing key gives an empty string, so that field shows blank text.
        tv_name.setText(sharedPreferences.getString(SharedPrefManagerLogin.USER_NAME,""));
        tv_email.setText(sharedPreferences.getString(SharedPrefManagerLogin.USER_EMAIL,""));
        tv_mobile.setText(sharedPreferences.getString(SharedPrefManagerLogin.USER_MOBILE,""));


        return view;
    }
}
