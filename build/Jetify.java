/*
 * Build helper: jetifies one jar (rewrites android.support.* references to androidx.*), as a real Android build's
 * Jetifier step does for libraries built against the old support library (arouter-api 1.5.2).
 * Uses the jetifier-processor library with its default config (the support-library-to-androidx mapping).
 *
 *   java -cp <jetifier-processor, jetifier-core, asm*, jdom2, gson, kotlin-stdlib jars> build/Jetify.java IN.jar OUT.jar
 *
 * OUT.jar is always written (a copy of IN.jar when nothing needed rewriting).
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        if (args.length != 2) throw new IllegalArgumentException("usage: Jetify IN.jar OUT.jar");
        File in = new File(args[0]), out = new File(args[1]);
        Files.deleteIfExists(out.toPath());
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion, timestampsPolicy
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // copyUnmodifiedLibsAlso, skipLibsWithAndroidXReferences
        processor.transform2(Set.of(new FileMapping(in, out)), true, false);
        if (!out.isFile()) throw new IllegalStateException("jetifier wrote no " + out);
    }
}
