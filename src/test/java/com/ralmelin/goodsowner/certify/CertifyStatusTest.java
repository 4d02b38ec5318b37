/*
 * Drives the certification status screens end to end under Robolectric against the backend stub.
 * Each test first seeds an earlier certification on the backend through the shared helpers. It
 * then opens the status screen, either from the profile's certification row or from home's status
 * bar, clicks through the follow-up screens, and checks both what they show and what the backend
 * records afterwards. Screens are chained with follow(), which waits for the next started Intent
 * and starts it, so the click that opens a screen must come before the follow() that consumes it.
 * Operator decisions are simulated by posting to the stub's certify endpoint between steps.
 */
package com.ralmelin.goodsowner.certify;

import static com.ralmelin.goodsowner.Screens.idleUntil;
import static com.ralmelin.goodsowner.Screens.nextStarted;
import static com.ralmelin.goodsowner.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.certifycompany.CertifingActivity;
import com.ralmelin.goodsowner.mode.certifycompany.CertifyStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.CompanyImageActivity;
import com.ralmelin.goodsowner.mode.certifycompany.EnterCompanyInfoActivity;
import com.ralmelin.goodsowner.mode.certifyperson.AddCertifyInfoActivity;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.mode.setting.PersonInfoActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Certification status, re-certification and certification change. */
@RunWith(RobolectricTestRunner.class)
public class CertifyStatusTest extends CertifyJobTest {

    /**
     * certifiedCompany stores this name, and the change test waits for the info form to be
     * prefilled with it before editing.
     */
    static final String COMPANY = "北京货主物流有限公司";

    @Test
    public void verifiedPersonRecertifiesWithTradePassword() throws Exception {
        // Seeds a verified person with PWD as the trade password, so the status screen offers
        // re-certification and the trade password step has a stored value to compare against.
        certifiedPerson(PHONE, ID);
        Activity status = openStatus();
        waitText(status, status.getString(R.string.person));
        View again = status.findViewById(R.id.tv_next);
        // The re-certify button shows only after the status has loaded, so the test waits for
        // visibility; click itself only asserts enabled, not visible.
        idleUntil(() -> again.getVisibility() == View.VISIBLE, 10000);
        click(again);
        Activity trade = follow();
        // A wrong password: the screen reacts to typing alone with no button, rejects it with a
        // toast and clears the field, as the next assertion checks.
        type(trade, R.id.et_pwd, "147258");
        waitToast("交易密码错误");
        assertEquals("", ((TextView) trade.findViewById(R.id.et_pwd)).getText().toString());
        // The correct password advances without a click, so follow() waits for the ID form it
        // starts.
        type(trade, R.id.et_pwd, PWD);
        Activity info = follow();
        assertEquals(AddCertifyInfoActivity.class, info.getClass());
        dismissReminder();
        View next = info.findViewById(R.id.tv_next);
        // Next enables only once the form has loaded the earlier record; the ID number comes
        // prefilled from it and locked, so re-certification keeps the same ID.
        idleUntil(next::isEnabled, 10000);
        assertEquals(ID, ((TextView) info.findViewById(R.id.et_idcard)).getText().toString());
        assertFalse(info.findViewById(R.id.et_idcard).isEnabled());
        // Read before the new front photo is taken, so the last checks can prove the backend
        // stored a different image URL.
        String oldFront = person().get("frontIdCardImage").getAsString();
        takePhoto(info, R.id.iv_idcard, R.id.tv_idcard_front);
        type(info, R.id.et_name, "王五");
        click(next);
        Activity name = follow();
        click(name.findViewById(R.id.tv_next));
        Activity card = follow();
        type(card, R.id.et_bank_card, CARD);
        click(card.findViewById(R.id.tv_next));
        Activity reserved = follow();
        type(reserved, R.id.et_phone, PHONE);
        click(reserved.findViewById(R.id.tv_next));
        assertEquals(AttentionStatusActivity.class, follow().getClass());
        // Submitting a re-certification finishes the card and reserved-phone screens rather than
        // leaving them on the back stack.
        assertTrue(reserved.isFinishing() && card.isFinishing());
        assertNotEquals(oldFront, person().get("frontIdCardImage").getAsString());
        assertEquals("王五", person().get("name").getAsString());
        // Status "4" is also what a fresh person certification leaves, so re-certifying ends
        // verified again, now with the new name and photo.
        assertEquals("4", user(PHONE).get("authenticationStatus").getAsString());
    }

    @Test
    public void companyChangeInReviewThenRejected() throws Exception {
        certifiedCompany(PHONE, COMPANY, true);
        // Built through a controller instead of Screens.start so the test can later pause and
        // resume this same screen to make it reload its status.
        ActivityController<AttentionStatusActivity> first = Robolectric.buildActivity(AttentionStatusActivity.class, openStatusIntent()).setup();
        AttentionStatusActivity status = first.get();
        waitText(status, status.getString(R.string.company));
        View next = status.findViewById(R.id.tv_next);
        idleUntil(() -> next.getVisibility() == View.VISIBLE, 10000);
        click(next);
        Activity info = follow();
        assertEquals(EnterCompanyInfoActivity.class, info.getClass());
        TextView name = info.findViewById(R.id.company_name);
        idleUntil(() -> COMPANY.equals(name.getText().toString()), 10000);
        // During a change the credit code is locked and only the other fields may be edited.
        assertFalse(info.findViewById(R.id.company_no).isEnabled());
        // A two-character name must stop the flow with the length toast before the valid new name
        // is typed.
        type(info, R.id.company_name, "北京");
        click(info.findViewById(R.id.bt_next));
        waitToast("企业名长度不符合规则");
        type(info, R.id.company_name, "北京货主新物流有限公司");
        click(info.findViewById(R.id.bt_next));
        Activity images = follow();
        assertEquals(CompanyImageActivity.class, images.getClass());
        // Images from the approved record are reused, so next enables without new photos.
        idleUntil(images.findViewById(R.id.tv_next)::isEnabled, 10000);
        click(images.findViewById(R.id.tv_next));
        Activity review = follow();
        assertEquals(AttentionStatusActivity.class, review.getClass());
        // "5" is what the backend records while the change waits for review.
        assertEquals("5", user(PHONE).get("authenticationStatus").getAsString());

        // back on the first status screen: the change is in review
        first.pause().resume();
        // The pause().resume() above makes the first status screen refresh; the change row becomes
        // clickable only once the refreshed status arrives, hence waiting for both visibility and
        // a listener.
        View change = status.findViewById(R.id.layout_new_attention);
        idleUntil(() -> change.getVisibility() == View.VISIBLE && change.hasOnClickListeners(), 10000);
        click(change);
        Activity certifing = follow();
        assertEquals(CertifingActivity.class, certifing.getClass());
        waitText(certifing, certifing.getString(R.string.company));

        // The stub rejects the pending change with a reason, URL-encoded because it is not ASCII;
        // the rejection screen must later show this exact text.
        post("/stub/certify/company?mobile=" + PHONE + "&pass=0&reason=" + java.net.URLEncoder.encode("公函不清晰", "UTF-8"));
        // the profile's certification row opens the status screen again
        Activity reopened = Screens.start(new Intent(app, AttentionStatusActivity.class).putExtra("atteatation_status", 1));
        View rejected = reopened.findViewById(R.id.layout_new_attention);
        idleUntil(rejected::hasOnClickListeners, 10000);
        click(rejected);
        Activity result = follow();
        assertEquals(CertifyStatusActivity.class, result.getClass());
        waitText(result, "公函不清晰");
        click(result.findViewById(R.id.back));
        // The back control here starts the company info form again; the extra "2" it carries and
        // status "2" on the backend are both asserted below.
        Intent again = nextStarted();
        assertEquals(EnterCompanyInfoActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2", again.getStringExtra("company_info_status"));
        assertEquals("2", user(PHONE).get("authenticationStatus").getAsString());
    }

    /**
     * Starts from a company submission rejected before approval: home's bar reports the error, the
     * status screen shows the reason and a phone row, and lets the user start over or return home.
     */
    @Test
    public void rejectedCompanyStartsOver() throws Exception {
        certifiedCompany(PHONE, COMPANY, false);
        post("/stub/certify/company?mobile=" + PHONE + "&pass=0&reason=" + java.net.URLEncoder.encode("营业执照不清晰", "UTF-8"));
        Activity home = launchLoggedIn(PHONE);
        View bar = home.findViewById(R.id.layout_status);
        // The bar's text depends on the account status loaded after launch, so the test waits for
        // the error string before clicking.
        idleUntil(() -> texts(bar).contains(home.getString(R.string.real_name_attention_error)), 10000);
        click(bar);
        Activity status = follow();
        waitText(status, "营业执照不清晰");
        click(status.findViewById(R.id.tv_phone));
        // The phone row starts a dial Intent; only its tel scheme is checked, not the number.
        assertEquals("tel", nextStarted().getData().getScheme());
        click(status.findViewById(R.id.tv_next));
        // Starting over opens the type choice while the status screen stays underneath, so its
        // title back is still clickable next.
        assertEquals(AttestationActivity.class, follow().getClass());
        click(status.findViewById(R.id.title_back));
        assertEquals(MainActivity.class, follow().getClass());
        assertTrue(status.isFinishing());
    }

    /** The person record the backend holds for the logged-in user. */
    private JsonObject person() throws Exception {
        // Uses the token the app saved on login, so the record read is the one the app itself
        // changed.
        return call((String) SPUtils.get(app, "token", ""), "/member-service/member/restful/goods/getPersonInformation", "{}")
                .getAsJsonObject("data");
    }

    /** Home → drawer avatar → profile → certification row: the status screen's Intent. */
    private Intent openStatusIntent() throws Exception {
        // Uses PHONE; callers seed the backend for PHONE before calling.
        Activity home = launchLoggedIn(PHONE);
        click(home.findViewById(R.id.avatar));
        Activity info = follow();
        assertEquals(PersonInfoActivity.class, info.getClass());
        // The row shows the verified label only after the account loads; waiting ensures the
        // seeded certification is reflected before the row is clicked.
        waitText(info, info.getString(R.string.have_verified));
        click(info.findViewById(R.id.rl_verify));
        // Returns the Intent unstarted so the company change test can wrap it in its own
        // controller.
        return waitStarted();
    }

    /**
     * For tests that need no control over the status screen's lifecycle.
     */
    private Activity openStatus() throws Exception {
        return Screens.start(openStatusIntent());
    }
}
