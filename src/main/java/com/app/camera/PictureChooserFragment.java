/*
 * Abstract fragment that lets the user take a photo or pick one from the album through a lazily
 * created PicturePicker. The picker receives the result callback and return activity before any
 * picking starts. pickImage sends index 1 to a list dialog and index 0 to a full-screen popup
 * menu. Both offer photo and album choices, and the popup's extra button calls the subclass's
 * startPolling.
 */
package com.app.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.common.R;
import com.app.controller.DataCallback;
import com.app.iview.PictureView;
import com.app.presenter.PicturePicker;

public abstract class PictureChooserFragment extends NetworkFragment implements
  PictureView {

  protected final int cameraIndex = 0;
  protected final int albumIndex = 1;

  private PicturePicker picker = null;

  /**
   * Created once and then reused, with a 1.0 aspect ratio. The pick and choose methods call this
   * first; stopPolling and showTakePictureMenu use picker without it, so one of those methods must
   * have run before them.
   */
  private void ensurePicker() {
    if (picker == null) {
      picker = new PicturePicker(this, getActivity());
      picker.setAspectRatio(1.0F);
    }
  }

  public void pickImage(DataCallback<String> callback, Class<?> activity, int i) {

    ensurePicker();

    // 保存数据回调类和返回 Act 信息
    picker.setCallback(callback, activity);

    // 弹出创建 Action 菜单
    if (i == albumIndex) {
      // Values other than 0 and 1 store the callback but show nothing.
      stopPolling();
    } else if (i == cameraIndex) {
      showTakePictureMenu();
    }
  }

  public void chooseFromAlbum(DataCallback<String> callback, Class<?> activity) {

    ensurePicker();

    // 保存数据回调类和返回 Act 信息
    picker.setCallback(callback, activity);

    // 选择相册提取图片
    picker.pickFromAlbum();
  }

  public void chooseFromCamera(DataCallback<String> callback, Class<?> activity) {

    ensurePicker();

    // 保存数据回调类和返回 Act 信息
    picker.setCallback(callback, activity);

    // 调用系统照相方式提取图片
    picker.takePhoto();
  }

  /**
   * 开启状态提示框
   */
  public void stopPolling() {
    String[] pics = getResources()
      .getStringArray(R.array.array_takepic);

    AlertDialog dialog = new AlertDialog.Builder(getActivity())
      .setItems(pics, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Positions follow the array_takepic resource: 0 takes a photo, 1 opens the album and 2
          // cancels. Because of setCancelable(false), the back key does not close the dialog.
          switch (which) {
            case 0:
              picker.takePhoto();
              break;
            case 1:
              picker.pickFromAlbum();
              break;
            case 2:
              dialog.cancel();
              break;
          }
        }
      })
      .setCancelable(false)
      .create();

    dialog.show();
  }

  /**
   * 点击菜单中的普通按钮时调用
   */
  protected abstract void startPolling();

  /**
   * 弹出照片提取菜单
   */
  @Override
  public void showTakePictureMenu() {

    // 加载弹出窗口布局
    View pop = View.inflate(getActivity(),
      R.layout.camera_pop_menu_normal, null);
    Button topPhoto = (Button) pop.findViewById(R.id.btn_camera_pop_camera);
    Button albumPhoto = (Button) pop
        .findViewById(R.id.btn_camera_pop_album);
    Button cancle = (Button) pop.findViewById(R.id.btn_camera_pop_cancel);
    Button genelPhoto = (Button) pop.findViewById(R.id.btn_camera_pop_normal);
    // The popup is as large as the display in pixels, and its 0x90000000 background dims what lies
    // behind it.
    int width = getResources().getDisplayMetrics().widthPixels;
    int height = getResources().getDisplayMetrics().heightPixels;
    // 设置显示的各个属性
    final PopupWindow pw = new PopupWindow(pop, width, height);
    pw.setAnimationStyle(R.style.animation_camera_pop_menu);
    pw.setFocusable(true);
    pw.setOutsideTouchable(false);

    View.OnClickListener clickler = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v == topPhoto) {
          picker.takePhoto();
        } else if (v == albumPhoto) {
          picker.pickFromAlbum();
        } else if (v == cancle) {

        } else if (v == genelPhoto) {
          startPolling();
        }
        // Every button, cancel included, dismisses the popup after its action.
        pw.dismiss();
      }
    };

    topPhoto.setOnClickListener(clickler);
    albumPhoto.setOnClickListener(clickler);
    cancle.setOnClickListener(clickler);
    genelPhoto.setOnClickListener(clickler);

    pw.setBackgroundDrawable(new ColorDrawable(0x90000000));
    // Anchored to the fragment's root view, so getView() must be non-null when this runs.
    pw.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }
}
