/*
 * Plain holder of one public key and value string pair.
 */
package com.app.share;

import com.app.model.form.Form;

public class KeyValueForm extends Form {

    public String value;
    public String key;
}
