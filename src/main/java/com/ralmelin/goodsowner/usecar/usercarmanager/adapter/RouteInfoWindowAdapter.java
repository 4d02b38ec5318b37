/*
 * Builds one custom AMap info window for route markers, putting the marker's snippet in a content
 * label and its title in a time label. The view is inflated on first use and then reused for every
 * marker. Each getInfoWindow call therefore rewrites both labels from the given marker before
 * returning the shared view.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmelin.goodsowner.R;

public class RouteInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;
    /**
     * Shared window view, null until the first getInfoWindow call inflates it; every marker gets
     * this same instance.
     */
    View infoView = null;
    /**
     * Snippet and title of the marker last passed to getInfoWindow; buildInfoView reads both, so
     * they must be assigned before it runs.
     */
    private String content;
    private String timeText;

    public RouteInfoWindowAdapter(Context context) {

        this.context = context;

    }

    @Override
    public View getInfoWindow(Marker marker) {
        content = marker.getSnippet();
        timeText = marker.getTitle();
        // The return value is ignored because buildInfoView also stores the view in infoView,
        // which is returned next.
        buildInfoView();
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private View buildInfoView() {

        if (infoView == null) {

            // Inflated without a parent view, since the map places the returned view itself.
            infoView = LayoutInflater.from(context).inflate(
                    R.layout.layout_marker_route, null);

        }


        TextView labelText = ((TextView) infoView.findViewById(R.id.content));
        CharSequence contentText = null;
        TextView timeLabel=((TextView) infoView.findViewById(R.id.tv_time));

        // Only snippets containing ':' and at least nine characters long get colour. Characters 4
        // to 8 turn red, because end index 9 is exclusive.
        if (!TextUtils.isEmpty(content) && content.contains(":") && content.length() >= 9) {

            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            contentText = spanStr;
            spanStr.append(content);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#fe3824")), 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            // A snippet without ':' or shorter than nine characters is shown as plain text,
            // including when it is null or empty.
            contentText = content;

        }

        labelText.setText(contentText);

        // An empty or null title hides the time label; because the view is reused, the other
        // branch must set VISIBLE again for the next marker.
        if (TextUtils.isEmpty(timeText)) {
            timeLabel.setVisibility(View.GONE);
        } else {
            timeLabel.setVisibility(View.VISIBLE);
            timeLabel.setText(timeText);
        }

        return infoView;
    }

}
