package com.app.model.protocol;

import com.app.model.protocol.bean.CategorieB;

import java.util.List;

/**
 * The article categories.
 */
public class CategoriesP extends GeneralResultP {
    /**
     * Null until filled, so treat null like an empty list.
     */
    private List<CategorieB> categories;

    public List<CategorieB> getCategories() {
        return categories;
    }
}
