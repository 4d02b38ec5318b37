/*
 * Tests company certification from the home screen: picking a platform company, naming the
 * company, filling the info form, taking three document photos, and the operator approval that
 * follows. The second test checks the duplicate-name dialog and each info field's rule by breaking
 * one field at a time, asserting a toast and that no screen starts, then restoring the valid
 * value. Navigation up to the name screen is shared in openNameScreen, and fillInfo types the
 * valid values both tests start from.
 */
package com.ralmelin.goodsowner.certify;

import static com.ralmelin.goodsowner.Screens.idleUntil;
import static com.ralmelin.goodsowner.Screens.nextStarted;
import static com.ralmelin.goodsowner.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.CompanyImageActivity;
import com.ralmelin.goodsowner.mode.certifycompany.EnterCompanyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Company certification, then the operator's review. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCertifyTest extends CertifyJobTest {

    /**
     * nameAndCompanyInfoChecks seeds this name under OTHER first, so submitting it again brings up
     * the already-certified dialog.
     */
    static final String COMPANY = "北京货主物流有限公司";

    @Test
    public void companyCertifiesAndWaitsForApproval() throws Exception {
        Activity nameScreen = openNameScreen();
        // Opens the platform company picker; its grid loads three entries asynchronously, so the
        // test waits for the count before picking position 1.
        click(nameScreen.findViewById(R.id.layout_relate));
        GridView grid = nameScreen.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter().getCount() == 3, 10000);
        // performItemClick needs a view, so one is built from the adapter for position 1, with id
        // 1.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        click(nameScreen.findViewById(R.id.confirm));
        // Confirm fills the platform field with the chosen entry; only that it is non-empty is
        // checked, not which name it is.
        String platform = ((TextView) nameScreen.findViewById(R.id.et_company_name)).getText().toString();
        assertTrue(platform.length() > 0);
        type(nameScreen, R.id.et_name, COMPANY);
        click(nameScreen.findViewById(R.id.tv_next));
        Activity info = follow();
        assertEquals(EnterCompanyInfoActivity.class, info.getClass());
        // The name typed on the previous screen is carried into the info form.
        assertEquals(COMPANY, ((TextView) info.findViewById(R.id.company_name)).getText().toString());
        fillInfo(info);
        click(info.findViewById(R.id.bt_next));
        Activity images = follow();
        assertEquals(CompanyImageActivity.class, images.getClass());
        takePhoto(images, R.id.iv_businesslicence, R.id.tv_businesslicenced);
        takePhoto(images, R.id.iv_permit, R.id.tv_permit);
        takePhoto(images, R.id.iv_certification_letter, R.id.tv_certification_letter);
        // Next is enabled only after all three uploads; click would otherwise fail its enabled
        // assertion.
        click(images.findViewById(R.id.tv_next));
        Activity status = follow();
        assertEquals(AttentionStatusActivity.class, status.getClass());
        waitText(status, status.getString(R.string.company));
        JsonObject user = user(PHONE);
        // Status "1" and type "2" after submission; type "2" is also what certifiedCompany sends.
        assertEquals("1", user.get("authenticationStatus").getAsString());
        assertEquals("2", user.get("authenticationType").getAsString());

        TextView applied = status.findViewById(R.id.create_time_certifing);
        idleUntil(() -> applied.getText().length() > 0, 10000);
        // The account-switch control stays hidden while a company submission is pending.
        assertEquals(View.GONE, status.findViewById(R.id.switch_account).getVisibility());

        // Approves through the stub, then relaunches home so it fetches the new status; the bar
        // then asks for a trade password and the backend status becomes "2".
        post("/stub/certify/company?mobile=" + PHONE + "&pass=1");
        Activity home = launch();
        View bar = home.findViewById(R.id.layout_status);
        idleUntil(() -> texts(bar).contains(home.getString(R.string.set_trade_pwd)), 10000);
        assertEquals("2", user(PHONE).get("authenticationStatus").getAsString());
    }

    @Test
    public void nameAndCompanyInfoChecks() throws Exception {
        // Seeds the same company under another phone so the name screen detects the duplicate.
        certifiedCompany(OTHER, COMPANY, true);
        Activity nameScreen = openNameScreen();
        // This name triggers the length-rule toast, and the flow stays on the name screen.
        type(nameScreen, R.id.et_name, "北京 货");
        click(nameScreen.findViewById(R.id.tv_next));
        waitToast("企业名长度不符合规则");
        type(nameScreen, R.id.et_name, COMPANY);
        click(nameScreen.findViewById(R.id.tv_next));
        // A duplicate is reported by dialog, not toast, and does not advance; the next, unused
        // name goes through.
        waitDialog("该企业已被认证，如有疑问请联系客服");
        type(nameScreen, R.id.et_name, "上海货主物流有限公司");
        click(nameScreen.findViewById(R.id.tv_next));
        Activity info = follow();
        // For a new submission the name field is locked, since it was set on the previous screen.
        assertFalse(info.findViewById(R.id.company_name).isEnabled());
        fillInfo(info);
        // Each row holds the field id as a string, its valid value, an invalid value and the
        // expected toast; for example the 5-digit account "12345" against the valid 11 digits.
        String[][] mistakes = {
                {"" + R.id.bank_name, "中国银行", "中行", "银行名称长度不符合规则"},
                {"" + R.id.bank_no, "12345678901", "12345", "开户行账号长度不符合规则"},
                {"" + R.id.company_no, "91110000MA01ABCD1X", "91110000MA01ABCD1", "企业信用代码不符合规则"},
                {"" + R.id.company_phone, "01065001234", "010650012", "企业注册电话不符合规则"},
                {"" + R.id.company_address, "北京市东城区东长安街1号", "北京市东城", "企业注册地址最小6位，最大45位"}};
        for (String[] m : mistakes) {
            type(info, Integer.parseInt(m[0]), m[2]);
            click(info.findViewById(R.id.bt_next));
            waitToast(m[3]);
            // A null nextStarted proves the rejected form started nothing; restoring the valid
            // value keeps later rows from failing on an earlier field.
            assertNull(nextStarted());
            type(info, Integer.parseInt(m[0]), m[1]);
        }
        click(info.findViewById(R.id.bt_next));
        Activity images = follow();
        assertEquals(CompanyImageActivity.class, images.getClass());
        takePhoto(images, R.id.iv_businesslicence, R.id.tv_businesslicenced);
        takePhoto(images, R.id.iv_permit, R.id.tv_permit);
        // With only two of the three photos, next stays disabled.
        assertFalse(images.findViewById(R.id.tv_next).isEnabled());
    }

    /** From home's status bar through the type choice to the company name screen. */
    private Activity openNameScreen() throws Exception {
        Activity home = launchLoggedIn(PHONE);
        View status = home.findViewById(R.id.layout_status);
        // Waits for the click-to-certify text so the bar is known to lead to the type choice.
        idleUntil(() -> texts(status).contains(home.getString(R.string.click_attention)), 10000);
        click(status);
        Activity attest = follow();
        click(attest.findViewById(R.id.rl_company));
        click(attest.findViewById(R.id.tv_next));
        Activity nameScreen = follow();
        // The name screen opens with a reminder dialog that has to be closed first.
        dismissReminder();
        return nameScreen;
    }

    static void fillInfo(Activity info) {
        type(info, R.id.bank_name, "中国银行北京分行");
        type(info, R.id.bank_no, "12345678901");
        // Typed in lower case; both tests still pass the info step with it.
        type(info, R.id.company_no, "91110000ma01abcd1x");
        type(info, R.id.company_phone, "01065001234");
        type(info, R.id.company_address, "北京市东城区东长安街1号");
    }
}
