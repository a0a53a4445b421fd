package androidx.databinding;

/** Generated per app; empty here, as every binding adapter the layouts use is static. */
public interface DataBindingComponent {
}
