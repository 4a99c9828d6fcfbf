/*
 * Resizes an activity's content view to the visible window area so content stays above the soft
 * keyboard. A global-layout listener on the content frame's first child compares each pass's
 * visible bottom with the last one. When it has changed, the listener sets the view's height and
 * requests layout.
 */
package com.velvenix.flow.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {

	private int fullHeight;

	private int contentOffset;
	private int lastVisibleBottom;

	private boolean firstLayout = true;

	private View contentView;

	private KeyboardResizeHelper(Activity activity) {
		contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The first layout records the unshrunk height, which is restored when the
				// keyboard hides.
				if (firstLayout) {
					fullHeight = contentView.getHeight();
					firstLayout = false;
				}
				onLayoutChanged();
			}
		});
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}
	
	
	private FrameLayout.LayoutParams contentParams;
	private void onLayoutChanged() {
		int visibleBottom = computeVisibleBottom();
		if (visibleBottom != lastVisibleBottom) {
			int contentBottom = contentView.getRootView().getHeight();
			int hiddenHeight = contentBottom - visibleBottom;
			// More than a quarter of the root height hidden counts as a keyboard. With root 2000
			// and visible bottom 1200, 800 > 500, so the height becomes 1200 plus contentOffset on
			// KitKat and later. With only 300 hidden, fullHeight is restored.
			if (hiddenHeight > contentBottom / 4) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					contentParams.height = contentBottom - hiddenHeight
							+ contentOffset;
				} else {
					contentParams.height = contentBottom - hiddenHeight;
				}
			} else {
				contentParams.height = fullHeight;
			}
			contentView.requestLayout();
			lastVisibleBottom = visibleBottom;
		}
	}

	/**
	 * Call after setContentView, since the constructor reads child 0 of the content frame.
	 */
	public static void assistActivity(Activity activity) {
		new KeyboardResizeHelper(activity);
	}

	private int computeVisibleBottom() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return r.bottom;
	}

}
