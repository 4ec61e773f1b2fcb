package com.selrania.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.data.model.Message;
import com.wmwl.whateye.R;

import java.util.List;

/**
 * Adapter for the news messages shown in SystemStatusActivity
 * <P>
 * Each row contains the text of one message
 */
public class MessagesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The activity's news list, held by reference. The activity refills it in place and calls
     * notifyDataSetChanged to update the rows.
     */
    private List<Message> news;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessagesViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessagesViewHolder) holder, position);
    }

    MessagesAdapter(Context context, List<Message> news) {
        this.context = context;
        this.news = news;
    }

    /**
     * Method is responsible for inflating the layout
     *
     * @param parent   - ViewGroup
     * @param viewType - int
     * @return The ViewHolder for this listAdapter
     */
    public MessagesViewHolder createMessagesViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_row, parent, false);
        // Passes the adapter's context, not the parent's, to each holder.
        return new MessagesViewHolder(itemView, context);

    }

    /**
     * Method is responsible for binding data to the view
     *
     * @param holder   - MessagesViewHolder
     * @param position - int
     */
    public void bindViewHolder(MessagesViewHolder holder, int position) {

        Message newsUpdate = news.get(position);

        // Message content is treated as HTML, so tags are rendered rather than shown as text.
        holder.newsTextView.setText(Html.fromHtml(newsUpdate.getContent()));
        // Enable clickable links in the TextView
        holder.newsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (news != null ? news.size() : 0);
    }
}
