package androidx.databinding;

/**
 * The binding component the data binding compiler would generate; this app's bindings use no
 * instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
