package com.selrania.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wmwl.whateye.R;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  private View buyButton;

  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    this.target = target;

    target.sheetText = Utils.findRequiredViewAsType(source, R.id.sheet_text, "field 'sheetText'", TextView.class);
    buyButton = Utils.findRequiredView(source, R.id.buy_button, "method 'onBuyClicked'");
    buyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sheetText = null;

    buyButton.setOnClickListener(null);
    buyButton = null;
  }
}
