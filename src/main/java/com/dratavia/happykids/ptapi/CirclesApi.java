/*
 * Builds two requests against the content API: one asks for a Product array with type "2", the
 * other for a pid's topics, whose reply TopicListLisener splits into a total count and a Topic
 * array.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Product;
import com.dratavia.happykids.pojo.Topic;

/**
 * 话题接口
 */
public class CirclesApi extends RestApi<CirclesApi> {
    public static final String URI_PRODUCT_CIRCLE_LIST = ApiConstants.DOMAIN + "products/products/productsfinelist";


    public static final String URI_TOPIC_LIST = ApiConstants.DOMAIN + "theme/theme/getthemelist";

    @PTRest
    public CirclesApi loadCircleList(DataLoaderListener listener) {
        return super.getData(URI_PRODUCT_CIRCLE_LIST, ParamsBuilder.start(HappyKidsApp.getInstance())
                .put("type", "2").build(), listener, Product[].class);
    }

    @PTRest
    public CirclesApi loadTopicList(String pid, TopicListLisener listener) {
        return super.postAction(Request.Method.GET, URI_TOPIC_LIST, ParamsBuilder.start(HappyKidsApp.getInstance())
                .put("pid", pid).build(), listener);
    }

    /**
     * Maps result position 0 to the "allCount" field as an Integer, and every other position to
     * the "data" field as a Topic array.
     */
    public static abstract class TopicListLisener implements ActionListener2<Integer, Topic[]> {
        @Override
        public String getInterested(int posistion) {
            return posistion == 0 ? "allCount" : "data";
        }

        @Override
        public Class<?> getInterestedClass(int position) {
            return position == 0 ? Integer.class : Topic[].class;
        }

    }

}
