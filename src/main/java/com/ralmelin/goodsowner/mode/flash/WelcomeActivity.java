/*
 * Shows the intro pages on first launch and asks for storage access. requestPermissions asks for
 * write and read storage permission; if either is denied, the app shows a toast and closes.
 * onCreate lays out three pre-inflated pages in a ViewPager, linked to a page indicator that is
 * hidden on the last page. WelcomePagerAdapter handles the start button that leaves this screen.
 */
package com.ralmelin.goodsowner.mode.flash;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.CirclePageIndicator;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * The permission subscription; onDestroy disposes it.
     */
    private Disposable disposable;

    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    private void requestPermissions(){
        // requestEach emits one Permission for each requested name, so the consumer runs once per
        // permission, and a denial of either one is enough to close the app.
        disposable = new RxPermissions(this).requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if(!permission.granted){
                            if(permission.shouldShowRequestPermissionRationale){

                            }
                            // The toast uses the application context because this activity
                            // finishes right after showing it.
                            ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(),getString(R.string.permission_error));
                            // Closes the activities tracked by BaseActivity and then this one, so
                            // a denial leaves no screen open.
                            BaseActivity.finishLiveActivities();
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must run before indicator is used below, because the indicator field is null until it is
        // bound.
        ButterKnife.bind(this);
        requestPermissions();
        LayoutInflater inflater = getLayoutInflater();
        // Pages are inflated with no parent; the adapter attaches and detaches these same View
        // objects as the pager needs them.
        View speed = inflater.inflate(R.layout.welcome_one, null);
        View accurate = inflater.inflate(R.layout.welcome_two, null);
        View equally = inflater.inflate(R.layout.welcome_three, null);
        List<View> pageViews = new ArrayList<>();
        pageViews.add(speed);
        pageViews.add(accurate);
        pageViews.add(equally);
        ViewPager viewPager = (ViewPager) findViewById(R.id.welcome);
        viewPager.setAdapter(new WelcomePagerAdapter(this, pageViews));
        viewPager.setCurrentItem(0);
        // Keeps one page on each side of the current page attached; with three pages, all of them
        // stay attached while the middle one is shown.
        viewPager.setOffscreenPageLimit(1);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is the last page, which holds the start button, so the dots are hidden
                // there and shown again when the user swipes back.
                if(i==2){
                    indicator.setVisibility(View.GONE);
                }else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable!=null){
            disposable.dispose();
        }
    }
}
