/*
 * Concrete binding that fills two TextViews of layout_grid_money from a MoneyBean. The view lookup
 * runs once in the constructor, with four slots. setMoney and invalidateAll only set dirty bits
 * and ask for a rebind. executeBindings then takes and clears those bits under the lock, and
 * writes the cash text and the coin-exchange caption.
 */
package com.lanvibex.bbyj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanvibex.bbyj.R;
import com.lanvibex.bbyj.module.mine.bean.MoneyBean;

public class LayoutGridMoneyBindingImpl extends LayoutGridMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only `linear` is found by its id, into slot 3. Slots 0 to 2 (the root and the two
        // TextViews) are found through their binding tags.
        sViewsWithIds.put(R.id.linear, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public LayoutGridMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGridMoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared after mapping so the tag values used to locate views do not stay on
        // them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first executeBindings
        // writes both texts even when no MoneyBean has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setMoney((MoneyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoney(@Nullable MoneyBean Money) {
        this.mMoney = Money;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses when it reads and
            // clears the flags, so a change made during a bind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so a change inside the MoneyBean only shows after
        // setMoney or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moneyCash = null;
        java.lang.String needCoinText;
        MoneyBean Money = mMoney;
        int moneyNeedCoin = 0;

        // Bit 0x1 is a new MoneyBean and bit 0x2 is invalidate-all; either one rebuilds both
        // texts. With a null bean, the cash is null and needCoin stays 0, giving "兑换：0金币". With
        // needCoin 500 the caption is "兑换：500金币".
        if ((dirtyFlags & 0x3L) != 0) {
                    if (Money != null) {
                        // read Money.cash
                        moneyCash = Money.getCash();
                        // read Money.needCoin
                        moneyNeedCoin = Money.getNeedCoin();
                    }

                    // 兑换：@{Money.needCoin}金币
                    needCoinText = "兑换：" + moneyNeedCoin + "金币";
            } else {
                    needCoinText = null;
            }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, moneyCash);
            TextViewBindingAdapter.setText(this.mboundView2, needCoinText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Money
        flag 1 (0x2L): null
    flag mapping end*/
}
