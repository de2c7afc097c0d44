/*
 * Adds nothing to BaseView, so implementers get only its error and loading callbacks.
 */
package com.vallafen.user.mvp.view;

import com.vallafen.user.mvp.view.base.BaseView;

public interface EngageLawsuitDetailView extends BaseView {
}
