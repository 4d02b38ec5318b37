/*
 * Walks the invoice qualification through its life on screen: a company adds it, has it approved,
 * changes it and deletes it; a person fills in the form, is rejected and resubmits. It also checks
 * that an owner with no certification is stopped before the form. Each submission ends in
 * submitLetter, which uploads the confirmation letter and checks that the status screen shows the
 * review state. After each step, held and user read what the backend has stored. Approval and
 * rejection are posted to the backend between screens, which are then started anew to read the new
 * state.
 */
package com.ralmelin.goodsowner.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.ChangeInvoiceQualifyActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.InvoiceImgActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.InvoiceQualifyInfoActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.QualifyStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Add, change and delete the invoice qualification; the operator reviews it. */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest extends InvoiceSteps {

    private static final String PHONE = "13700000171";

    /** Uploads the confirmation letter on InvoiceImgActivity and submits: the status screen (in review) opens. */
    private QualifyStatusActivity submitLetter(Activity img) throws Exception {
        // The form's submit must lead to the letter screen, whose next button stays disabled until
        // a photo is uploaded.
        assertEquals(InvoiceImgActivity.class, img.getClass());
        assertFalse(img.findViewById(R.id.tv_next).isEnabled());
        upload(img, R.id.disclaimer_letter, R.id.tv_next);
        QualifyStatusActivity status = (QualifyStatusActivity) clickOpens(img.findViewById(R.id.tv_next));
        // Waits for the status screen to show its in-review layout; the letter screen must be
        // finishing by then.
        Screens.idleUntil(() -> status.findViewById(R.id.layout_certifing).getVisibility() == View.VISIBLE, 20000);
        assertTrue(img.isFinishing());
        // The backend marks the qualification as in review (status "1").
        assertEquals("1", user(PHONE).get("qualificationStatus").getAsString());
        return status;
    }

    private JsonObject held() throws Exception {
        // The qualification record the backend holds for the logged-in owner.
        return api(M + "getInvoiceQualificationByUserId", null).getAsJsonObject("data");
    }

    @Test
    public void companyAddsItThenChangesAndDeletesItOnceApproved() throws Exception {
        // A company certified with no balance: this test pays nothing.
        company(PHONE, 0);
        InvoiceManageActivity manage = openInvoices();
        // "未添加" means no qualification has been added yet.
        assertEquals("未添加", text(manage, R.id.verify_status));
        InvoiceQualifyInfoActivity info = (InvoiceQualifyInfoActivity) clickOpens(manage.findViewById(R.id.layout_qualification));
        awaitText(info, R.id.bank_no);
        assertEquals("北京测试物流有限公司", text(info, R.id.company_name));
        // A company's form is filled from its certification, and the bank name cannot be edited.
        assertFalse(info.findViewById(R.id.bank_name).isEnabled());
        // A 17-character credit code is refused with a toast; the 18-character one below passes.
        type(info, R.id.company_no, "91110101MA01ABCD1");
        click(info.findViewById(R.id.next));
        assertEquals("企业信用代码不符合规则", toast());
        type(info, R.id.company_no, "91110101MA01ABCD1X");
        submitLetter(clickOpens(info.findViewById(R.id.next)));
        assertEquals("中国工商银行北京分行", held().get("bank").getAsString());

        // the operator approves it: the status screen offers change and delete
        post("/stub/invoice-qualification?mobile=" + PHONE + "&pass=1");
        // The manager is started anew so it loads the state after approval.
        manage = (InvoiceManageActivity) Screens.start(new android.content.Intent(app, InvoiceManageActivity.class));
        assertEquals("审核中", text(manage, R.id.verify_status));
        QualifyStatusActivity status = (QualifyStatusActivity) clickOpens(manage.findViewById(R.id.layout_qualification));
        // Once approved, the status screen shows its success layout with change and delete.
        Screens.idleUntil(() -> status.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE, 20000);
        ChangeInvoiceQualifyActivity change = (ChangeInvoiceQualifyActivity) clickOpens(status.findViewById(R.id.tv_change));
        // The change form is filled with the stored account number.
        assertEquals("0200001234567890123", text(change, R.id.bank_no));
        type(change, R.id.bank_name, "中国建设银行北京分行");
        submitLetter(clickOpens(change.findViewById(R.id.confirm_change)));
        assertEquals("中国建设银行北京分行", held().get("bank").getAsString());

        // approved again, then deleted after confirming
        post("/stub/invoice-qualification?mobile=" + PHONE + "&pass=1");
        // Started directly after the second approval, so the screen loads the new state.
        QualifyStatusActivity again = (QualifyStatusActivity) Screens.start(new android.content.Intent(app, QualifyStatusActivity.class));
        Screens.idleUntil(() -> again.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE, 20000);
        click(again.findViewById(R.id.tv_delete));
        assertTrue(dialog().contains("删除资质"));
        // Confirming in the dialog deletes the qualification and sends the owner back to the
        // manager.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        InvoiceManageActivity after = (InvoiceManageActivity) awaitStarted();
        assertEquals("删除成功", toast());
        assertEquals("未添加", text(after, R.id.verify_status));
        // The backend resets the qualification status to "0".
        assertEquals("0", user(PHONE).get("qualificationStatus").getAsString());
    }

    @Test
    public void personFillsItInAndResubmitsItAfterARejection() throws Exception {
        person(PHONE);
        InvoiceManageActivity manage = openInvoices();
        // For a person, the manager opens the change form directly, with every field to fill in.
        ChangeInvoiceQualifyActivity form = (ChangeInvoiceQualifyActivity) clickOpens(manage.findViewById(R.id.layout_qualification));
        // Each row holds a field's id name, a value that breaks one rule, the toast expected for
        // it and a valid value.
        String[][] steps = {
                {"bank_name", "工行", "银行名称长度不符合规则", "中国工商银行北京分行"},
                {"bank_no", "12345", "开户行账号长度不符合规则", "6222021234567890"},
                {"company_no", "91110101MA01ABCD", "纳税人识别码不符合规则", "91110101MA01ABCD1X"},
                {"company_address", "北京东城", "企业注册地址最小6位，最大45位", "北京市东城区东长安街1号"},
                {"company_name", "张三", "单位名称长度不符合规则", "张三个体运输"},
        };
        for (String[] step : steps) {
            // Resolves the id name at runtime, so the table can hold names instead of R constants.
            int id = form.getResources().getIdentifier(step[0], "id", form.getPackageName());
            type(form, id, step[1]);
            click(form.findViewById(R.id.confirm_change));
            assertEquals(step[2], toast());
            // The valid value is typed back before the next row, so one rule fails per click.
            type(form, id, step[3]);
        }
        type(form, R.id.company_phone, "01066668888");
        submitLetter(clickOpens(form.findViewById(R.id.confirm_change)));
        assertEquals("6222021234567890", held().get("bankAccountNo").getAsString());

        // The reason is URI-encoded because it is sent as a query parameter of the call.
        post("/stub/invoice-qualification?mobile=" + PHONE + "&pass=0&reason=" + Uri.encode("确认书不清晰"));
        QualifyStatusActivity status = (QualifyStatusActivity) Screens.start(new android.content.Intent(app, QualifyStatusActivity.class));
        Screens.idleUntil(() -> "确认书不清晰".equals(text(status, R.id.deny_reason)), 20000);
        assertEquals("个人", text(status, R.id.tv_role));
        // After a rejection, next reopens the form filled with the earlier values and labelled for
        // adding.
        ChangeInvoiceQualifyActivity again = (ChangeInvoiceQualifyActivity) clickOpens(status.findViewById(R.id.tv_next));
        assertEquals("张三个体运输", text(again, R.id.company_name));
        assertEquals("确认添加", text(again, R.id.confirm_change));
        submitLetter(clickOpens(again.findViewById(R.id.confirm_change)));
        // The resubmitted qualification is in review again (status 1).
        assertEquals(1, held().get("status").getAsInt());
    }

    @Test
    public void anUncertifiedOwnerIsSentToCertificationFirst() throws Exception {
        // Logged in with no certification at all.
        loggedInBefore(PHONE);
        InvoiceManageActivity manage = openInvoices();
        click(manage.findViewById(R.id.layout_qualification));
        // The dialog states that this cannot be done before verification.
        assertTrue(dialog(), dialog().contains(manage.getString(R.string.cant_do_this_before_verify)));
        // No screen is started: the form is never reached.
        assertEquals(null, Screens.nextStarted());
    }
}
