/*
 * Shows server news messages in a list on a navigation drawer screen, with an empty-state text and
 * an error slate that has a retry button. onCreate binds the views, injects the ServerApi and
 * attaches a MessagesAdapter that shares the news list. Each onResume starts a load with a
 * progress dialog when the network is up, or shows the no-network error; onPause cancels the load
 * and closes the dialog. Results arrive on the main thread and either refill the shared list or
 * switch to the error slate.
 */
package com.selrania.news;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.client.data.api.ServerApi;
import com.client.data.model.Message;
import com.selrania.WhatsMonitorApplication;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;
import com.wmwl.whateye.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Class responsible for showing news and updates to the user
 */
public class SystemStatusActivity extends NavigationDrawerActivity {


    private final String tag = SystemStatusActivity.class.getSimpleName();

    @BindView(R.id.news_recycle_view_id)
    RecyclerView recyclerView;

    @BindView(R.id.news_empty_view)
    TextView emptyTextView;

    @BindView(R.id.error_message)
    TextView errorTextView;

    @BindView(R.id.error_slate)
    View errorSlate;

    /**
     * Filled by SystemStatusActivityMembersInjector during the inject call in onCreate; loadNews
     * needs it, so no load may start before onCreate.
     */
    ServerApi service;

    // Responsible for showing messages
    private MessagesAdapter adapter;
    /**
     * Null until the first load that finds a network; onCompleted, showError and onPause each
     * dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Holds only the latest load; onPause unsubscribes it so no callbacks arrive after the screen
     * leaves the foreground.
     */
    Subscription subscription = null;

    /**
     * The adapter keeps this same list object, so updates must clear and refill it rather than
     * assign a new list.
     */
    protected List<Message> news = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks each bound view up by id and
        // fails if one is absent.
        setContentView(R.layout.activity_news);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ((WhatsMonitorApplication) getApplication()).getUserComponent().inject(this);

        // Set up navigation header
        setUpNavigationHeader();

        // Set up recyclerView
        adapter = new MessagesAdapter(this, news);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Make server requests to get the updates/news
        // Show loading dialog
        if (isNetworkAvailable()) {
            progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), getString(R.string.get_messages));
            // The returned subscription is kept so onPause can cancel it.
            subscription = loadNews();
        } else {
            showError(getString(R.string.no_network));
        }

        // Set up navigation drawer selection
        selectNavigationItem(NavigationItem.SYSTEM_STATUS);
    }

    @OnClick(R.id.retry_button)
    void onRetryClicked() {
        // Retry reloads without a progress dialog or a network check; a failure leads back to
        // showError.
        subscription = loadNews();
    }

    /**
     * Request news from the server
     */
    private Subscription loadNews() {

        // The request is subscribed on a computation thread and observed on the main thread, so
        // every Observer callback may touch views.
        return service.getMessages()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Message>>() {
                    @Override
                    public void onNext(List<Message> messages) {
                        showNews(messages);
                    }

                    @Override
                    public void onCompleted() {
                        Log.d(tag, "Successfully getting the new from the server!");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(getString(R.string.news_error));
                        Log.d(tag, "Server error. Could not get the news");
                    }

                    public void showNews(List<Message> messages) {

                        // Show the recycler View, hide the error slate
                        errorSlate.setVisibility(View.GONE);

                        // An empty result shows the empty text instead of the list.
                        if (messages.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            emptyTextView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyTextView.setVisibility(View.GONE);
                        }

                        // Sort messages in reverse order
                        Collections.sort(messages, Collections.reverseOrder());

                        // Update the UI
                        news.clear();
                        // The response list was reverse-sorted in place above; its contents are
                        // copied into the shared list so the adapter sees them.
                        news.addAll(messages);
                        adapter.notifyDataSetChanged();
                    }

                });

    }

    /**
     * Hide recyclerView (news) and show error slate
     * @param errorString error message to be shown to the user
     */
    private void showError(String errorString) {
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        errorSlate.setVisibility(View.VISIBLE);
        errorTextView.setText(errorString);

        // Checking isShowing skips the dismiss when the dialog was never shown or is already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Unsubscribe from the subscription
        if (subscription != null && !subscription.isUnsubscribed()) {
            // Unsubscribing drops any pending onNext, onCompleted or onError for this load.
            subscription.unsubscribe();
        }
        // The cancelled load can't close its dialog; onResume shows a new one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
