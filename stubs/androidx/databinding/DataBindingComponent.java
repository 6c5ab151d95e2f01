// Stands in for the interface that the androidx data-binding compiler generates (not served by
// a registry): the binding adapters' instances; the app's layouts use static adapters only.
package androidx.databinding;

public interface DataBindingComponent {
}
