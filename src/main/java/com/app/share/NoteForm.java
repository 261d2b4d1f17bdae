/*
 * Public title, summary and content strings with no accessors or logic.
 */
package com.app.share;

import com.app.model.form.Form;

public class NoteForm extends Form {

  public String title;
  public String summary;
  public String content;
}
