/*
 * Declares a single refresh action with no bound view.
 */
package com.velvenix.flow.presenter;

public interface RefreshPresenter {

    void refresh();

}
