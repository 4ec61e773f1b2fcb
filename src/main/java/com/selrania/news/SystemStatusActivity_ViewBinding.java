/*
 * Binds SystemStatusActivity's list, empty text, error text and error slate by id, and routes
 * retry button clicks to onRetryClicked; unbind reverses all of it.
 */
package com.selrania.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wmwl.whateye.R;

public class SystemStatusActivity_ViewBinding implements Unbinder {
  private SystemStatusActivity target;

  private View retryButtonView;

  public SystemStatusActivity_ViewBinding(final SystemStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception naming the field or method when the id is
    // missing from the layout, so layout and fields must match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycle_view_id, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.news_empty_view, "field 'emptyTextView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorTextView'", TextView.class);
    target.errorSlate = Utils.findRequiredView(source, R.id.error_slate, "field 'errorSlate'");
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryClicked'");
    retryButtonView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
    // onRetryClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SystemStatusActivity target = this.target;
    // Unbind works only once; the retry listener is also removed so the button no longer calls
    // into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyTextView = null;
    target.errorTextView = null;
    target.errorSlate = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
