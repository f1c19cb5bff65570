/*
 * Holds the full detail view of one product: scalar attributes as Strings, ints, a boolean and a
 * Float, plus arrays of liking users, related articles, trials, discussion themes and videos, and
 * a Person profile. Almost every member only stores or returns a field. The exceptions are
 * setAvg_score, which turns a null score into 0, getZanIcons, which walks zanUserInfo and collects
 * each liking user's icon url into a parallel array, and toString. Arrays are stored and returned
 * as the same objects, so they are shared with whoever set them. The nested Info type carries one
 * liking user's uid and icon.
 */
package com.dratavia.happykids.pojo;

public class ProductDetail {
    /**
     * Public and static, so every user of this key shares one spelling; code elsewhere that wrote
     * the literal text instead would no longer match if this value changed.
     */
    public static final String KEY_LAST_LIKE_TIME = "ProductDetail_Like_Time";// 最后点赞时间

    /**
     * Source for getZanIcons; may be null or empty, in which case that method returns null.
     */
    private Info[] zanUserInfo;
    private String market_id;
    private String master_ability;
    private String market_type;
    private String icon;
    private String sex;
    private String spid;
    private String age_min;
    private String[] image;
    private String product_type;
    private String age_max;
    /**
     * Boxed Float so it can hold null: it starts null and stays so until setAvg_score runs, which
     * never stores null.
     */
    private Float avg_score;
    private String market_url;
    private String jd_keywords;
    /**
     * Read through is_zan() and written through setIs_zan; defaults to false.
     */
    private boolean is_zan;
    private String dangdang_keywords;
    private String recommend_content;
    private ProductRelatedArticle[] informationData;
    private Person user_info;
    private String describe;
    private String official_market_id;
    /**
     * zanCount and zan are both ints with their own accessors; nothing here ties one to the other
     * or to zanUserInfo's length.
     */
    private int zanCount;
    private String master_scene;
    private String amazon_keywords;
    private String introduce;
    private String tmall_keywords;

    /**
     * trial_info holds a single TryListItem and trial_list an array of them; both are null until
     * set.
     */
    private TryListItem trial_info;

    private TryListItem[] trial_list;

    private Theme[] discussion_info;
    private String android_url;
    private int zan;
    private String title;
    private String official_market_type;

    private Video[] video_info;
    private String price;
    private String saveStatus;
    /**
     * click_status and wantPlays read 0 until set, the same as a stored zero.
     */
    private int click_status;
    private int wantPlays;

    public String getAge_max() {
        return age_max;
    }

    public String getAge_min() {
        return age_min;
    }

    public String getAmazon_keywords() {
        return amazon_keywords;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public Float getAvg_score() {
        return avg_score;
    }

    public int getClick_status() {
        return click_status;
    }

    public String getDangdang_keywords() {
        return dangdang_keywords;
    }

    public String getDescribe() {
        return describe;
    }

    public Theme[] getDiscussion_info() {
        return discussion_info;
    }

    public String getIcon() {
        return icon;
    }

    public String[] getImage() {
        return image;
    }

    public ProductRelatedArticle[] getInformationData() {
        return informationData;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getJd_keywords() {
        return jd_keywords;
    }

    public String getMarket_id() {
        return market_id;
    }

    public String getMarket_type() {
        return market_type;
    }

    public String getMarket_url() {
        return market_url;
    }

    public String getMaster_ability() {
        return master_ability;
    }

    public String getMaster_scene() {
        return master_scene;
    }

    public String getOfficial_market_id() {
        return official_market_id;
    }

    public String getOfficial_market_type() {
        return official_market_type;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getRecommend_content() {
        return recommend_content;
    }

    public String getSaveStatus() {
        return saveStatus;
    }

    public String getSex() {
        return sex;
    }

    public String getSpid() {
        return spid;
    }

    public String getTitle() {
        return title;
    }

    public String getTmall_keywords() {
        return tmall_keywords;
    }

    public TryListItem getTrial_info() {
        return trial_info;
    }

    public TryListItem[] getTrial_list() {
        return trial_list;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the stored Person itself, so edits to it show through this detail object.
     */
    public Person getUser_info() {
        return user_info;
    }

    public Video[] getVideo_info() {
        return video_info;
    }

    public int getWantPlays() {
        return wantPlays;
    }

    public int getZan() {
        return zan;
    }

    public int getZanCount() {
        return zanCount;
    }

    /**
     * Maps each liking user to its icon url, in the same order: with three Info entries the result
     * has three urls, index i taken from infos[i]. A null or empty zanUserInfo gives null, not an
     * empty array, so callers must check for null.
     */
    public String[] getZanIcons() {
        Info[] infos = getZanUserInfo();
        String[] zanIcons = null;
        if (infos != null && infos.length > 0){
            // Sized to infos.length so index i in the result always matches index i in
            // zanUserInfo.
            zanIcons = new String[infos.length];
            for (int i = 0; i < infos.length; ++ i){
                // Calls getUrl on getUserIcon directly, so every Info must carry a non-null
                // userIcon; a null one throws NullPointerException and no array is returned.
                zanIcons[i] = infos[i].getUserIcon().getUrl();
            }
        }

        return zanIcons;
    }

    public Info[] getZanUserInfo() {
        return zanUserInfo;
    }

    /**
     * Declared mid-class, which Java allows; it backs getUid and setUid.
     */
    private String uid;

    public boolean is_zan() {
        return is_zan;
    }

    public void setAge_max(String age_max) {
        this.age_max = age_max;
    }

    public void setAge_min(String age_min) {
        this.age_min = age_min;
    }

    public void setAmazon_keywords(String amazon_keywords) {
        this.amazon_keywords = amazon_keywords;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public void setAvg_score(Float avg_score) {
        // Replaces null with 0f before storing, so once this setter has run getAvg_score never
        // returns null; the field is still null on an object whose setter was never called.
        if (avg_score == null) avg_score = 0f;
        this.avg_score = avg_score;
    }

    public void setClick_status(int click_status) {
        this.click_status = click_status;
    }

    public void setDangdang_keywords(String dangdang_keywords) {
        this.dangdang_keywords = dangdang_keywords;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDiscussion_info(Theme[] discussion_info) {
        this.discussion_info = discussion_info;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String[] image) {
        this.image = image;
    }

    public void setInformationData(ProductRelatedArticle[] informationData) {
        this.informationData = informationData;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    public void setJd_keywords(String jd_keywords) {
        this.jd_keywords = jd_keywords;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public void setMarket_type(String market_type) {
        this.market_type = market_type;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public void setMaster_ability(String master_ability) {
        this.master_ability = master_ability;
    }

    public void setMaster_scene(String master_scene) {
        this.master_scene = master_scene;
    }

    public void setOfficial_market_id(String official_market_id) {
        this.official_market_id = official_market_id;
    }

    public void setOfficial_market_type(String official_market_type) {
        this.official_market_type = official_market_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setRecommend_content(String recommend_content) {
        this.recommend_content = recommend_content;
    }

    public void setSaveStatus(String saveStatus) {
        this.saveStatus = saveStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTmall_keywords(String tmall_keywords) {
        this.tmall_keywords = tmall_keywords;
    }

    public void setTrial_info(TryListItem trial_info) {
        this.trial_info = trial_info;
    }

    public void setTrial_list(TryListItem[] trial_list) {
        this.trial_list = trial_list;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_info(Person user_info) {
        this.user_info = user_info;
    }

    public void setVideo_info(Video[] video_info) {
        this.video_info = video_info;
    }

    public void setWantPlays(int wantPlays) {
        this.wantPlays = wantPlays;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public void setZanUserInfo(Info[] zanUserInfo) {
        this.zanUserInfo = zanUserInfo;
    }

    @Override
    public String toString() {
        // Renders fourteen fields; the zan data, trials, articles, discussion, market and keyword
        // fields, uid and user_info are left out.
        return "ClassPojo [master_ability = " + master_ability + ", icon = " + icon + ", sex = " + sex + ", spid = " + spid + ", age_min = " + age_min + ", image = " + image + ", product_type = " + product_type + ", age_max = " + age_max + ", avg_score = " + avg_score + ", title = " + title + ", price = " + price + ", video_url = " + video_info + ", describe = " + describe + ", master_scene = " + master_scene + "]";
    }

    /**
     * 点赞用户信息
     */
    public static class Info {
        /**
         * One liking user. Its fields are package-private, so code in com.dratavia.happykids.pojo can
         * reach them without the accessors.
         */
        Pic userIcon;
        /**
         * getZanIcons reads only userIcon, through getUserIcon; uid is stored and returned but not
         * used inside ProductDetail.
         */
        String uid;

        public String getUid() {
            return uid;
        }

        public Pic getUserIcon() {
            return userIcon;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserIcon(Pic userIcon) {
            this.userIcon = userIcon;
        }
    }

}
