/*
 * Product description page. onCreate copies the product fields from the fragment arguments.
 * onViewCreated fills the like bar and the four detail text views, then loads the product's HTML
 * content into a JavaScript-enabled WebView whose navigations go through DescriptionWebViewClient.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.WebJsInterface;
import com.dratavia.widgets.LikeBar;
import com.dratavia.widgets.ToastUtils;

/**
 * Product description page
 */
public class ProductDescriptionFragment extends BaseFragment {
    private String productId;//产品ID
    private String zanCount;
    private String ageMax;
    private String ageMin;
    private String productType;
    private String sex;
    private String masterAbility;
    private LikeBar likeBar = null;
    private String[] zanIcons;
    private WebView descriptionView = null;
    private TextView categoryView = null;
    private TextView ageView = null;
    private TextView sexView = null;
    private TextView abilityView = null;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_product_decription;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle, the first getString call throws and this block shows a toast
        // and closes the activity; a missing individual key just leaves its field null.
        try{
            Bundle bundle = getArguments();
            productId = bundle.getString("spid");
            zanCount = bundle.getString("zanCount");
            zanIcons = bundle.getStringArray("zanIcons");
            ageMax = bundle.getString("age_max");
            ageMin = bundle.getString("age_min");
            productType = bundle.getString("product_type");
            sex = bundle.getString("sex");
            masterAbility = bundle.getString("master_ability");
        }catch (Exception e){
            ToastUtils.showToast("缺少参数");
            getActivity().finish();
        }
    }

    @Override
    public void onLeftAction() {
        super.onLeftAction();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        likeBar = (LikeBar) view(R.id.like_icon_area);
        // When present, zanCount must be a decimal integer string. A count of 0 hides the like
        // bar, and any other count shows it together with zanIcons.
        if (zanCount != null) {
            if (Integer.valueOf(zanCount) == 0) {
                likeBar.setVisibility(View.GONE);
            } else {
                likeBar.setVisibility(View.VISIBLE);
                likeBar.setLikes(zanIcons, Integer.valueOf(zanCount));
            }
        }

        categoryView = (TextView) view(R.id.category_details);
        categoryView.setText(productType);

        ageView = (TextView) view(R.id.age_details);
        // Ages show as a range; for example, ageMin "3" and ageMax "6" give "3-6".
        ageView.setText(ageMin+"-"+ageMax);

        sexView = (TextView) view(R.id.sex_details);
        sexView.setText(sex);

        abilityView = (TextView) view(R.id.ability_details);
        abilityView.setText(masterAbility);

        descriptionView = (WebView) view.findViewById(R.id.web_description);
        descriptionView.getSettings().setJavaScriptEnabled(true);
        descriptionView.setWebChromeClient(new WebChromeClient());
        // Scripts in the loaded page can call WebJsInterface methods through a global object named
        // "android".
        descriptionView.addJavascriptInterface(
                new WebJsInterface(descriptionView), "android");
        // The page URL carries the product id, an Android flag and the screen's scaled density;
        // for example, a scaledDensity of 3.0 appends "&dpi=3.0".
        descriptionView.loadUrl(AppConfig.secondaryUrl + "weixin/pages/productContent.html?spid=" + productId
                + "&isandroid=true&dpi=" + getResources().getDisplayMetrics().scaledDensity);
        descriptionView.setWebViewClient(new DescriptionWebViewClient(this));
    }

}
