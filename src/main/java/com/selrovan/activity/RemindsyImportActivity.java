package com.selrovan.activity;

/**
 * 纪念日列表: the reminder list opened from the import-day route (the same reminder form, tagged
 * with that route).
 */
public class RemindsyImportActivity extends RemindsyActivity {

    @Override
    protected String getScreenTitle() {
        // Only the title differs from RemindsyActivity.
        return "纪念日列表";
    }
}
