/*
 * Runs the onboarding slider: three intro fragments shown in the order they are added, with a skip
 * button, progress indicator and custom colours. Done and Skip both open LoingActivity and finish
 * this activity, so back from login does not return to the intro.
 */
package com.raltanex.activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.raltanex.framents.IntroScreen;
import com.raltanex.framents.IntroScreen2;
import com.raltanex.framents.IntroScreen3;
import com.raltanex.jobseeker.LoingActivity;
import com.github.paolorotolo.appintro.AppIntro;
import com.ksbm.referpro.R;

public class IntroActivity extends AppIntro {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(new IntroScreen());
        addSlide(new IntroScreen2());
        addSlide(new IntroScreen3());
        // Hides the status bar and shows both the skip and the done/next controls, so the user can
        // leave from any slide.
        showStatusBar(false);
        showSkipButton(true);
        setProgressButtonEnabled(true);
        setBarColor(ContextCompat.getColor(this, R.color.tttt));
        setSeparatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        setColorDoneText(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setColorSkipButton(ContextCompat.getColor(this, R.color.colorPrimary));
        setNextArrowColor(ContextCompat.getColor(this, R.color.colorPrimary));
        setIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.text_color));

    }


    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Intent cIntent = new Intent(this, LoingActivity.class);
        // finish() follows startActivity so the intro leaves the back stack; the transition
        // override then applies to this activity's exit.
        startActivity(cIntent);
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);

    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        Intent cIntent = new Intent(this, LoingActivity.class);
        startActivity(cIntent);
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back keeps the library's default behaviour.
        super.onBackPressed();
    }
}
