package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * An article category; select marks the one shown.
 */
public class CategorieB extends Form {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this item; nothing here clears select on the other categories.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
