/*
 * Base fragment that gives the network fragment progress-dialog defaults and typed access to its
 * host. Both two-argument showProgress overloads forward to the three-argument form with the same
 * dialog layout.
 */
package com.app.camera;

import android.support.v4.app.FragmentActivity;

import com.app.activity.BaseActivity;
import com.app.baseproduct.R;
import com.app.iview.ProgressView;

public abstract class BaseProcessFragment extends NetworkFragment implements
    ProgressView {



  /**
   * 获取已挂接的视图容器
   *
   * @return 已挂接的 Act
   */
  public BaseActivity stopPolling() {

    FragmentActivity act = this.getActivity();

    // Returns null when the fragment is detached or its host is another kind of FragmentActivity,
    // so callers must check for null.
    return act instanceof BaseActivity ? (BaseActivity) act : null;
  }


 @Override
 public void showProgress(String text) {
   showProgress(text, R.layout.process_dialog_ios, true);
 }

 @Override
 public void showProgress(String text, boolean canCancel) {
   showProgress(text, R.layout.process_dialog_ios, canCancel);
 }
}
