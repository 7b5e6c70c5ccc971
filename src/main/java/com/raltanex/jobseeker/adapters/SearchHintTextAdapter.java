/*
 * Lists hint strings, starting with "IT" and "BPO", as search_hint_item rows; tapping a row copies
 * its text into the search EditText given to the constructor, which then holds that hint as the
 * query.
 */
package com.raltanex.jobseeker.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.R;

import java.util.ArrayList;

public class SearchHintTextAdapter extends RecyclerView.Adapter<SearchHintTextAdapter.HoldingView> {
    ArrayList<String> hint;
    ArrayList<Drawable> imageViews;
    Context mContext;
    EditText etSearch;
    public SearchHintTextAdapter(Context mContext,EditText etSearch) {

        this.mContext = mContext;

        hint = new ArrayList<String>();
        hint.add("IT");
        hint.add("BPO");

        this.etSearch=etSearch;
    }

    @NonNull
    @Override
    public HoldingView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_hint_item, parent, false);
        return new HoldingView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HoldingView holder, final int position) {
        holder.tvHint.setText(hint.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read back from the row's own view rather than from the list, so it
                // matches what was displayed.
                etSearch.setText(holder.tvHint.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is a fixed 0, not the hint list size, so RecyclerView creates and binds no
        // rows from this adapter.
        return 0;
    }


    public class HoldingView extends RecyclerView.ViewHolder {

        TextView tvHint;


        public HoldingView(View itemView) {
            super(itemView);
            tvHint = itemView.findViewById(R.id.textName);

        }
    }
}
