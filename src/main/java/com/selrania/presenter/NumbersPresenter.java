package com.selrania.presenter;

/**
 * What a number's row asks of the numbers screen.
 */
public interface NumbersPresenter {
    boolean isNetworkAvailable();

    void reloadNumbers();

    void onTrackingRequested(int numberId, int position, boolean isError);
}
