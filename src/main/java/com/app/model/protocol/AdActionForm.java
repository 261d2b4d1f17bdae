package com.app.model.protocol;

import com.app.model.form.Form;

/**
 * What an ad-rewarded screen is opened for: the currency (report label) of its route.
 */
public class AdActionForm extends Form {
    /**
     * Public and with no default, so it is null until a caller assigns it.
     */
    public String currency;
}
