package com.velvenix.flow.presenter;

import com.velvenix.flow.view.FirstPageView;

/**
 * Binds a FirstPageView. refresh loads the first page's entries.
 */
public interface FirstPagePresenter {
    void attachView(FirstPageView view);
    void refresh();
}
