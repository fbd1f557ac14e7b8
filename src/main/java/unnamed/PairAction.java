package unnamed;

import android.util.Pair;

/**
 * Action that hands a result sink, together with a pair of objects, to a pair mapper.
 */
public final class PairAction implements ResultAction {
    public final Pair mObjects;
    public final PairMapper mMapper;
    public PairAction(PairMapper mapper, Pair objects) {
        mMapper = mapper;
        mObjects = objects;
    }
    @Override
    public final Object apply(ResultSink sink) {
        // Forward the sink to the pair mapper together with the objects.
        mMapper.map(mObjects, sink);
        // Returns the same sink it was given, after the mapper has run.
        return sink;
    }
}
