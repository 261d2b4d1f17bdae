package com.app.model;

import com.app.model.form.Form;

/**
 * A route handed over as a form instead of a link.
 */
public class RouterForm extends Form {
}
