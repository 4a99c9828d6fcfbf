package com.velvenix.flow.presenter;

import com.velvenix.flow.view.PageView;

/**
 * Binds a PageView and reports a share: its share code, the target's position and the url.
 */
public interface ReportPresenter {
    void attachView(PageView view);
    void reportShare(String shareCode,int position,String shareUrl);
}
