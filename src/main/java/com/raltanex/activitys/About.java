/*
 * Hosts AboutFrgment in the activity_info frame; the savedInstanceState check adds it only on
 * first creation, because a recreated activity restores its fragments itself.
 */
package com.raltanex.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltanex.framents.AboutFrgment;
import com.ksbm.referpro.R;

public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.frame_layout, new AboutFrgment()).commit();
        }
    }
}
