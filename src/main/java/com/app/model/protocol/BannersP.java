package com.app.model.protocol;

import com.app.model.protocol.bean.BannerB;

import java.util.List;

/**
 * The banners of the home list.
 */
public class BannersP extends GeneralResultP {
    /**
     * Null until filled, so treat null like an empty list.
     */
    private List<BannerB> banners;

    public List<BannerB> getBanners() {
        return banners;
    }
}
