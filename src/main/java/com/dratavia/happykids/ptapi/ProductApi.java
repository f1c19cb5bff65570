package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.kidstry.Banner;
import com.dratavia.happykids.kidstry.Product;

public class ProductApi extends RestApi<ProductApi> {

    private static ProductApi sInstance;
    public final static String URL_PRODUCT_LIST = ApiConstants.DOMAIN + "rank/rank/top";
    public final static String URL_BANNER_LIST = ApiConstants.DOMAIN + "rank/rank/bannerList";
    private ProductApi(){

    }

    /**
     * Lazily creates the shared instance on first call.
     */
    public static ProductApi get(){
        if(sInstance == null){
            sInstance = new ProductApi();
        }
        return sInstance;
    }

    /**
     * 获取banner列表
     * @param listener
     */
    public ProductApi getBannerList(DataLoaderListener listener) {
        // Sends only the common parameters; the reply is parsed as an array of Banner.
        return getData(URL_BANNER_LIST, ParamsBuilder.start(HappyKidsApp.getInstance()).build(), listener, Banner[].class);
    }

    /**
     * 获取商品列表
     * @param type
     * @param listener
     */
    public ProductApi getProductList(String type, DataLoaderListener listener) {
        // A null type is skipped by ParamsBuilder.put, so the request then goes out with no "type"
        // key at all.
        return getData(URL_PRODUCT_LIST, ParamsBuilder.start(HappyKidsApp.getInstance())
                .put("type",type)
                .build(), listener, Product[].class);
    }

}
