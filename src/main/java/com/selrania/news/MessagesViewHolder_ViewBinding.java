/*
 * Binds and clears MessagesViewHolder's news text view for ButterKnife; the holder's constructor
 * triggers this through ButterKnife.bind.
 */
package com.selrania.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wmwl.whateye.R;

public class MessagesViewHolder_ViewBinding implements Unbinder {
  private MessagesViewHolder target;

  public MessagesViewHolder_ViewBinding(MessagesViewHolder target, View source) {
    this.target = target;

    target.newsTextView = Utils.findRequiredViewAsType(source, R.id.news_text_view, "field 'newsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesViewHolder target = this.target;
    // Unbinding works only once: target is nulled here, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTextView = null;
  }
}
