package app.text;

import functions.Function0;
import functions.Function1;
import functions.TwoArgCallback;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Public entry points that forward each sequence operation to the matching helper, keeping one
 * named API for callers.
 */
public final class SequencesKt extends StringSequences {
    public static Sequence buildSequence(final TwoArgCallback $receiver) {
        return IteratorSequences.b($receiver);
    }

    public static Iterator iterator(final TwoArgCallback $receiver) {
        return IteratorSequences.a($receiver);
    }

    public static Iterable asIterable(Sequence $receiver) {
        return StringSequences.f($receiver);
    }


    public static Sequence drop(Sequence $receiver, int n) {
        return StringSequences.g($receiver, n);
    }

    /**
     * All arguments pass through unchanged; how limit, mode and the trailing object are
     * interpreted is decided by the helper.
     */
    public static String joinToString(Sequence $receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mode, Object o)throws IOException {
        return StringSequences.j($receiver, separator, prefix, postfix, limit, truncated, transform, mode, o);
    }

    public static Sequence map(Sequence $receiver, Function1 transform) {
        return StringSequences.k($receiver, transform);
    }

    public static List toList(Sequence $receiver) {
        return StringSequences.m($receiver);
    }

    public static Sequence asSequence(Iterator $receiver) {
        return SequenceFactory.c($receiver);
    }

    /**
     * The seed supplies the first element and each next element is computed from the previous one.
     */
    public static Sequence generate(Function0 seedFunction, Function1 nextFunction) {
        return SequenceFactory.e(seedFunction,nextFunction);
    }
}
