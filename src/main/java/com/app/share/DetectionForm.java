/*
 * Detection form with public name, title and note fields plus private enabled, level, score, index
 * and text fields. note, label, subtitle and hint start as empty strings, while name and title
 * start as null.
 */
package com.app.share;

import com.app.model.form.Form;

public class DetectionForm extends Form {

  public static final int VALUE_ONE = 1;
  public static final int VALUE_TWO = 2;
  public static final int VALUE_THREE = 3;

  public String name;

  public String title;

  public String note = "";
  private boolean enabled;
  private int level;
  private String label = "";
  private String subtitle = "";
  private String hint = "";
  private int score;
  private int index;

  public DetectionForm() {

  }

  public DetectionForm(int index) {
    this.index = index;
  }

  /**
   * Stores the argument in label, not title, so getTitle returns null after this constructor until
   * setTitle is called.
   */
  public DetectionForm(String title) {
    this.label = title;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getIndex() {
    return index;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

}
