/*
 * Routes every click to the abstract onMyClick, so subclasses implement onMyClick instead of
 * onClick.
 */
package com.quamera.jiakao.cmy.vip.datemodel;

import android.view.View;

public abstract class MyOnClickListener implements View.OnClickListener {

  @Override
  public void onClick(View v) {
    onMyClick(v);
  }

  public abstract void onMyClick(View v);
}
