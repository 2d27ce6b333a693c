package app.text;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Public entry points that forward each sequence operation to the matching helper, keeping one
 * named API for callers.
 */
public final class SequencesKt {
    public static Sequence buildSequence(final Function2 $receiver) {
        return kotlin.sequences.SequencesKt.sequence($receiver);
    }

    public static Iterator iterator(final Function2 $receiver) {
        return kotlin.sequences.SequencesKt.iterator($receiver);
    }

    public static Iterable asIterable(Sequence $receiver) {
        return kotlin.sequences.SequencesKt.asIterable($receiver);
    }


    public static Sequence drop(Sequence $receiver, int n) {
        return kotlin.sequences.SequencesKt.drop($receiver, n);
    }

    /**
     * mode and the trailing object are the compiled default-argument mask and marker; the
     * stdlib call takes every other argument as given.
     */
    public static String joinToString(Sequence $receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mode, Object o)throws IOException {
        return kotlin.sequences.SequencesKt.joinToString($receiver, separator, prefix, postfix, limit, truncated, transform);
    }

    public static Sequence map(Sequence $receiver, Function1 transform) {
        return kotlin.sequences.SequencesKt.map($receiver, transform);
    }

    public static List toList(Sequence $receiver) {
        return kotlin.sequences.SequencesKt.toList($receiver);
    }

    public static Sequence asSequence(Iterator $receiver) {
        return kotlin.sequences.SequencesKt.asSequence($receiver);
    }

    /**
     * The seed function runs once, here, and supplies the first element; each next element is
     * computed from the previous one.
     */
    public static Sequence generate(Function0 seedFunction, Function1 nextFunction) {
        return kotlin.sequences.SequencesKt.generateSequence(seedFunction.invoke(),nextFunction);
    }
}
