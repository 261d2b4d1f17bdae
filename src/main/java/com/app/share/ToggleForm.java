/*
 * Holds a single checked flag behind a getter and setter; it is false until setChecked is called.
 */
package com.app.share;

import com.app.model.form.Form;

/**
 * 开关表单
 */
public class ToggleForm extends Form {

  private boolean checked;

  public boolean getChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }
}
