// Stand-in for androidx.databinding.DataBindingComponent of data binding's runtime (not served here): the binding
// adapters' holder that the generated bindings pass on; the app declares no instance adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
