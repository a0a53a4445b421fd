/*
 * Registers the com.evnerio.timestamp mapper so the merged mapper hands layout lookups to it.
 */
package androidx.databinding;

/** The merged mapper DataBindingUtil instantiates, in the shape data binding generates for the app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evnerio.timestamp.DataBinderMapperImpl());
  }
}
