/*
 * Sets the fragment's filter layer to GONE when an animation ends, so the layer also stops taking
 * space. Start and repeat need nothing. The fragment's filterLayer must already be set by then.
 */
package com.mitavio.testsuite.adinspector;

import android.view.View;
import android.view.animation.Animation;

public class FilterHideListener implements Animation.AnimationListener {
  private final AiLogDetailFragment fragment;

  public FilterHideListener(AiLogDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    fragment.filterLayer.setVisibility(View.GONE);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
