package com.velvenix.flow.presenter;

import com.velvenix.flow.view.LocationView;

/**
 * Binds a LocationView. loadLocation looks up the city by IP.
 */
public interface LocationPresenter {
    void attachView(LocationView view);
    void loadLocation();
}
