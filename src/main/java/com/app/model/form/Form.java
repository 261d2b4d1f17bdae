package com.app.model.form;

import java.io.Serializable;

/**
 * Base of every screen parameter: a form is handed to the next screen as a Serializable extra and
 * read back there with getParam().
 */
public class Form implements Serializable {
}
