/*
 * Base of the paged list presenters: subclasses supply request(), onPage() and onFail(). loadFirst
 * and loadNext call load(), whose callback stores the paging state and then calls back into the
 * subclass.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.PageRequestResult;

import java.util.List;

/**
 * Paging of the list presenters: pages of PAGE_SIZE, the first asked with stamp "", each next
 * one with the stamp of the last answer, as long as that answer said nextPage.
 */
abstract class Pager<T> {
    static final int PAGE_SIZE = 10;
    /**
     * Stamp of the last successful answer; a failure leaves it and nextPage unchanged, so a
     * retried loadNext asks for the same page.
     */
    private String stamp = "";
    /**
     * false until a page has arrived, so loadNext before any success makes no request.
     */
    private boolean nextPage;

    abstract void request(String stamp, FlowRepository.DataCallback<PageRequestResult<List<T>>> callback);

    /** A page arrived; more is false for the first page. */
    abstract void onPage(boolean more, List<T> items);

    abstract void onFail(boolean more, String errMsg);

    void loadFirst() {
        load(false);
    }

    /** Loads the next page and answers true, or answers false when there is none. */
    boolean loadNext() {
        if (!nextPage) {
            return false;
        }
        load(true);
        return true;
    }

    private void load(final boolean more) {
        // A first-page load always sends an empty stamp and ignores the kept one, so a refresh
        // starts paging over.
        request(more ? stamp : "", new FlowRepository.DataCallback<PageRequestResult<List<T>>>() {
            @Override
            public void onSuccess(PageRequestResult<List<T>> data) {
                // State is stored before onPage, so a loadNext from inside onPage already uses the
                // new stamp.
                stamp = data.getStamp();
                nextPage = data.isNextPage();
                onPage(more, data.getData());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Both failure kinds end in onFail with the same more flag.
                onError(errMsg);
            }

            @Override
            public void onError(String errMsg) {
                onFail(more, errMsg);
            }
        });
    }
}
