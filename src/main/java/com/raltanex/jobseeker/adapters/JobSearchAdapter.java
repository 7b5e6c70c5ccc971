/*
 * Shows search results as subcat_list rows of title, location and referral amount, and narrows
 * them as the user types. filter rebuilds the shown list from a snapshot taken in the constructor,
 * stores the lowercased query and refreshes the view; onBindViewHolder then passes each field
 * through highlight, which bolds and colours every match. The shown list is the caller's own list,
 * cleared and refilled in place, so the caller sees the filtered contents too.
 */
package com.raltanex.jobseeker.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.R;
import com.raltanex.jobseeker.model.SearchDetail;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JobSearchAdapter extends RecyclerView.Adapter<JobSearchAdapter.HolderViews> {
    Context context;
    List<SearchDetail> jobSearchLists;
    List<SearchDetail> jobSearchesClone;
    /**
     * Lowercased query from the last filter call; null or empty means rows are bound without
     * highlighting.
     */
    String character;
    private static final String TAG = "JobSearchAdapter";

    public JobSearchAdapter(Context context, List<SearchDetail> jobSearchLists) {
        this.context = context;
        this.jobSearchLists = jobSearchLists;
        // unfiltered copy used as the source for filter()
        jobSearchesClone = new ArrayList<>();
        if (jobSearchLists != null) {
            jobSearchesClone.addAll(jobSearchLists);
        }
    }

    @NonNull
    @Override
    public HolderViews onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subcat_list, parent, false);
        return new HolderViews(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HolderViews holder, final int position) {
        // Any exception while highlighting falls back to plain text for all three fields of the
        // row.
        try {
            if (character != null && !character.equals(""))
            {
                holder.tv_taital.setText(highlight(character,jobSearchLists.get(position).getTitle()));
                holder.tv_location.setText(highlight(character,jobSearchLists.get(position).getLocation()));
                holder.tv_referamount.setText(highlight(character,jobSearchLists.get(position).getReferalAmount()));
            }
            else {
                holder.tv_taital.setText(jobSearchLists.get(position).getTitle());
                holder.tv_location.setText(jobSearchLists.get(position).getLocation());
                holder.tv_referamount.setText(jobSearchLists.get(position).getReferalAmount());
            }
        }
        catch (Exception e)
        {
            holder.tv_taital.setText(jobSearchLists.get(position).getTitle());
            holder.tv_location.setText(jobSearchLists.get(position).getLocation());
            holder.tv_referamount.setText(jobSearchLists.get(position).getReferalAmount());
        }

    }

    @Override
    public int getItemCount() {
        return jobSearchLists.size();
    }

    public class HolderViews extends RecyclerView.ViewHolder {
        TextView tv_taital;
        TextView tv_location;
        TextView tv_referamount;

        public HolderViews(@NonNull View itemView) {
            super(itemView);

            tv_taital = itemView.findViewById(R.id.tv_taital);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_referamount = itemView.findViewById(R.id.tv_referamount);
        }
    }
    /**
     * charText must be non-null. An empty query restores the full snapshot; otherwise an entry is
     * kept when its title, location or referral amount contains the query after lowercasing in the
     * default locale, so "dev" keeps a title "Android Developer".
     */
    public void filter(String charText) {
        this.character = charText.toLowerCase(Locale.getDefault());
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first makes each call a fresh rebuild from the snapshot rather than a narrowing
        // of the previous result.
        jobSearchLists.clear();
        if (charText.length() == 0) {
            jobSearchLists.addAll(jobSearchesClone);
        }
        else
        {
            for (SearchDetail online : jobSearchesClone) {
                if (online.getTitle().toLowerCase(Locale.getDefault()).contains(charText) || online.getLocation().toLowerCase(Locale.getDefault()).contains(charText) || online.getReferalAmount().toLowerCase(Locale.getDefault()).contains(charText)) {
                    jobSearchLists.add(online);
                }

            }
        }
        if (character == null || character.equals("")) {
            character = "";
        }
        notifyDataSetChanged();
    }

    /**
     * search is expected lowercased, as filter stores it. The text is decomposed, its combining
     * marks removed and the rest lowercased, so matches ignore case and accents; the indices found
     * there are applied as spans on the untouched original.
     */
    public CharSequence highlight( String search ,String originalText)
    {
        // ignore case and accents; filter() lowercases the search text
        String normalizedText = Normalizer.normalize(originalText, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();

        // Worked example: search "dev" on "Android Developer" finds index 8, span 8 to 11 is
        // styled, and the next search from 11 returns -1, ending the loop.
        int start = normalizedText.indexOf(search);
        Spannable highlighted = new SpannableString(originalText);
        if (start < 0) {
            // With no match the original string is returned as is, without spans.
            return originalText;
        } else {
            while (start >= 0) {
                // Both ends are clamped to the original length so setSpan stays in range if the
                // normalized text came out longer than the original.
                int spanStart = Math.min(start, originalText.length());
                int spanEnd = Math.min(start + search.length(), originalText.length());

                highlighted.setSpan( new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                highlighted.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sub_text)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from the end of the last match styles every non-overlapping
                // occurrence.
                start = normalizedText.indexOf(search, spanEnd);
            }
        }

        return highlighted;
    }
}
