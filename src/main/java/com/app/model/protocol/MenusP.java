package com.app.model.protocol;

import com.app.model.protocol.bean.MenuB;

import java.util.List;

/**
 * The menu rows the server gives.
 */
public class MenusP extends GeneralResultP {
    /**
     * Null until filled, so treat null like an empty list.
     */
    private List<MenuB> menus;

    public List<MenuB> getMenus() {
        return menus;
    }
}
