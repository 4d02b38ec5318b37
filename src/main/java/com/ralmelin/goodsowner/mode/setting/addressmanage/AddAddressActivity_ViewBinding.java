/*
 * Binds the views of the add-address screen into an AddAddressActivity's fields, and routes clicks
 * on the back area and the contacts icon to the activity's onClick. The constructor looks up each
 * view by id in the source view, checks its type and stores it. unbind reverses this by nulling
 * every field and detaching the two click listeners. Construct one per bound source view, then
 * call unbind at most once, since a second call throws.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a repeated unbind is detected.
     */
    private AddAddressActivity target;
    /**
     * Kept only so that unbind can remove the listener it set, after the activity's own field has
     * been nulled.
     */
    private View titleBackView;
    private View contactsView;

    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;
        View view;
        // A missing id fails here with an exception quoting this description, so a layout change
        // that drops a view shows up at bind time instead of as a later NullPointerException.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        // castView checks the same view against RelativeLayout, so the layout must declare a
        // RelativeLayout, or a subclass of it, for this id.
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so a quick double tap calls onClick once.
        titleBackView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", EditText.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", EditText.class);
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        target.loadAddress = Utils.findRequiredViewAsType(source, R.id.load_address, "field 'loadAddress'", TextView.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
        target.detailAddressNote = Utils.findRequiredViewAsType(source, R.id.detail_address_note, "field 'detailAddressNote'", TextView.class);
        target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", EditText.class);
        target.setDefaultAddress = Utils.findRequiredViewAsType(source, R.id.set_default_address, "field 'setDefaultAddress'", TextView.class);
        // Here is_default must be a Switch, while the address row layout uses the same id for a
        // TextView; each binding checks against its own layout.
        target.isDefault = Utils.findRequiredViewAsType(source, R.id.is_default, "field 'isDefault'", Switch.class);
        // save is bound only as a field, so any click handling for it has to be set by the
        // activity itself.
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
        // This is the second view with a click route, and both routes call the same onClick, which
        // must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'onClick'");
        target.contacts = Utils.castView(view, R.id.contacts, "field 'contacts'", ImageView.class);
        contactsView = view;
        contactsView.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
        target.layoutDefault = Utils.findRequiredViewAsType(source, R.id.layout_default, "field 'layoutDefault'", RelativeLayout.class);
        target.unloadUnit = Utils.findRequiredViewAsType(source, R.id.unload_unit, "field 'unloadUnit'", TextView.class);
        target.tvUnloadUnit = Utils.findRequiredViewAsType(source, R.id.tv_unload_unit, "field 'tvUnloadUnit'", EditText.class);
        target.layoutUnloadUnit = Utils.findRequiredViewAsType(source, R.id.layout_unload_unit, "field 'layoutUnloadUnit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddAddressActivity target = this.target;
        // Guards against a second unbind, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBack = null;
        target.titleContext = null;
        target.tv1 = null;
        target.contactName = null;
        target.tv2 = null;
        target.contactPhone = null;
        target.rl2 = null;
        target.loadAddress = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvCounty = null;
        target.detailAddressNote = null;
        target.detailAddress = null;
        target.setDefaultAddress = null;
        target.isDefault = null;
        target.save = null;
        target.contacts = null;
        target.layoutAddress = null;
        target.layoutDefault = null;
        target.unloadUnit = null;
        target.tvUnloadUnit = null;
        target.layoutUnloadUnit = null;

        // Listeners are removed through the views kept in this binding, so the anonymous listeners
        // stop holding the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        contactsView.setOnClickListener(null);
        contactsView = null;
    }
}
