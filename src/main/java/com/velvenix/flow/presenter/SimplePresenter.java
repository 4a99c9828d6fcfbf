/*
 * An empty marker interface that declares no methods.
 */
package com.velvenix.flow.presenter;

public interface SimplePresenter {

}
