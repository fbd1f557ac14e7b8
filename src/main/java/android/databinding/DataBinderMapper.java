package android.databinding;

import android.view.View;

import com.qualelio.vidplay29.R;

import unnamed.BindingComponent;
import unnamed.VideoPlayerBinding;

/** The per-app mapper that data binding generates: layout ids and root tags to the binding classes. */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_video: return new VideoPlayerBinding((BindingComponent) component, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) return 0;
        switch (tag) {
            case "layout/activity_video_0": return R.layout.activity_video;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
