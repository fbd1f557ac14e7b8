package unnamed;

import android.util.Pair;

/** Maps a pair of objects into a result sink. */
public interface PairMapper {
    void map(Pair objects, ResultSink sink);
}
