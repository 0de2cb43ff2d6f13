/*
 * Robolectric tests of the screens: the web view setup, the commodity detail filled from the local
 * ShopServer via Launch.openDetail, the banner's turning, and the buy flow, which is expected to
 * prompt for login without a saved token and to hand the commodity's url to the trade SDK stub
 * with one. Robolectric gives each test a fresh application, so the saved login and the latest
 * dialog never carry over from one test to the next.
 */
package com.soltario.yzjs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.soltario.config.WebConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void homeScreensLoadTheWebApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(main.mwebView.getSettings().getJavaScriptEnabled() && main.mwebView.isAttachedToWindow());
        assertEquals(WebConfig.baseUrl, shadowOf(main.mwebView).getLastLoadedUrl());
        assertEquals(WebConfig.baseUrl, shadowOf(home.mwebView).getLastLoadedUrl());
        assertEquals(0, home.mwebView.getAlpha(), 0);
    }

    @Test
    public void detailShowsTheCommodity() throws Exception {
        MallDetailActivity detail = Launch.openDetail("7", false).get();
        // The \D+ lets any non-digit text, such as a currency sign, sit between the label and the
        // amount.
        assertTrue(detail.detail_original_price_tv.getText().toString().matches("原价：\\D+199\\.00"));
        assertTrue((detail.detail_original_price_tv.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(detail.detail_price_tv.getText().toString().matches("惊爆价：\\D+99\\.00"));
        assertEquals("保温杯 500ml", detail.detail_descript_tv.getText().toString());
        assertEquals("不锈钢真空保温", detail.detail_features_tv.getText().toString().trim());
        // Commodity 7's pictures are expected to split into two banner views and one detail
        // picture.
        assertEquals(2, detail.mall_detail_banner.getChildCount());
        assertEquals(1, detail.detail_img_layout.getChildCount());
        // openDetail cleared the log before it built the activity, so this line must come from
        // this detail's setup.
        assertTrue(Launch.logged("阿里百川初始化成功"));
        // The detail is destroyed right after create, so the answer arrives after destroy, and the
        // price must stay empty.
        MallDetailActivity left = Launch.openDetail("7", true).get();
        assertEquals("", left.detail_price_tv.getText().toString());
    }

    @Test
    public void detailWithoutExtraMakesNoRequestAndBackCloses() {
        MallDetailActivity detail = Robolectric.buildActivity(MallDetailActivity.class).setup().get();
        assertFalse(Launch.logged("商品详情请求"));
        detail.back_tv.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bannerTurnsRoundedPicturesUntilStopped() throws Exception {
        ActivityController<MallDetailActivity> controller = Launch.openDetail("7", false);
        ImageView first = (ImageView) controller.get().mall_detail_banner.getChildAt(0);
        View second = controller.get().mall_detail_banner.getChildAt(1);
        // Waits until the first view shows a 40-pixel-wide picture, which the Glide stub posts
        // only after it has decoded and transformed it.
        Launch.waitFor(() -> first.getDrawable().getIntrinsicWidth() == 40);
        // A transparent top-left pixel shows that CornerTransform ran.
        assertEquals(0, Color.alpha(((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0)));
        assertEquals(View.GONE, second.getVisibility());
        // Running the looper for 2000 ms lets one turn happen, which makes the second picture
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, second.getVisibility());
        // After stop, the picture is expected to stay put for another 2000 ms, so stopping must
        // halt the turning.
        controller.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void buyWithoutTokenPromptsForLogin() throws Exception {
        // An empty token is expected to count as not logged in.
        login("u", "");
        MallDetailActivity detail = Launch.openDetail("7", false).get();
        detail.detail_buy_tv.performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // zanbu closes the prompt and leaves the detail open, while xianzai below opens login.html
        // in WebviewActivity and finishes the detail.
        prompt.findViewById(R.id.zanbu).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(detail.isFinishing());
        detail.detail_buy_tv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xianzai).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("login.html", page.getStringExtra("url"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void loginPageSavesTheUserForBuy() throws Exception {
        WebviewActivity page = login("{\"name\":\"u\"}", "t0k");
        assertEquals(WebConfig.baseUrl + "login.html", shadowOf(page.mwebView).getLastLoadedUrl());
        MallDetailActivity detail = Launch.openDetail("7", false).get();
        detail.detail_buy_tv.performClick();
        // With a token, buy goes through the AlibcTrade stub, which starts a view intent for the
        // commodity's url and reports the unpaid failure that is shown as a toast.
        assertEquals("https://shop.example/item/7.html", shadowOf(detail).getNextStartedActivity().getDataString());
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutDetailOrUrlBuyDoesNothing() throws Exception {
        login("u", "t");
        // Commodity 0 is expected to yield no detail and commodity 8 a detail without a url; buy
        // on either must start nothing and, since a token is saved, must show no login prompt.
        MallDetailActivity unknown = Launch.openDetail("0", false).get(), noUrl = Launch.openDetail("8", false).get();
        assertEquals("", unknown.detail_price_tv.getText().toString());
        unknown.detail_buy_tv.performClick();
        noUrl.detail_buy_tv.performClick();
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertNull(shadowOf(noUrl).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Robolectric's web view runs no JavaScript, so the helper calls saveUser directly on the
     * object registered as "android", as login.html would.
     */
    private static WebviewActivity login(String userinfo, String token) {
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", "login.html")).setup().get();
        ((WebviewActivity) shadowOf(page.mwebView).getJavascriptInterface("android")).saveUser(userinfo, token);
        return page;
    }
}
