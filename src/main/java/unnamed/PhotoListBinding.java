/*
 * Data-binding base class for a layout holding a RecyclerView, which is exposed as a final field
 * set once in the constructor.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class PhotoListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public PhotoListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
