/*
 * Settings row data: tag, title, value, size and visibility, each with plain accessors.
 */
package com.app.share;

import com.app.model.form.Form;
import com.app.utils.TextUtil;

public class SettingsForm extends Form {

    private String tag;
    private String title;
    private String value;
    private int size;
    private boolean visible;

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reports whether value holds text by negating TextUtil.isEmpty on it, so callers need not
     * test value themselves.
     */
    public boolean hasValue() {
        return !TextUtil.isEmpty(value);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
