/*
 * Empty marker interface that, unlike the other views, does not extend BaseView.
 */
package com.velvenix.flow.view;

public interface SimpleView  {

}
