package unnamed;

/** Plays the clicked timeline cell with the timeline's videos. */
public class TimelineItemClickListener extends ItemClickListener {

    public TimelineItemClickListener(MediaListFragment fragment) {
        super(fragment);
    }

    @Override
    public void onItemClick(int position) {
        fragment.setPosition(fragment.getPositionResolver().resolve(position));
        new VideoOpener(this).invoke(Boolean.TRUE);
    }
}
