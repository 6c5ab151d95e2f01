// Stands in for the androidx data-binding runtime's DataBinderMapper (not served by a registry):
// what the app's generated mapper answers.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding of the layout for its root view. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id of a root tag "layout/name_0", 0 for an unknown one. */
    public abstract int getLayoutId(String tag);
}
