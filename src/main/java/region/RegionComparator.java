/*
 * A region comparator in which the # section always comes last, whatever the other letter, and
 * names break ties inside a section.
 */
package region;

import com.rentalia.app.data.ProfileRegion;

import java.util.Comparator;

/**
 * Orders regions by their first letter, with "#" after Z, then by name within a letter.
 */
public class RegionComparator implements Comparator<ProfileRegion> {

    @Override
    public int compare(ProfileRegion left, ProfileRegion right) {
        String l = left.getLetter();
        String r = right.getLetter();
        if (!l.equals(r)) {
            // Checked explicitly because plain String order would put # before A.
            if ("#".equals(l)) {
                return 1;
            }
            if ("#".equals(r)) {
                return -1;
            }
            return l.compareTo(r);
        }
        return left.getName().compareToIgnoreCase(right.getName());
    }
}
