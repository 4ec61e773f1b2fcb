package com.selrania.mynumbers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrania.billing.BillingActivity_ViewBinding;
import com.wmwl.whateye.R;

public class MyNumbersActivity_ViewBinding extends BillingActivity_ViewBinding {
    private MyNumbersActivity target;

    private View phoneNumberButtonView;
    private View retryButtonView;

    public MyNumbersActivity_ViewBinding(final MyNumbersActivity target, View source) {
        // The super call binds the BillingActivity views before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_id, "field 'recyclerView'", RecyclerView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
        target.errorSlate = Utils.findRequiredView(source, R.id.error_slate, "field 'errorSlate'");
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
        // A missing phone_number_button or retry_button id throws when the activity is bound.
        view = Utils.findRequiredView(source, R.id.phone_number_button, "method 'addPhoneNumberButtonClicked'");
        phoneNumberButtonView = view;
        // The debouncing listener drops a second click that comes in before the first has been
        // handled, so one tap starts one service check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addPhoneNumberButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryButtonClicked'");
        retryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetryButtonClicked();
            }
        });
    }
}
