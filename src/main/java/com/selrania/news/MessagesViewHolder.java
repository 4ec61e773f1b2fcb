package com.selrania.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wmwl.whateye.R;

/**
 * Holder containing a news message
 */
public class MessagesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.news_text_view)
    TextView newsTextView;

    private Context context;

    /**
     * Constructor for the holder, which is responsible for binding the views
     * @param view
     */
    public MessagesViewHolder(View view, Context context) {
        super(view);
        // Fills newsTextView from the row view; it must run before the adapter binds any data.
        ButterKnife.bind(this, view);

        this.context = context;
    }
}
