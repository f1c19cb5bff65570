/*
 * Lets the user enter a new product's title and description; postProduct sends both to
 * ProductApi.addProduct with an AddProductResponseHandler. onCreate binds the views, attaches the
 * description counter and the navigation and title listeners, then prefills the title from the
 * "title" extra. A clean icon empties the title.
 */
package com.dratavia.happykids.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.NavigationBar;

public class PostDiscoveryAddProductActivity extends BaseActivity implements View.OnClickListener {


    NavigationBar mNavigationBar;
    EditText et_title;
    TextView tv_text_num;
    private EditText et_desc;
    private Context mContext;
    TextWatcher mTextWatcher = new ContentCounterWatcher(this);
    private ImageView et_title_clean;


    private void setupListeners() {
        mNavigationBar.setActionListener(new AddProductNavListener(this));
        // Attached before fillTitleFromExtras runs, so the prefilled title also reaches this
        // watcher through setText.
        et_title.addTextChangedListener(new TitleTextWatcher(this));
    }

    /**
     * 提交商品信息
     */
    final void postProduct() {
        // Both fields are read at call time; empty fields are sent as empty strings.
        ProductApi.getInstance().addProduct(et_title.getText().toString(), et_desc.getText().toString(), new AddProductResponseHandler(this));
    }


    /**
     * 从启动参数中获取商品标题
     */
    private void fillTitleFromExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no "title" key the field is set to an empty string.
            String title = extras.getString("title", "");
            et_title.setText(title);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_discovery_add_product);
        mContext = this;
        et_title = (EditText) findViewById(R.id.et_title);
        et_desc = (EditText) findViewById(R.id.et_desc);
        tv_text_num = (TextView) findViewById(R.id.tv_text_num);
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        et_title_clean = (ImageView) findViewById(R.id.et_title_clean);
        et_title_clean.setOnClickListener(this);
        et_desc.addTextChangedListener(mTextWatcher);
        setupListeners();
        fillTitleFromExtras();


    }

    @Override
    public void onClick(View v) {

        // Only the clean icon is registered with this listener.
        switch (v.getId()) {
            case R.id.et_title_clean:
                et_title.setText("");
                break;
        }

    }
}
