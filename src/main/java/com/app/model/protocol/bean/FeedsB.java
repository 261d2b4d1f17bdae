package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * One feed entry of a share form.
 */
public class FeedsB extends Form {
}
