/*
 * Wraps one message string, which is set at construction and can be replaced through setMessage;
 * there is no no-argument constructor.
 */
package com.app.share;

import com.app.model.form.Form;

public class MessageForm extends Form {

  private String message;

  public MessageForm(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
