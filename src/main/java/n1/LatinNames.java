/*
 * Strips combining accent marks from a name; a null name gives an empty string.
 */
package n1;

import java.text.Normalizer;

/**
 * Latin form of a name, used for the first letter that sorts and groups region names: accents are
 * dropped ("Équateur" gives "Equateur"); a name with no Latin letters is returned as it is.
 */
public final class LatinNames {

    private LatinNames() {
    }

    public static String of(String name) {
        if (name == null) {
            return "";
        }
        // NFD splits each accented letter into its base letter and separate nonspacing marks, and
        // the pattern then removes those marks.
        String latin = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{Mn}+", "");
        return latin.isEmpty() ? name : latin;
    }
}
