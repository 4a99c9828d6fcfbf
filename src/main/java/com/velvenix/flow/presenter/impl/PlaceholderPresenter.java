/*
 * Keeps the SimpleView given at construction and makes no requests of its own.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.presenter.SimplePresenter;
import com.velvenix.flow.view.SimpleView;

/**
 * MainActivity's presenter: it only keeps its view.
 */
public class PlaceholderPresenter implements SimplePresenter {
    private SimpleView view;

    public PlaceholderPresenter(SimpleView view) {
        this.view = view;
    }
}
