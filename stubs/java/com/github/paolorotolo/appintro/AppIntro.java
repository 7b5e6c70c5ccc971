/*
 * Stand-in for the AppIntro library: the served builds of com.github.paolorotolo:appintro sit on
 * the old support library, which this androidx app can't extend. It shows the added slides one at
 * a time above a bar with Skip, a dot per slide and Next (Done on the last slide), in the colours
 * the activity sets, and calls onSkipPressed / onDonePressed with the slide on screen.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides here change only through the Next button, with no swiping or going back, while the
 * library's ViewPager also lets the user swipe between slides in either direction.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private LinearLayout bar;
    private View separator;
    private Button skip, next;
    private TextView indicator;
    private int doneColor = Color.BLACK, nextColor = Color.BLACK;
    private int selectedColor = Color.BLACK, unselectedColor = Color.GRAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout pager = new FrameLayout(this);
        pager.setId(android.R.id.tabcontent);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        separator = new View(this);
        root.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skip = new Button(this);
        skip.setText("Skip");
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        next = new Button(this);
        bar.addView(skip);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        root.addView(bar);
        setContentView(root);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed(slides.get(current));
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current == slides.size() - 1) {
                    onDonePressed(slides.get(current));
                } else {
                    show(current + 1);
                }
            }
        });
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (slides.size() == 1) {
            show(0);
        } else {
            update();
        }
    }

    private void show(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.tabcontent, slides.get(index)).commit();
        update();
    }

    private void update() {
        boolean last = current == slides.size() - 1;
        next.setText(last ? "Done" : "Next");
        next.setTextColor(last ? doneColor : nextColor);
        SpannableStringBuilder dots = new SpannableStringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            dots.append("\u25CF ");
            dots.setSpan(new ForegroundColorSpan(i == current ? selectedColor : unselectedColor), 2 * i, 2 * i + 1, 0);
        }
        indicator.setText(dots);
    }

    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showSkipButton(boolean show) {
        skip.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setProgressButtonEnabled(boolean enabled) {
        next.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void setColorDoneText(int color) {
        doneColor = color;
        update();
    }

    public void setColorSkipButton(int color) {
        skip.setTextColor(color);
    }

    /**
     * This only tints the word Next, which this stub shows as text, while the library's own next
     * button is an arrow icon.
     */
    public void setNextArrowColor(int color) {
        nextColor = color;
        update();
    }

    public void setIndicatorColor(int selected, int unselected) {
        selectedColor = selected;
        unselectedColor = unselected;
        update();
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
