/*
 * Shows one product's detail page. It takes a list item from the launching Intent, fetches that
 * product's full record over HTTP, and fills a picture carousel, the price and description texts,
 * and a column of detail images. The OkHttp callback runs off the main thread: it stores the
 * parsed record in dataDetailbean and signals the Handler, which calls initData on the main thread
 * only while the activity is alive. The buy button checks the saved login fields; without them it
 * opens a login prompt, otherwise it hands the product URL to the trade SDK. Carousel autoplay
 * follows onStart and onStop.
 */
package com.soltario.yzjs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.soltario.config.WebConfig;
import com.soltario.image.CornerTransform;
import com.soltario.model.MallDetailBean;
import com.soltario.model.MallListBean;
import com.soltario.ulit.LogUtil;
import com.soltario.ulit.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MallDetailActivity extends Activity {
    ImageView back_tv;
    Banner mall_detail_banner;
    TextView detail_price_tv,detail_original_price_tv,detail_sales_tv,detail_descript_tv,detail_features_tv;
    TextView detail_buy_tv;
    LinearLayout detail_img_layout;
    /**
     * List item passed in under the "DataBean" extra; its commodity id selects the record
     * getHttpData requests, and null means no request is made.
     */
    private MallListBean.DataBean dataBean;
    /**
     * Full record from the detail request; null until the first response that carries data, and
     * while it is null the buy button does nothing.
     */
    private MallDetailBean.DataBean dataDetailbean;
    /**
     * Picture paths split from the record by type, one list for the carousel and one for the
     * images stacked in detail_img_layout; both are relative to the media host prefix.
     */
    private List<String> dataBannerList,dataDetailList;
    private int width = Util.getScreenWidth(this);
    /**
     * Latest login prompt; each showdialog call replaces it, and the prompt's buttons dismiss
     * whichever dialog the field holds when clicked.
     */
    private Dialog dialog;
    /**
     * Page opened in WebviewActivity when the user chooses to log in from the prompt.
     */
    private static final String URL="login.html";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_detail_activity);
        dataBean = (MallListBean.DataBean) getIntent().getSerializableExtra("DataBean");
        // Views must be bound before any response can arrive, because initData writes to them.
        initView();
        if(dataBean!=null)
            getHttpData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        back_tv=findViewById(R.id.back_tv);
        mall_detail_banner=findViewById(R.id.mall_detail_banner);
        detail_original_price_tv=findViewById(R.id.detail_original_price_tv);
        detail_price_tv=findViewById(R.id.detail_price_tv);
        detail_descript_tv=findViewById(R.id.detail_descript_tv);
        detail_features_tv=findViewById(R.id.detail_features_tv);
        detail_sales_tv=findViewById(R.id.detail_sales_tv);
        detail_img_layout=findViewById(R.id.detail_img_layout);
        detail_buy_tv=findViewById(R.id.detail_buy_tv);
        dataBannerList = new ArrayList<>();
        dataDetailList=new ArrayList<>();
        mall_detail_banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        mall_detail_banner.setIndicatorGravity(6);
        //设置是否自动轮播（不设置则默认自动）
        mall_detail_banner.isAutoPlay(true);
        //设置Banner页面是否可以滑动
        mall_detail_banner.setViewPagerIsScroll(true);
        //设置轮播时间（默认2000）
        mall_detail_banner.setDelayTime(2000);
        //设置图片加载器
        mall_detail_banner.setImageLoader(new GlideImageLoader());
        // Read again on each buy tap, so a login saved after this screen opened is still seen.
        SharedPreferences sp = getSharedPreferences(WebConfig.saveKey, MODE_APPEND);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The trade SDK starts asynchronously; its outcome is only logged and does not gate the
        // buy button.
        AlibcTradeSDK.asyncInit(getApplication(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                LogUtil.d("ddddd---商品详情--阿里百川初始化成功--");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.d("ddddd---商品详情--阿里百川初始化失败---code-"+code+"-----msg---"+message);
            }
        });

        detail_buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing key reads as the default "", so the prompt shows unless both userinfo
                // and token have been saved.
                if (sp.getString("userinfo","").equals("") || sp.getString("token","").equals("")) {
                    showdialog();
                }else {
                    // Needs a loaded record whose URL passes the Util.isTextNull check; otherwise
                    // the tap is ignored without feedback.
                    if(dataDetailbean!=null&& !Util.isTextNull(dataDetailbean.getUrl())){
                        toTaobao();
                    }
                }
            }
        });
    }

    /**
     * Opens the product URL through the trade SDK and lets it choose native or web display
     * (OpenType.Auto); if the native client cannot open it, the fail mode falls back to a web
     * page. Only failure code -1 reaches the user, as a toast with the SDK's message; other
     * results are only logged.
     */
    private void toTaobao() {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTrade.openByUrl(this, "", dataDetailbean.getUrl(), null, new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    LogUtil.i("ddddd---request success");
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.e("dddddd----"+"code="+code+", msg="+message);
                if (code == -1) {
                    Toast.makeText(MallDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new dialog from layout_popupt on each call: zanbu only closes it, while xianzai
     * opens the login page in WebviewActivity, closes the dialog and finishes this screen.
     */
    public void showdialog() {
        final View layout = getLayoutInflater().inflate(R.layout.layout_popupt, null);
        TextView zanbu= layout.findViewById(R.id.zanbu);
        TextView xianzai= layout.findViewById(R.id.xianzai);

        zanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        xianzai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MallDetailActivity.this, WebviewActivity.class);
                intent.putExtra("url", URL);
                startActivity(intent);
                dialog.dismiss();
                MallDetailActivity.this.finish();
            }
        });
        dialog = new Dialog(this, R.style.loadingDialogStyle);
        dialog.setContentView(layout);
        dialog.show();
    }


    /**
     * 商品详情请求
     */
    private void getHttpData() {

        // A new client is made for each request; enqueue runs the network work and both callbacks
        // off the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("https://shop.example/wh/api/commodity/show?commodityid="+dataBean.getCommodityid())
                .get()//默认就是GET请求，可以不写
                .build();
        LogUtil.d("ddddddddddddd--商品详情请求--https://shop.example/wh/api/commodity/show?commodityid="+dataBean.getCommodityid());
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {   //异步处理，子线程
                LogUtil.d("ddddddddddddd--商品详情返回出错数据--"+e);
            }

            // Runs on an OkHttp worker thread, so it touches no views; it only stores the record
            // and messages the Handler. A non-successful status sends no message, so the screen
            // keeps what initView set.
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                LogUtil.d("ddddddddddddd--商品详情返回数据----"+response.toString());
                if (response.isSuccessful()) {

                        String result = response.body().string();
                        LogUtil.d("ddddddddddddd--商品详情返回数据--"+result);
                        MallDetailBean detailBean = new Gson().fromJson(result, MallDetailBean.class);
                        // Message 0 triggers initData; message 1, sent when the reply has no data,
                        // is received but changes nothing.
                        if (detailBean.getData()!=null) {
                            dataDetailbean = detailBean.getData();
                            handler.sendEmptyMessage(0);
                        } else{
                            handler.sendEmptyMessage(1);
                        }

                }
                // Closing releases the connection whether or not the status was successful.
                response.close();
            }
        });
    }
    /**
     * banner图片加载
     *
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * The Banner calls this for each carousel page. The stored relative path is appended to
         * the media host prefix, and the image is loaded as a bitmap with corners rounded by 4 dp
         * through CornerTransform.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            CornerTransform transformation = new CornerTransform(context, Util.Dp2Px(context, 4));

            RequestOptions options = new RequestOptions();
            // Memory and disk caching are both off, so each page display downloads its image
            // again.
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            // 设置图片填充ImageView后缩放方式
            options.centerCrop();
            // goods_null是加载中和加载失败时显示的图片
            options.placeholder(R.mipmap.goods_null);
            options.error(R.mipmap.goods_null);
            // 设置图片缩放方式
            options.fitCenter();

            RequestOptions cornerOptions = new RequestOptions();
            cornerOptions.transform(transformation);
            Glide.with(context).setDefaultRequestOptions(options).asBitmap().load("https://media-upload.example/"+path).apply(cornerOptions).into(imageView);
            // Makes the image fill its FrameLayout parent in both directions.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LogUtil.d("ddddddddddddd1--轮播图地址---"+"https://media-upload.example/"+path);
        }
        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
    }

    /**
     * 数据解析后调用UI
     */
    private Handler handler = new Handler(){
        // The Handler is created as a field while the activity is built on the main thread, so
        // messages from the network thread are handled there; isDestroyed skips a reply that
        // arrives after the screen was closed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 只有拿到商品详情时才刷新界面
            if (msg.what == 0 && !isDestroyed())
                initData();
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing first keeps a repeated call from adding the same pictures twice. For example, a
        // record whose listpic types are 1, 2, 1 yields two carousel paths and one detail path;
        // any other type is dropped.
        if(dataBannerList.size()>0)
            dataBannerList.clear();
        if(dataDetailList.size()>0)
            dataDetailList.clear();

        if(dataDetailbean.getListpic()!=null) {
            for (int i = 0; i < dataDetailbean.getListpic().size(); i++) {
                if (dataDetailbean.getListpic().get(i).getType()==1) {
                    dataBannerList.add(dataDetailbean.getListpic().get(i).getBase());
                }else if (dataDetailbean.getListpic().get(i).getType()==2){
                    dataDetailList.add(dataDetailbean.getListpic().get(i).getBase());
                }
            }
        }
        // setImages followed by start rebuilds the carousel pages from the new list; an empty list
        // is passed on as it is.
        mall_detail_banner.setImages(dataBannerList);
        mall_detail_banner.start();  //开始轮播
        mall_detail_banner.startAutoPlay();

        // Setting both flags together keeps anti-aliasing on while striking through the old price.
        detail_original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);//添加删除线
        // The label is built from the prefix, the CNY symbol as Currency renders it for the
        // default locale, and then the raw value, e.g. 原价：￥99 when oldprice is 99 and the symbol
        // is ￥.
        detail_original_price_tv.setText("原价："+Currency
                .getInstance(Locale.CHINA)
                .getSymbol()+dataDetailbean.getOldprice());
        detail_price_tv.setText("惊爆价："+Currency
                .getInstance(Locale.CHINA)
                .getSymbol()+dataDetailbean.getPrice());
        detail_descript_tv.setText(dataDetailbean.getTradename());
        // Details arrive as HTML and are shown as styled text; if the check fails, the previous
        // text stays.
        if(!Util.isTextNull(dataDetailbean.getDetails()))
            detail_features_tv.setText(Html.fromHtml(dataDetailbean.getDetails()));

        // Removing old children keeps exactly one image view per detail path.
        if(detail_img_layout.getChildCount()>0)
            detail_img_layout.removeAllViews();
        RequestOptions options = new RequestOptions();
        // 设置图片缩放方式
        options.optionalCenterInside();
        for (int i = 0; i <  dataDetailList.size(); i++) {
            ImageView img = new ImageView(this);//构建一个ImageView
            // Minimum width is the screen width less 32 dp, e.g. 1080 - 96 = 984 px when
            // Dp2Px(this, 32) returns 96; minimum height is 300 dp.
            img.setMinimumWidth(width-Util.Dp2Px(this,32));
            img.setMinimumHeight(Util.Dp2Px(this,300));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load("https://media-upload.example/" + dataDetailList.get(i)).apply(options).into(img);//网络获取图片组装
            // 添加view到布局
            detail_img_layout.addView(img);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay is tied to visibility: it resumes here and pauses in onStop.
        mall_detail_banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mall_detail_banner.stopAutoPlay();
    }
}
