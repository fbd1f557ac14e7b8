/*
 * Maps layout resources to their generated binding classes. getLayoutId turns a root view's tag,
 * such as "layout/media_list_0", into a layout id, and getDataBinder turns that id into a new
 * binding built over the inflated view. The two switches must list the same layouts: a layout
 * found in only one of them yields 0 or null. Multi-root view arrays and BR ids have no entries
 * here and always give null.
 */
package android.databinding;

import android.view.View;

import com.qualelio.vidplay29.R;

import unnamed.VideoPlayerBinding;

/** The per-app mapper that data binding generates: layout ids and root tags to the binding classes. */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Each call builds a fresh binding over the given view; any layout id not listed falls through
     * to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.media_list: return new unnamed.MediaListBinding(component, view);
            case R.layout.item_list_view: return new unnamed.VideoItemBinding(component, view);
            case R.layout.item_folder_view: return new unnamed.FolderItemBinding(component, view);
            case R.layout.item_native_ad: return new unnamed.AdCardBinding(component, view);
            case R.layout.item_native_ad_medium_1: return new unnamed.ItemNativeAdMedium1Binding(component, view);
            case R.layout.text_chip: return new unnamed.TextChipBinding(component, view);
            case R.layout.item_photo: return new unnamed.PhotoItemBinding(component, view);
            case R.layout.dialog_delete: return new unnamed.DialogDeleteBinding(component, view);
            case R.layout.activity_video: return new VideoPlayerBinding(component, view);
            case R.layout.layout_equalizer: return new unnamed.EqualizerPanelBinding(component, view);
            case R.layout.activity_main: return new unnamed.ActivityMainBinding(component, view);
        }
        return null;
    }

    /**
     * No layout with several root views is mapped, so this returns null for every id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags end in "_0" after the layout name, e.g. "layout/text_chip_0" gives R.layout.text_chip;
     * a null or unknown tag gives 0, which is not a valid resource id.
     */
    int getLayoutId(String tag) {
        if (tag == null) return 0;
        switch (tag) {
            case "layout/media_list_0": return R.layout.media_list;
            case "layout/item_list_view_0": return R.layout.item_list_view;
            case "layout/item_folder_view_0": return R.layout.item_folder_view;
            case "layout/item_native_ad_0": return R.layout.item_native_ad;
            case "layout/item_native_ad_medium_1_0": return R.layout.item_native_ad_medium_1;
            case "layout/text_chip_0": return R.layout.text_chip;
            case "layout/item_photo_0": return R.layout.item_photo;
            case "layout/dialog_delete_0": return R.layout.dialog_delete;
            case "layout/activity_video_0": return R.layout.activity_video;
            case "layout/layout_equalizer_0": return R.layout.layout_equalizer;
            case "layout/activity_main_0": return R.layout.activity_main;
        }
        return 0;
    }

    /**
     * No BR ids are mapped, so every id gives null.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
