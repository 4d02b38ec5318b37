/*
 * Feeds a list of company entries to a list view, showing each company's name and marking one row
 * as selected with a highlight colour and a check image. The adapter keeps the list it was given
 * and the index of the selected row, and getView compares each row's position with that index.
 * setSelectedPosition only stores the new index, so the list must redraw before the change shows
 * on screen.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.CompanyEntity;

import java.util.List;

public class CompanySelectAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyEntity> companies;
    /**
     * Index into companies of the highlighted row; since getView only tests it for equality, a
     * value outside 0 to size minus 1, such as -1, highlights no row.
     */
    private int selectedPosition;

    public CompanySelectAdapter(Context context, List<CompanyEntity> companies, int selectedPosition) {
        this.context = context;
        this.companies = companies;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Only stores the index, so rows already on screen keep their old look until getView runs for
     * them again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id only stays tied to one company while the list
        // order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings its holder in its tag, so the findViewById lookups run once per
        // inflated row, not on every call.
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = (FrameLayout) convertView.findViewById(R.id.layout_company_name);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.company_name);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        }
        // Both branches set the background and the image, because a recycled row may still show
        // the state of the row it drew before.
        if (selectedPosition == position) {
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_66ff5c00));
            viewHolder.imageView.setBackgroundResource(R.mipmap.company_select);
        } else {
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
            viewHolder.imageView.setBackgroundResource(R.color.transparent);
        }
        CompanyEntity companyEntity = companies.get(position);
        viewHolder.nameText.setText(companyEntity.getCompanyName());

        return convertView;
    }

    public class ViewHolder {
        FrameLayout layout;
        TextView nameText;
        ImageView imageView;
    }

}
