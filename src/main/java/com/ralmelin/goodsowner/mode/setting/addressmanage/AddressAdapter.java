/*
 * Adapts a caller-owned list of AddressEntity to RecyclerView rows. onCreateViewHolder inflates
 * the row layout into a MyViewHolder, and onBindViewHolder fills that holder from the entry at the
 * given position. The list is kept by reference, so its owner can change it in place and then call
 * a notify method.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.utils.TextUtil;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {

    private List<AddressEntity> addresses;
    private Context context;

    public AddressAdapter(Context context,List<AddressEntity> addresses) {
        // Stored without copying; AddressListActivity clears and refills this same list.
        this.addresses = addresses;
        this.context = context;
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, final int position) {
        final AddressEntity entity = addresses.get(position);
        // The badge shows only for a defaultFlag of 2; a flag of 1 or 0, for example, hides it
        // with GONE, which also frees its space.
        holder.isDefault.setVisibility(2 == entity.getDefaultFlag() ? View.VISIBLE : View.GONE);
        holder.name.setText(entity.getName());
        // The mobile number is shown through TextUtil.encryptPhone rather than as stored.
        holder.phone.setText(TextUtil.encryptPhone(entity.getMobile()));
        holder.address.setText(entity.getProvinceName() + " " + entity.getCityName() + " " + entity.getAreaName());
        holder.addressDetail.setText(entity.getAddress());
        // A new listener is set on every bind and replaces the one from the row's previous entity,
        // so a recycled row edits the entity it now shows.
        holder.editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.startEditAddress(context, entity);

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        bindItem((MyViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.is_default)
        TextView isDefault;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.address_detail)
        TextView addressDetail;
        @BindView(R.id.edit_address)
        ImageView editAddress;


        /**
         * ButterKnife.bind finds the MyViewHolder binding and fills the fields from this row view.
         */
        public MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
