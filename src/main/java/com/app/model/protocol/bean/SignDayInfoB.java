package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * One day of the seven sign-in days: 0 claimed, 1 open, 2 claimed with a video to watch, 3 locked.
 */
public class SignDayInfoB extends Form {
    /**
     * 0 means claimed, and an unset int also reads 0, so a day the reply leaves out looks claimed.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
