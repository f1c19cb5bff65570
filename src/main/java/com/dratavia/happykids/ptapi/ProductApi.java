/*
 * Two sets of product calls share one singleton. getBannerList and getProductList load banner and
 * product arrays through the RestApi base. The other calls, kept for older screens, forward to
 * ProductsApi after wrapping the caller's callback in the listener type ProductsApi expects. The
 * owner stored by setTag or addListener is one field shared by every user of the singleton. The
 * most recently set owner therefore tags every later call until removeListener clears it.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.kidstry.Banner;
import com.dratavia.happykids.kidstry.Product;
import com.dratavia.happykids.pojo.Article;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.pojo.FilterParams;
import com.dratavia.happykids.pojo.OneProduct;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.pojo.ProductDetail;
import com.dratavia.happykids.pojo.RecommendProduct;

import java.util.HashMap;

public class ProductApi extends RestApi<ProductApi> {

    /**
     * Created lazily by get() without locking; getInstance returns the same object.
     */
    private static ProductApi sInstance;
    public final static String URL_PRODUCT_LIST = ApiConstants.DOMAIN + "rank/rank/top";
    public final static String URL_BANNER_LIST = ApiConstants.DOMAIN + "rank/rank/bannerList";
    private ProductApi(){

    }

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
        // Only the common uid, token and version parameters are sent; the reply is parsed as
        // Banner[].
        return getData(URL_BANNER_LIST, ParamsBuilder.start(HappyKidsApp.getInstance()).build(), listener, Banner[].class);
    }

    /**
     * 获取商品列表
     * @param type
     * @param listener
     */
    public ProductApi getProductList(String type, DataLoaderListener listener) {
        // A null type is left out of the parameters, because ParamsBuilder.put skips null values.
        return getData(URL_PRODUCT_LIST, ParamsBuilder.start(HappyKidsApp.getInstance())
                .put("type",type)
                .build(), listener, Product[].class);
    }


    /*
     * The product calls of the older screens. Each one is sent by ProductsApi, tagged with the
     * owner set through setTag / addListener, so cancelRequests / removeListener cancel it.
     */

    private Object mTag;

    public static ProductApi getInstance() {
        return get();
    }

    public ProductApi setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public void cancelRequests(Object owner) {
        // Cancels through ApiManager directly, whether or not owner is the current tag.
        ApiManager.cancel(owner);
    }

    public void addListener(Object owner) {
        setTag(owner);
    }

    public void removeListener(Object owner) {
        // This is an identity comparison. The tag is cleared only when this same object was
        // registered; for any other owner, only its requests are cancelled.
        if (mTag == owner) {
            mTag = null;
            // ProductsApi is also given a null owner through beginTransAction, the same call
            // products() uses to pass mTag on.
            ProductsApi.get().beginTransAction(null);
        }
        cancelRequests(owner);
    }

    private ProductsApi products() {
        // With no tag, ProductsApi is used as it stands. Otherwise beginTransAction(mTag) is
        // called before each request, and the object it returns makes the call.
        return mTag == null ? ProductsApi.get() : ProductsApi.get().beginTransAction(mTag);
    }

    /**
     * This and the two adapters below forward every argument unchanged; they only change the
     * interface type the result arrives through.
     */
    private static <X> DataLoaderListener<X> typed(final TypedCallback<X> callback) {
        return new DataLoaderListener<X>() {
            @Override
            public void onDataLoaded(boolean loading, boolean loadSuccess, X response) {
                callback.onResult(loading, loadSuccess, response);
            }
        };
    }

    private static StatusListener status(final StatusCallback callback) {
        return new StatusListener() {
            @Override
            public void onActionResult(boolean loading, boolean loadSuccess, Integer response) {
                callback.onResult(loading, loadSuccess, response);
            }
        };
    }

    private static FastJsonRequst.Listener json(final JsonResponseListener listener) {
        return new FastJsonRequst.Listener() {
            @Override
            public void onResult(boolean intermediate, int statusCode, JSONObject response) {
                listener.onJsonResult(intermediate, statusCode, response);
            }
        };
    }

    /** home banner */
    public ProductApi fetchBanners(TypedCallback<ProductData[]> callback) {
        // The call returns this ProductApi, not ProductsApi, so each chained fetch goes through
        // products() again and picks up the current tag.
        products().getBannerProduct(typed(callback));
        return this;
    }

    public ProductApi fetchOneProduct(TypedCallback<OneProduct> callback) {
        products().getOneProduct(typed(callback));
        return this;
    }

    public ProductApi fetchRecommendProducts(TypedCallback<RecommendProduct[]> callback) {
        products().getRecommendProduct(typed(callback));
        return this;
    }

    public ProductApi fetchPushInformation(TypedCallback<Article> callback) {
        products().getHomeDaWord(typed(callback));
        return this;
    }

    public ProductApi fetchProductDetail(String pid, TypedCallback<ProductDetail> callback) {
        products().getProductDetail(pid, typed(callback));
        return this;
    }

    public ProductApi fetchComments(String pid, TypedCallback<Comment[]> callback) {
        products().getProductComment(pid, typed(callback));
        return this;
    }

    public ProductApi fetchBestProducts(TypedCallback<BestProduct[]> callback) {
        products().getBestProduct(typed(callback));
        return this;
    }

    public ProductApi fetchFilterParams(TypedCallback<FilterParams> callback) {
        products().getFilterParams(typed(callback));
        return this;
    }

    /** The reply body goes to the listener; data.wantPlays holds the count. */
    public ProductApi wantPlay(String pid, JsonResponseListener listener) {
        products().getProductWantPlay(pid, json(listener));
        return this;
    }

    /** Recommends a new product; the reply's data.spid is its id. */
    public ProductApi addProduct(String title, String overview, JsonResponseListener listener) {
        products().addProduct(title, overview, json(listener));
        return this;
    }

    public ProductApi saveProduct(String pid, StatusCallback callback) {
        // favrourite and unfavrourite report through a StatusListener, which status() adapts to
        // the caller's StatusCallback.
        products().favrourite(pid, status(callback));
        return this;
    }

    /** id is the favourite record's id. */
    public ProductApi removeSaved(String id, String pid, StatusCallback callback) {
        products().unfavrourite(id, pid, status(callback));
        return this;
    }

    public ProductApi deleteComment(String pid, String id, StatusCallback callback) {
        products().delete(pid, id, status(callback));
        return this;
    }

    /** type "1" likes the product, "2" a comment (setid = comment id); the code is 1, -1 or 0. */
    public ProductApi like(String type, String passiveUid, String setid, String pid, ResultCodeCallback callback) {
        // The ResultCodeCallback is passed on as it is, with no adapter.
        products().like(type, passiveUid, setid, pid, callback);
        return this;
    }

    public ProductApi fetchFavourites(int offset, FavouriteProductListener listener) {
        // The listener here and in the two calls below goes to ProductsApi unwrapped, together
        // with the given offset or start value.
        products().getFavrouriteList(offset, listener);
        return this;
    }

    /** conditions: filter key (ProductsApi.CON_KEY_*) to the chosen id; null sends "0" for each. */
    public ProductApi fetchProducts(int from, String productType, HashMap<String, Integer> conditions,
                                    ProductListListener listener) {
        products().getProductList208(from, productType, conditions, listener);
        return this;
    }

    public ProductApi searchProducts(String key, int offset, ProductSearchListener listener) {
        products().ProductSearch(key, offset, listener);
        return this;
    }
}
