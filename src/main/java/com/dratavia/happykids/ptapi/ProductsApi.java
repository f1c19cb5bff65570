/*
 * Builds and sends the app's product requests through one shared ProductsApi instance obtained
 * with get(). Each request method starts a parameter map with ParamsBuilder, adds its own keys,
 * and hands it to RestApi's getData, postAction or addRequest. Those helpers queue a
 * FastJsonRequst and route the parsed reply to the caller's listener. Paged calls wrap the
 * caller's listener so the offset they were called with is reported back with each page. Every
 * request method returns the same instance, so calls can be chained after beginTransAction, which
 * sets the tag later requests are queued under.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Article;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.pojo.FavrouriteProduct;
import com.dratavia.happykids.pojo.FilterParams;
import com.dratavia.happykids.pojo.OneProduct;
import com.dratavia.happykids.pojo.Product;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.pojo.ProductDetail;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.happykids.pojo.Products;
import com.dratavia.happykids.pojo.RecommendProduct;

import java.util.HashMap;

/**
 * Products API
 */
public class ProductsApi extends RestApi<ProductsApi>{
    private static final String TAG = "ProductsApi";
    /**
     * Created lazily by get(). The transaction tag set through beginTransAction lives on this one
     * shared instance, so it carries over to every later call until beginTransAction runs again.
     */
    private static ProductsApi sInstance;
    /**
     * Parameter name for the product id in the detail and feedback calls; the comment, like and
     * favourite calls send the id under EXTRA_PID instead.
     */
    private static final String EXTRA_SPID = "spid";
    private static final String EXTRA_PID = "pid";
    /**
     * Endpoint addresses are built by appending a path to ApiConstants.DOMAIN; the home-page paths
     * start with a slash and are appended exactly as written.
     */
    private static final String URI_PRODUCT_DETAIL = ApiConstants.DOMAIN + "source/Source/sourceinfo";
    private static final String URI_PRODUCT_COMMENTS = ApiConstants.DOMAIN + "product/comments/commentlist";
    public static final String URI_LIKE_PRODUCT = ApiConstants.DOMAIN + "product/zan/zan";
    public static final String URI_FAVROURITE_PRODUCT = ApiConstants.DOMAIN + "user/save/save";
    public static final String URI_UNFAVROURITE_PRODUCT = ApiConstants.DOMAIN + "user/save/savedel";
    public static final String URI_PRODUCT_FAVROURITE_LIST = ApiConstants.DOMAIN + "user/save/savelist";
    public static final String URI_CATEGORY_PRODUCT_LIST = ApiConstants.DOMAIN + "source/source/getsourcelist";
    /**
     * Used by getProductList208, which takes a product type plus four filter values instead of the
     * master and slave keys of the older list call.
     */
    public static final String URI_CATEGORY_PRODUCT_LIST_208 = ApiConstants.DOMAIN + "source/source/getsourcelist208";
    public static final String URI_COMMENT_PRODUCT = ApiConstants.DOMAIN + "product/comments/comment";
    private static final String URI_DELETE_COMMENTS = ApiConstants.DOMAIN + "product/comments/del";
    public static final String URI_PRODUCT_SEARCH = ApiConstants.DOMAIN + "source/source/search";
    public static final String URI_PRODUCT_ADD = ApiConstants.DOMAIN + "source/source/recommend";
    public static final String URI_PRODUCT_FEEDBACK = ApiConstants.DOMAIN + "source/source/report";
    public static final String URI_PRODUCT_SEARCH_PRODUCT = ApiConstants.DOMAIN + "source/source/searchProduct";
    public static final String URI_PRODUCT_GET_FilterParams = ApiConstants.DOMAIN + "source/source/getFilterParams211";
    public static final String URI_PRODUCT_BEST_PRODUCT = ApiConstants.DOMAIN + "source/source/bestProduct211";
    public static final String URI_PRODUCT_WANT_PLAY = ApiConstants.DOMAIN + "source/source/wantPlayProduct";
    public static final String URI_PRODUCT_ONE_PRODUCT = ApiConstants.DOMAIN + "/home/home/getoneproduct";
    public static final String URI_PRODUCT_RECOMMEND_PRODUCT = ApiConstants.DOMAIN + "/home/home/getlistproduct";
    public static final String URI_PRODUCT_BANNER_PRODUCT = ApiConstants.DOMAIN + "/home/home/banner";
    public static final String URI_PRODUCT_DA_PRODUCT = ApiConstants.DOMAIN + "/home/home/getpushinformation";




    // Extras
    public static final String EXTRA_KEY = "product_title";
    public static final String EXTRA_MEET = "meet";
    /**
     * Paging position sent by the list, search and favourite calls; the same int is handed back to
     * the listener together with the page it produced.
     */
    public static final String EXTRA_OFFSET = "offset";
    public static final String EXTRA_PAGE = "page";
    public static final String EXTRA_FIT = "fit";
    public static final String EXTRA_MASTER_KEY = "master_pkey";
    public static final String EXTRA_SLAVE_KEY = "slave_pkey";
    public static final  String EXTRA_ID="id";
    /**
     * These four names are both the keys read from the filter map passed to getProductList208 and
     * the request parameter names the values are sent under.
     */
    public static final String CON_KEY_AGE="age_range";
    public static final String CON_KEY_SEX="sex";
    public static final String CON_KEY_KIND="master_ability";
    public static final String CON_KEY_SCENE="master_scene";

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static ProductsApi get() {
        if (sInstance == null)
            sInstance = new ProductsApi();
        return sInstance;
    }

    private ProductsApi() {
    }

    /**
     * Product feedback
     */
    public ProductsApi feedback(String productId, StatusListener listener) {
        // Posts the product id as spid; the StatusListener receives the integer read from the
        // reply's status field.
        return postAction(URI_PRODUCT_FEEDBACK,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_SPID, productId)
                        .build(),
                listener);
    }

    /**
     * Delete a comment
     *
     * @param productId Product id
     * @param commentId Comment id to delete
     */
    public ProductsApi delete(String productId, String commentId, StatusListener listener) {
        // Sends the product id as pid and the comment id as id in a single POST; the
        // StatusListener receives the reply status.
        return postAction(URI_DELETE_COMMENTS,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_PID, productId)
                        .put(EXTRA_ID, commentId)
                        .build(),
                listener);
    }

    @PTRest
    public ProductsApi ProductSearch(String key, final int offset,
                                     final ProductSearchLoaderListener listener) {
        // Sends the query as meet and the offset as text, so offset 20 becomes "20". The anonymous
        // listener keeps the captured offset, so onProductSearchLoaded can tell which page a late
        // reply belongs to.
        return getData(URI_PRODUCT_SEARCH,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_MEET, key).put(EXTRA_OFFSET, String.valueOf(offset))
                        .build(),
                new DataLoaderListener<ProductSearchResult[]>() {
                    @Override
                    public void onDataLoaded(boolean loading, boolean loadSuccess, ProductSearchResult[] response) {
                        listener.onProductSearchLoaded(offset, loading, loadSuccess, response);
                    }
                }, ProductSearchResult[].class);
    }

    /**
     * Make a post to get the details of a product
     *
     * @param id       The product id
     * @param listener Data loading listener callback
     */
    @PTRest
    public ProductsApi getProductDetail(String id, DataLoaderListener<ProductDetail> listener) {
        // Sent as GET; the reply's data field is mapped onto ProductDetail because getData
        // registers that class on the listener before the request is queued.
        return getData(URI_PRODUCT_DETAIL,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_SPID, id)
                        .build(),
                listener, ProductDetail.class);
    }

    /**
     * Get a product's comment details
     * @param productId Product id
     * @param listener Data loading listener callback
     */
    public ProductsApi getProductComment(String productId,  DataLoaderListener<Comment[]> listener) {
        // GET with the product id as pid; the data field is parsed as an array of Comment.
        return getData(URI_PRODUCT_COMMENTS,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_PID, productId)
                        .build(),
                listener, Comment[].class);
    }

    public ProductsApi commentProduct(String productId,  DataLoaderListener<Comment[]> listener) {
        // Same shape as getProductComment but against the comment endpoint: sent as GET through
        // getData, with the data field parsed as Comment[].
        return getData(URI_COMMENT_PRODUCT,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_PID, productId)
                        .build(),
                listener, Comment[].class);
    }

    /**
     * Turns the reply status into a three-way like result for callers that only need the outcome.
     */
    public abstract static class LikeListener extends StatusListener {

        @Override
        public void onActionResult(boolean loading, boolean loadSuccess, Integer status) {
            // A null status, for example when the reply carried no data object, produces no
            // onLikeResult call at all.
            if (status != null) {
                if (status == HttpHelper.STATUS_CODE_OK) {
                    // Mapping: STATUS_CODE_OK gives 1, STATUS_CODE_LIKED gives -1, and any other
                    // non-null status gives 0.
                    onLikeResult(1);
                } else if (status == HttpHelper.STATUS_CODE_LIKED) {
                    onLikeResult(-1);
                } else
                    onLikeResult(0);
            }
        }

        public abstract void onLikeResult(int result);
    }

    /**
     * Posts type, passive_uid, setid and the product id as pid; the LikeListener converts the
     * returned status into its result code.
     */
    public ProductsApi like(String type, String passive_uid, String setid, String product_id, LikeListener listener) {
        return postAction(URI_LIKE_PRODUCT,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put("passive_uid", passive_uid)
                        .put("type", String.valueOf(type))
                        .put("setid", setid)
                        .put(EXTRA_PID, product_id)
                        .build(),
                listener);
    }

    public ProductsApi getFavrouriteList(final int offset, final FavrouritesListListener listener) {
        // Unlike the other list calls this one is sent as POST. The captured offset is echoed to
        // onFavrouritesLoaded along with the FavrouriteProduct array read from the data field.
        return getData(Request.Method.POST,
                URI_PRODUCT_FAVROURITE_LIST,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_OFFSET, String.valueOf(offset))
                        .build(),
                new
                        DataLoaderListener<FavrouriteProduct[]>() {
                            @Override
                            public void onDataLoaded(boolean loading, boolean loadSuccess, FavrouriteProduct[] response) {
                                listener.onFavrouritesLoaded(offset, loading, loadSuccess, response);
                            }
                        },
                FavrouriteProduct[].class);

    }

    public  ProductsApi getFilterParams(DataLoaderListener<FilterParams> listener){
        // Sends only the parameters that ParamsBuilder.start supplies and parses the data field as
        // one FilterParams object.
        return getData(Request.Method.GET,URI_PRODUCT_GET_FilterParams,ParamsBuilder.start(HappyKidsApp.getInstance()).build(),listener,FilterParams.class);

    }

    public  ProductsApi getBestProduct(DataLoaderListener<BestProduct[]>  listener){
        // GET with no call-specific parameters; the data field is parsed as a BestProduct array.
        return getData(Request.Method.GET,URI_PRODUCT_BEST_PRODUCT,ParamsBuilder.start(HappyKidsApp.getInstance()).build(),listener,BestProduct[].class);

    }

    public ProductsApi favrourite(String product_id, StatusListener listener) {
        // Posts the product id as pid; the listener gets the reply's status integer.
        return postAction(URI_FAVROURITE_PRODUCT,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_PID, product_id)
                        .build(),
                listener);
    }

    public ProductsApi unfavrourite(String id, String product_id, StatusListener listener) {
        // Sends both id and pid in one POST; the StatusListener receives the reply status.
        return postAction(URI_UNFAVROURITE_PRODUCT,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_ID, id)
                        .put(EXTRA_PID, product_id)
                        .build(),
                listener);
    }

    @PTRest
    public ProductsApi getProductList(final int offset, String master_key, String slave_key, boolean fit,
                                      final ProductLoaderListener listener) {
        // Sent as GET. fit is sent as "1" or "0", so true becomes "1", and the captured offset is
        // passed back with the Product array.
        return getData(URI_CATEGORY_PRODUCT_LIST,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put(EXTRA_MASTER_KEY, master_key)
                        .put(EXTRA_SLAVE_KEY, slave_key)
                        .put(EXTRA_OFFSET, String.valueOf(offset))
                        .put(EXTRA_FIT, fit ? "1" : "0")
                        .build(),
                new
                        DataLoaderListener<Product[]>() {
                            @Override
                            public void onDataLoaded(boolean loading, boolean loadSuccess, Product[] response) {
                                listener.onProductsLoaded(offset, loading, loadSuccess, response);
                            }
                        },
                Product[].class);
    }

    @PTRest
    public ProductsApi getProductList208(final int offset, String product_type, HashMap<String,Integer> filterCondition, final ProductLoaderListener listener){
        // Each filter value is looked up by its CON_KEY name and sent as text, so age_range 2 in
        // the map is sent as "2". A null map sends "0" for all four keys. A map that lacks one key
        // sends String.valueOf(null), the text "null", for that key.
        return getData(Request.Method.GET,URI_CATEGORY_PRODUCT_LIST_208,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put("product_type", product_type)
                        .put(EXTRA_OFFSET, String.valueOf(offset))
                        .put(CON_KEY_AGE,filterCondition==null?"0":String.valueOf(filterCondition.get(CON_KEY_AGE)))
                        .put(CON_KEY_SEX,filterCondition==null?"0":String.valueOf(filterCondition.get(CON_KEY_SEX)))
                        .put(CON_KEY_KIND,filterCondition==null?"0":String.valueOf(filterCondition.get(CON_KEY_KIND)))
                        .put(CON_KEY_SCENE,filterCondition==null?"0":String.valueOf(filterCondition.get(CON_KEY_SCENE)))
                        .build(),
                new
                        DataLoaderListener<Product[]>() {
                            @Override
                            public void onDataLoaded(boolean loading, boolean loadSuccess, Product[] response) {
                                listener.onProductsLoaded(offset, loading, loadSuccess, response);
                            }
                        },
                Product[].class
        );
    }

    /**
     * With getInterested returning null, postAction converts the whole data object to Products
     * with JSON.toJavaObject instead of extracting one field.
     */
    public abstract static class WeekListListener implements ActionListener<Products> {
        @Override
        public String getInterested() {
            return null;
        }

        @Override
        public Class<Products> getInterestedClass() {
            return Products.class;
        }
    }


    /**
     * Add a product to the database
     */
    public ProductsApi addProduct(String title, String overview, FastJsonRequst.Listener listener) {
        // Goes straight to RestApi.addRequest with a raw FastJsonRequst.Listener. The token check
        // and field mapping of postAction are skipped, so the caller handles the status and JSON
        // itself.
        return addRequest(Request.Method.POST,
                URI_PRODUCT_ADD,
                ParamsBuilder.start(HappyKidsApp.getInstance())
                        .put("title", title)
                        .put("overview", overview)
                        .build(),
                listener);
    }
    public  ProductsApi getOneProduct(DataLoaderListener<OneProduct> listener){
        // GET with no call-specific parameters; the data field is parsed as a single OneProduct.
        return getData(Request.Method.GET,URI_PRODUCT_ONE_PRODUCT,ParamsBuilder.start(HappyKidsApp.getInstance()).build(),listener,OneProduct.class);
    }

    public ProductsApi getRecommendProduct(DataLoaderListener<RecommendProduct[]> listener){
        // Same pattern, with the data field parsed as a RecommendProduct array.
        return  getData(Request.Method.GET,URI_PRODUCT_RECOMMEND_PRODUCT,ParamsBuilder.start(HappyKidsApp.getInstance()).build(),listener,RecommendProduct[].class);

    }

    public  ProductsApi getBannerProduct(DataLoaderListener<ProductData[]> listener){
        // Same pattern, with the data field parsed as a ProductData array.
        return getData(Request.Method.GET,URI_PRODUCT_BANNER_PRODUCT,ParamsBuilder.start(HappyKidsApp.getInstance()).build(),listener,ProductData[].class);
    }

    public  ProductsApi getHomeDaWord(DataLoaderListener<Article> listener){
        // Same pattern, with the data field parsed as one Article.
        return getData(Request.Method.GET,URI_PRODUCT_DA_PRODUCT,ParamsBuilder.start(HappyKidsApp.getInstance()).build(),listener,Article.class);
    }


    public ProductsApi getProductWantPlay(String uid,FastJsonRequst.Listener listener){

        // Like addProduct, this bypasses postAction; it is sent as GET, with the uid argument
        // placed under the pid parameter name.
        return addRequest(Request.Method.GET,URI_PRODUCT_WANT_PLAY,ParamsBuilder.start(HappyKidsApp.getInstance()).put(EXTRA_PID,uid).build(),listener);

    }


    /**
     * Receives the offset each product page was requested with, so the caller can match a page to
     * its request.
     */
    public interface ProductLoaderListener {
        void onProductsLoaded(int offset, boolean loading, boolean loadSuccess, Product[] response);
    }

    /**
     * Gets the requested offset back with each page of favourites, for the same matching purpose.
     */
    public interface FavrouritesListListener {
        void onFavrouritesLoaded(int offset, boolean loading, boolean loadSuccess, FavrouriteProduct[] response);
    }


    /**
     * Gets the requested offset back with each page of search results.
     */
    public interface ProductSearchLoaderListener {
        void onProductSearchLoaded(int offset, boolean loading, boolean loadSuccess, ProductSearchResult[] response);
    }

}
