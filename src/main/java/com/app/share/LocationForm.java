/*
 * Public location fields; latitude and longitude default to 0 when unset.
 */
package com.app.share;

import com.app.model.form.Form;

/**
 * 地理位置表单
 */
public class LocationForm extends Form {

  public String address;
  public String city;
  public String region;
  public double latitude = 0;
  public double longitude = 0;
}
