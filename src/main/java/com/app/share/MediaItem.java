/*
 * Media item holding cover, caption and thumb strings and an int position, each with a plain
 * getter and setter. Position defaults to 0 and the strings to null.
 */
package com.app.share;

import com.app.model.form.Form;

public class MediaItem extends Form {

  private String cover;
  private String caption;
  private int position;
  private String thumb;

  public String getThumb() {
    return thumb;
  }

  public void setThumb(String thumb) {
    this.thumb = thumb;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getCover() {
    return cover;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }
}
