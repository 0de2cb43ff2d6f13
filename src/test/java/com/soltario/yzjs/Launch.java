/*
 * Uses Robolectric as the app's host: launch resolves the launcher activity through the package
 * manager and prints what its web view loaded; given -Dcommodity, it also prints that commodity's
 * detail texts and picture counts. AppTest shares openDetail, which starts ShopServer on first
 * use, and waitFor, which pumps the main looper until a condition holds.
 */
package com.soltario.yzjs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.model.MallListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import shop.ShopServer;

/** The start, Robolectric as host: {@code mvn -B test -Dtest=Launch [-Dcommodity=ID]}. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Static, so every openDetail reuses the one server on port 443; binding that port a second
     * time would fail.
     */
    private static MockWebServer server;

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast on the next line needs the launcher to be MainActivity or a subclass of it, or
        // it throws ClassCastException.
        Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, start).setup().get();
        System.out.println(launcher.getSimpleName() + " loads " + shadowOf(main.mwebView).getLastLoadedUrl());
        String id = System.getProperty("commodity");
        if (id != null) {
            MallDetailActivity detail = openDetail(id, false).get();
            for (TextView text : new TextView[]{detail.detail_descript_tv, detail.detail_original_price_tv,
                    detail.detail_price_tv, detail.detail_features_tv})
                System.out.println(text.getText());
            System.out.println("banner pictures: " + detail.mall_detail_banner.getChildCount()
                    + ", detail pictures: " + detail.detail_img_layout.getChildCount());
        }
    }

    /** Opens the detail as the mall list does, or leaves it at once; waits for the answer. */
    static ActivityController<MallDetailActivity> openDetail(String commodityid, boolean leave) throws Exception {
        if (server == null)
            server = ShopServer.start();
        // Gson's default lenient parsing accepts the unquoted key and the bare number, so 7
        // becomes the String field "7", as a list entry would carry it.
        MallListBean.DataBean item = new Gson().fromJson("{commodityid:" + commodityid + "}", MallListBean.DataBean.class);
        // The log is cleared first so the wait below cannot end on an answer logged by an earlier
        // detail.
        ShadowLog.clear();
        ActivityController<MallDetailActivity> detail = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("DataBean", item));
        // With leave, the activity is destroyed right after create, before the answer arrives;
        // otherwise setup runs create through resume and makes it visible.
        if (leave)
            detail.create().destroy();
        else
            detail.setup();
        // OkHttp's thread bears the call's name while in the callback.
        waitFor(() -> logged("返回数据--{") && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("OkHttp https://shop.example")));
        // Returned even when the wait ran out of time.
        return detail;
    }

    static boolean logged(String part) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(part));
    }

    /** Runs the main looper until done, five seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give the five seconds, and each idle runs what background callbacks
        // have posted to the main thread.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs the work posted in the round where done turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
