/*
 * Abstract data-binding class for the layout_grid_money layout. It exposes the layout's `linear`
 * view and holds the MoneyBean that the concrete subclass renders. Every inflate and bind overload
 * ends in inflateInternal or the inherited bind, using layout_grid_money. The overloads that take
 * no component pass DataBindingUtil's default component.
 */
package com.lanvibex.bbyj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.module.mine.bean.MoneyBean;

public abstract class LayoutGridMoneyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linear;

  /**
   * Bound MoneyBean; it is written only by the subclass's setMoney and read back by getMoney.
   */
  @Bindable
  protected MoneyBean mMoney;

  /**
   * `_localFieldCount` tells the base class how many observable fields it watches; the subclass
   * passes 0.
   */
  protected LayoutGridMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linear = linear;
  }

  public abstract void setMoney(@Nullable MoneyBean money);

  @Nullable
  public MoneyBean getMoney() {
    return mMoney;
  }

  @NonNull
  public static LayoutGridMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the deprecated overload below called with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGridMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGridMoneyBinding>inflateInternal(inflater, R.layout.layout_grid_money, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGridMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGridMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root to a
    // parent.
    return ViewDataBinding.<LayoutGridMoneyBinding>inflateInternal(inflater, R.layout.layout_grid_money, null, false, component);
  }

  public static LayoutGridMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGridMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general binding, so the cast relies on layout_grid_money
    // producing this type.
    return (LayoutGridMoneyBinding)bind(component, view, R.layout.layout_grid_money);
  }
}
