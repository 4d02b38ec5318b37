/*
 * Checks the QR screen of a paid publish order by decoding the image it shows, saving it to the
 * camera folder and sharing it. The second test checks the same screen opened as the success page
 * after payment. The first test reaches the screen as a user would: the manager's paid tab, then
 * the waybill list, then its QR button. The second starts the screen directly with the extras
 * given in its comment. JShareInterface's lastShareParams and lastSharePlatform are static fields
 * read after the share tap, so the first test clears them before the app runs.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublishOrderDetailActivity;
import com.ralmelin.goodsowner.mode.publishorder.PublishSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

/** A publish order's QR code, saved to the gallery and shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class OrderQrCodeTest extends PublishJobTest {

    private static final String PHONE = "13900000013";

    /** What the QR code the screen shows reads, decoded from its pixels. */
    private static JsonObject qrContent(Activity qr) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // Pixels are copied row by row, with the stride equal to the width, into one ARGB array,
        // the form RGBLuminanceSource takes.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing binarizes the luminance and tries its readers; decode throws NotFoundException
        // when no code is found, which fails the test, and the decoded text must parse as a JSON
        // object.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @Test
    public void theOrdersQrCodeIsSavedAndShared() throws Exception {
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "");
        payPublish(PHONE, id);
        // Cleared so that the wait after the share tap only succeeds on a share made by this test.
        JShareInterface.lastShareParams = null;
        Activity home = launch();
        click(home, R.id.slidingmenu_myorder_rl);
        // Tab 2 of the manager holds the single paid order; its row opens the waybill list,
        // started here because openRow only returns the intent.
        Activity manager = Screens.start(openRow(page(next(), 2, 1)));
        assertEquals(OrderManagerActivity.class, manager.getClass());
        click(manager, R.id.look);
        click(manager, R.id.order_qr_code);
        Activity qr = next();
        assertEquals(PublishSuccessActivity.class, qr.getClass());
        assertTrue(texts(qr), texts(qr).contains(qr.getString(R.string.publish_qr_code)));

        JsonObject content = qrContent(qr);
        // The code carries type 2 and the order id; the second test expects the same pair from the
        // success page.
        assertEquals(2, content.get("type").getAsInt());
        assertEquals(id, content.get("id").getAsString());

        // the phone's camera folder
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // mkdirs returns false when the folder already exists, so isDirectory covers that case;
        // the save step writes into this folder.
        assertTrue(camera.mkdirs() || camera.isDirectory());
        click(qr, R.id.save_img);
        assertEquals(qr.getString(R.string.save_album_success), Screens.toast());
        // The saved image is named after the order id.
        byte[] saved = Files.readAllBytes(new File(camera, id + ".jpg").toPath());
        // The first two bytes 0xFF 0xD8 are the JPEG start-of-image marker, so this checks that a
        // JPEG was written, not just any file.
        assertTrue(saved.length > 2 && (saved[0] & 0xff) == 0xff && (saved[1] & 0xff) == 0xd8);

        click(qr, R.id.share);
        // Sharing completes later, so the static field is polled for up to 20 seconds.
        Screens.idleUntil(() -> JShareInterface.lastShareParams != null, 20000);
        ShareParams shared = JShareInterface.lastShareParams;
        assertEquals(Wechat.Name, JShareInterface.lastSharePlatform);
        assertEquals(3, shared.getShareType());
        // The shared link is the backend's public detail page for this order, built from
        // AppConfig.baseUrl and the id.
        assertEquals(AppConfig.baseUrl + "member-service/detail/exclude/goodsResourceInfo/" + id, shared.getUrl());
        // a driver opening the shared link sees the order
        try (InputStream in = new URL(shared.getUrl()).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            String page = s.useDelimiter("\\A").next();
            // The page must contain the order number the backend holds, which ties the link to
            // this order.
            assertTrue(page, page.contains(publishOrderHeld(id).get("goodsResourceNo").getAsString()));
        }

        click(qr, R.id.look_publish_order);
        assertEquals(PublishOrderDetailActivity.class, next().getClass());
        click(qr, R.id.finish);
        assertTrue(qr.isFinishing());
        // Finish only closes this screen; no further activity is started.
        assertEquals(null, Screens.nextStarted());
    }

    /** After payment (type 1) the screen is the publish success page: the same QR, and back or done lead home (HomeActivity.start opens MainActivity). */
    @Test
    public void afterPaymentTheCodeIsTheSameAndBackLeadsHome() throws Exception {
        companyOwner(PHONE, 1000);
        String id = publishOrder(10, 50, "");
        payPublish(PHONE, id);
        launch();
        // as ConfirmPayActivity starts it
        Activity success = Screens.start(new Intent(app, PublishSuccessActivity.class)
                .putExtra("main_order_id", id).putExtra("qr_code_type", 1));
        assertTrue(texts(success), texts(success).contains(success.getString(R.string.publish_success)));
        // Opened this way, the link to the order detail has no text.
        assertEquals("", ((TextView) success.findViewById(R.id.look_publish_order)).getText().toString());
        JsonObject content = qrContent(success);
        assertEquals(2, content.get("type").getAsInt());
        assertEquals(id, content.get("id").getAsString());

        click(success, R.id.finish);
        // Each of the finish button, the title back button and the system back starts
        // MainActivity.
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        click(success, R.id.title_back);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        success.onBackPressed();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Back is handled by navigating home without finishing this activity.
        assertFalse(success.isFinishing());
    }
}
