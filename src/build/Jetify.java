// Rewrites a support-library AAR to AndroidX names (Jetifier): java -cp <jetifier-processor class path> Jetify.java in.aar out.aar
// Used by android-res.sh for the libraries published against android.support (SmartRefreshLayout, recyclerview-swipe,
// jiaozivideoplayer).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Command-line entry that runs the Jetifier processor once over a single input and output file
 * pair.
 */
public class Jetify {
    public static void main(String[] args) {
        // The processor is built from the default rewrite config that ConfigParser loads from the
        // library; the boolean flags and the trailing null are passed through as they stand.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // args[0] is read and the rewritten archive is written to args[1]; with fewer than two
        // arguments, indexing args throws before transform2 is called.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
