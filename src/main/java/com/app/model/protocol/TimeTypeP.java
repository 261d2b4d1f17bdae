package com.app.model.protocol;

import java.util.List;

/**
 * The time types the server offers for warm tips, and the one the user chose.
 */
public class TimeTypeP extends GeneralResultP {
    private List<String> time_types;
    /**
     * Nothing here checks that the chosen time_type is one of time_types.
     */
    private String time_type;

    public List<String> getTime_types() {
        return time_types;
    }

    public String getTime_type() {
        return time_type;
    }
}
