package com.lanvibex.bbyj;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvibex.bbyj.databinding.LayoutGridMoneyBindingImpl;

/**
 * What the data-binding compiler generates for the app's data-binding layouts (only
 * layout_grid_money): the binding class of a layout, checked against its root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String TAG_LAYOUT_GRID_MONEY = "layout/layout_grid_money_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only layout_grid_money is known here; every other layout id gets null.
        if (layoutId == R.layout.layout_grid_money) {
            // The root view must carry the generated tag "layout/layout_grid_money_0". A view with
            // another tag fails loudly here instead of binding the wrong views.
            if (TAG_LAYOUT_GRID_MONEY.equals(view.getTag())) {
                return new LayoutGridMoneyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_grid_money is invalid. Received: " + view.getTag());
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse lookup from tag to layout id. It gives 0 for any other tag, null
        // included.
        return TAG_LAYOUT_GRID_MONEY.equals(tag) ? R.layout.layout_grid_money : 0;
    }
}
