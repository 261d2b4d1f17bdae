/*
 * scanState is static, so a single value is shared by every instance.
 */
package com.app.share;

import com.app.model.form.Form;

public class ScanStateForm extends Form {
  public static int scanState;
}
