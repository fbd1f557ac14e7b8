/*
 * Kotlin function object used as a one-argument callback for a timeline item click. When invoked,
 * it hands the fragment's timeline media list to the application object and starts VideoActivity
 * with the fragment's position as an extra. If the fragment has no timeline adapter, it throws a
 * NullPointerException instead of opening anything.
 */
package unnamed;

import android.content.Intent;

import com.qualelio.vidplay29.App;
import com.qualelio.vidplay29.ui.activity.VideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoOpener extends Lambda implements Function1 {
    public final TimelineItemClickListener owner;
    @Override
    public Object invoke(Object object) {
        // The argument is cast to Boolean and unboxed, so a null or non-Boolean argument throws
        // here.
        openVideo(((Boolean) object).booleanValue());
        return Unit.INSTANCE;
    }

    public VideoOpener(TimelineItemClickListener owner) {
        super(1);
        this.owner=owner;
    }

    public final void openVideo(boolean value) {
        App app = owner.fragment.activity.app;
        // Throws at once if the activity's app field is null, before any media list is set.
        Intrinsics.checkNotNullExpressionValue(app, "activity.app");
        MediaListFragment fragment = owner.fragment;
        CurrentMedia timelineAdapter = MediaListFragment.getTimelineAdapter(fragment);
        if (timelineAdapter != null) {
            // The media list is stored on the app before the activity starts, and only the
            // position travels in the intent.
            app.setMediaList(timelineAdapter.getMediaList());
            Intent intent = new Intent(owner.fragment.activity, VideoActivity.class);
            // The extra key "position" carries the value of fragment.getPosition().
            intent.putExtra("position", owner.fragment.getPosition());
            owner.fragment.startActivity(intent);
            return;
        }
        // Without an adapter the method never returns normally. If throwNpe() returns, throw null
        // raises NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }
}
