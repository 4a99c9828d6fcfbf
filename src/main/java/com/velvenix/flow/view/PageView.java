/*
 * Adds nothing to BaseView; ReportPresenter attaches to this type.
 */
package com.velvenix.flow.view;

public interface PageView extends BaseView {

}
