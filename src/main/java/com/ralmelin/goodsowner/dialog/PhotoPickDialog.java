/*
 * Shows a bottom sheet with album and camera choices for picking a photo. An optional guidance
 * panel, with a sample image and tip lines, is configured by mode. The album and camera taps go to
 * the caller's listener, which gets the tapped view, and the dialog does not dismiss itself on
 * those taps. Tapping the blank area or cancel dismisses it. Modes 3, 4 and 12 show the panel and
 * remove the album choice; modes 6 to 11 show the panel and keep it.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;

/**
 * 选取照片弹窗
 */
public class PhotoPickDialog extends BottomDialog {

    private Context context;
    private int mode;
    /**
     * Receives both album and camera taps, so the caller must tell them apart by the clicked view.
     */
    private View.OnClickListener clickListener;

    private TextView tipText1;
    private TextView tipText4;
    private TextView tipText3;
    private TextView tipText2;
    private TextView cancelText;
    private TextView albumText;
    private TextView albumTextDup;
    private TextView photographText;
    private LinearLayout container;
    private ImageView imageView;

    public PhotoPickDialog(Context context, View.OnClickListener clickListener, int mode) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All lookups below depend on this layout being set first.
        setContentView(R.layout.dialog_photo_pick);

        container = (LinearLayout) findViewById(R.id.issuephotopic_ll);
        imageView = findViewById(R.id.issuephotopic_iv);
        tipText2 = (TextView) findViewById(R.id.issuephotopic_tv2);
        tipText3 = (TextView) findViewById(R.id.issuephotopic_tv3);
        tipText1 = (TextView) findViewById(R.id.issuephotopic_tv1);
        tipText4 = (TextView) findViewById(R.id.issuephotopic_tv4);
        albumTextDup = (TextView) findViewById(R.id.textview_photo_album);
        albumText = (TextView) findViewById(R.id.textview_photo_album);
        photographText = (TextView) findViewById(R.id.textview_photograph);
        cancelText = (TextView) findViewById(R.id.textview_cancle);

        // Tapping the empty area above the sheet closes it.
        findViewById(R.id.layout_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        albumText.setOnClickListener(clickListener);
        photographText.setOnClickListener(clickListener);

        // Values not listed, including 2 and 5, change nothing, so the panel and album choice keep
        // their layout state.
        switch (mode) {
            case 0:
                // INVISIBLE hides the panel but keeps its space, so the sheet stays the same
                // height.
                container.setVisibility(View.INVISIBLE);
                break;
            case 1:
                container.setVisibility(View.INVISIBLE);
                // Mode 1 also removes the album choice, leaving only camera and cancel.
                albumText.setVisibility(View.GONE);
                break;
            case 3://  货主身份证认证的身份证

                // Sets the panel VISIBLE explicitly so the guidance shows whatever the layout
                // default is.
                container.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.img_shenfenzheng);
                tipText1.setText("请按照示例图提交身份证照片");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                // Identity photos in modes 3, 4 and 12 remove the album choice, so the photo must
                // be taken with the camera.
                albumText.setVisibility(View.GONE);
                break;

            case 4://  货主员手持证件认证的身份证

                container.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.img_shouchi);
                tipText1.setText("请按照示例图提交身份证照片");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                albumText.setVisibility(View.GONE);
                break;
            case 6:  //认证公函照片
                container.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.certify_letter);
                tipText1.setText("请按照示例图提交认证公函");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                // Mode 6 is the only mode that reveals tipText4. Its text comes from the layout.
                tipText4.setVisibility(View.VISIBLE);
                break;
            case 7:  //营业执照照片

                container.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.operation_permit);
                tipText1.setText("请按照提示图提交营业执照");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                break;
            case 8:  //开户许可证照片

                container.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.open_permit);
                tipText1.setText("请按照提示图提交开户许可证");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                break;

            case 9:  //行驶证照片

                // Modes 9, 10 and 11 set no sample image, so the image view shows whatever the
                // layout provides.
                container.setVisibility(View.VISIBLE);
                tipText1.setText("请按照示例图提交机动车行驶证");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                break;
            case 10:  //道路运输证照

                container.setVisibility(View.VISIBLE);
                tipText1.setText("请按照示例图提交道路运输证");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                break;
            case 11:  //车辆照片

                container.setVisibility(View.VISIBLE);
                tipText1.setText("请按照示例图提车辆照片");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                break;
            case 12:  //货主 手持身份证照

                container.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.idcard_back);
                tipText1.setText("请按照提示图提交手持身份证照片");
                tipText2.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipText3.setText("不可使用美图软件美化照片");
                albumText.setVisibility(View.GONE);

                break;

            default:
                break;
        }

        // Cancel dismisses without calling the caller's listener.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
